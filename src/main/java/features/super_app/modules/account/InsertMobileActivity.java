/*
 * First step of sign-in: the user types a mobile number, accepts the terms, and CheckMobileTask
 * passes the number to the request's E call under the check_mobile action. When exists is 0, it
 * builds an object with RECEIVE_SMS and two callbacks, and both callbacks open ActivationActivity
 * in REGISTER mode. When exists is 1, it opens InsertPasswordActivity with the number. A third
 * button opens the terms page in WebViewActivity.
 */
package features.super_app.modules.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.rf.e;
import com.microsoft.clarity.rf.f;

import features.super_app.model.CheckMobileResponse;

import shared.common.modules.web_view.WebViewActivity;

public class InsertMobileActivity extends b implements View.OnClickListener {

    private AppCompatEditText mobileInput;
    private AppCompatCheckBox termsCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(f.k);

        initViews();
    }

    private void initViews() {
        mobileInput = findViewById(e.x1);
        termsCheckBox = findViewById(e.w1);

        findViewById(e.z1).setOnClickListener(this);
        findViewById(e.v1).setOnClickListener(this);
        findViewById(e.y1).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == e.v1) {
            // At least ten characters are required, so a 10 digit number passes and a 9 digit one
            // does not; after that, the terms box must be checked before any request starts.
            if (mobileInput.length() >= 10) {
                if (termsCheckBox.isChecked())
                    new CheckMobileTask().execute();
                else
                    com.microsoft.clarity.pl.c.e(this).c("قوانین و شرایط استفاده را بپذیرید.").d();
            } else
                com.microsoft.clarity.pl.c.e(this).c("شماره موبایل خود را بصورت کامل وارد کنید.").d();

        } else if (id == e.y1) {
            onBackPressed();
        } else if (id == e.z1) {
            // Opens the terms page, passing the URL extra and SHOW_ZALREDOR set to false.
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("URL", "https://app.example/rules")
                    .putExtra("SHOW_ZALREDOR", false));
        }
    }

    private class CheckMobileTask extends AsyncTask<Object, Object, CheckMobileResponse> implements com.microsoft.clarity.wk.e.a {
        private final String actionName = "check_mobile";
        private com.microsoft.clarity.tf.a request;
        private com.microsoft.clarity.rl.b progressDialog;
        private String mobile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(InsertMobileActivity.this, false);
            progressDialog.show();

            // Captured on the main thread before the request runs, then reused when starting the
            // next screen.
            mobile = mobileInput.getText().toString();

            request = new com.microsoft.clarity.tf.a(getApplicationContext(), actionName);
            com.microsoft.clarity.wk.e.m(InsertMobileActivity.this)
                    .l(request)
                    .j(CheckMobileTask.this)
                    .e();
        }

        @Override
        protected CheckMobileResponse doInBackground(Object... objects) {
            return request.E(mobile);
        }

        @Override
        protected void onPostExecute(CheckMobileResponse response) {
            super.onPostExecute(response);
            progressDialog.dismiss();

            // An exists value other than 0 or 1 only dismisses the progress dialog and stays on
            // this screen.
            if (response.getExists() == 0) {
                new com.microsoft.clarity.x6.e.b(android.Manifest.permission.RECEIVE_SMS)
                        .k(permissions -> {
                            goToRegister(response, permissions);
                        })
                        .l(permissions -> {
                            goToRegisterAfterDenial(response, permissions);
                        })
                        .a(InsertMobileActivity.this);

            } else if (response.getExists() == 1) {
                // The password screen receives only MOBILE, with no type or SMS number.
                startActivity(new Intent(getBaseContext(), InsertPasswordActivity.class)
                        .putExtra("MOBILE", mobile));
            }

        }

        /**
         * Both callbacks build the same intent with type REGISTER, the typed number and the
         * response's sms_no; the permissions array is not read.
         */
        private void goToRegister(CheckMobileResponse response, String[] permissions) {
            startActivity(new Intent(getApplicationContext(), ActivationActivity.class)
                    .putExtra("ACTIVATION_TYPE", "REGISTER")
                    .putExtra("MOBILE", mobile)
                    .putExtra("SMS_NUMBER", response.getSms_no()));
        }

        private void goToRegisterAfterDenial(CheckMobileResponse response, String[] permissions) {
            startActivity(new Intent(getApplicationContext(), ActivationActivity.class)
                    .putExtra("ACTIVATION_TYPE", "REGISTER")
                    .putExtra("MOBILE", mobile)
                    .putExtra("SMS_NUMBER", response.getSms_no()));
        }

        @Override
        public void b(Exception error, int code, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // Cancelling skips onPostExecute. A 401 code goes to pl.b.d, and any other error shows
            // the dialog while the activity is still open.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(InsertMobileActivity.this);
                } else
                    dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a new task, since one AsyncTask instance cannot execute twice.
            new CheckMobileTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }
    }
}
