/*
 * Lets a user whose mobile number arrives in the MOBILE extra either sign in with a password or
 * start password recovery. Button clicks are routed through onClick, which launches one of two
 * AsyncTask subclasses. Each task shows a progress dialog and builds its request on the UI thread,
 * runs the request on a background thread, and handles the result back on the UI thread. Both
 * tasks pass themselves to wk.e before running, and their a, b and c methods dismiss dialogs,
 * cancel the task or restart it. mobile and deviceId are set once in onCreate and shared by both
 * tasks.
 */
package features.super_app.modules.account;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import features.super_app.model.ForgetPasswordResponse;
import features.super_app.model.LoginResponse;

public class InsertPasswordActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    private AppCompatEditText passwordInput;
    /**
     * mobile is null when the starting Intent has no MOBILE extra, and it is sent unchanged in
     * both requests.
     */
    private String mobile, deviceId;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; C1 becomes
     * the password field and the clicks of A1, B1 and D1 come back to onClick.
     */
    private void initViews() {
        passwordInput = findViewById(com.microsoft.clarity.rf.e.C1);

        findViewById(com.microsoft.clarity.rf.e.A1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.B1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.D1).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.microsoft.clarity.rf.e.B1) {

            // Only emptiness is checked here, so any non-empty password is sent; an empty field
            // stops before any task is created.
            if (passwordInput.length() > 0) {
                // A fresh task instance is needed per click because an AsyncTask can be executed
                // only once.
                new InsertPasswordActivity.LoginTask().execute();
            } else {
                com.microsoft.clarity.pl.c.e(this).c("رمز عبور خود را وارد کنید.").d();
            }

        } else if (id == com.microsoft.clarity.rf.e.A1) {
            // Recovery needs nothing besides mobile, so it starts without any input check.
            new ForgetPasswordTask().execute();

        } else if (id == com.microsoft.clarity.rf.e.D1) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.microsoft.clarity.rf.f.l);

        // Both values are set before initViews, so they exist before any button can be pressed.
        deviceId = com.microsoft.clarity.f3.g.h();
        mobile = getIntent().getStringExtra("MOBILE");


        initViews();
    }

    /**
     * Each instance holds its own progress dialog and request, so two quick clicks create two
     * independent tasks and two dialogs.
     */
    private class LoginTask extends AsyncTask<Object, Object, LoginResponse> implements com.microsoft.clarity.wk.e.a {

        private final String action = "login";
        private com.microsoft.clarity.rl.b progressDialog;
        private String password;
        private com.microsoft.clarity.tf.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new com.microsoft.clarity.rl.b(InsertPasswordActivity.this, false);
            progressDialog.show();

            // The password is copied here on the UI thread because doInBackground runs on a worker
            // thread and must not read the view.
            password = passwordInput.getText().toString();

            request = new com.microsoft.clarity.tf.a(getApplicationContext(), action);

            // The request and this task are handed to wk.e, and e is called on it, all before
            // doInBackground starts.
            com.microsoft.clarity.wk.e.m(InsertPasswordActivity.this)
                    .l(request)
                    .j(this)
                    .e();

        }

        @Override
        protected LoginResponse doInBackground(Object... objects) {

            // Runs off the UI thread; mobile and deviceId come from the activity fields, and the
            // password comes from the copy taken in onPreExecute.
            return request.N(mobile, password, deviceId);

        }

        @Override
        protected void onPostExecute(LoginResponse response) {
            super.onPostExecute(response);

            // The api key from the response is handed to pl.b.e first, before finish removes this
            // screen.
            com.microsoft.clarity.pl.b.e(getApplicationContext(), response.getApi_key());

            progressDialog.dismiss();

            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("با موفقیت وارد شدید.").d();

            ((com.microsoft.clarity.sl.a) getApplicationContext()).e()
                    .b(InsertPasswordActivity.this);

            finish();

        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int i, String s, String s1, com.microsoft.clarity.rl.c dialog) {
            // cancel(true) keeps onPostExecute from running for this task, so a failed request
            // never reaches the success path.
            cancel(true);
            // Nothing is touched once the activity is finishing; otherwise the progress dialog
            // closes, and pl.b.d is called when i is 401, else the passed dialog is shown.
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(InsertPasswordActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // The new LoginTask reads the password field again in its onPreExecute, so edits made
            // before the retry are used.
            new InsertPasswordActivity.LoginTask().execute();
        }

    }

    private class ForgetPasswordTask extends AsyncTask<Object, Object, ForgetPasswordResponse> implements com.microsoft.clarity.wk.e.a {

        private final String action = "forget_password";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.tf.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new com.microsoft.clarity.rl.b(InsertPasswordActivity.this, false);
            progressDialog.show();

            request = new com.microsoft.clarity.tf.a(getApplicationContext(), action);

            com.microsoft.clarity.wk.e.m(InsertPasswordActivity.this)
                    .l(request)
                    .j(this)
                    .e();

        }

        @Override
        protected ForgetPasswordResponse doInBackground(Object... objects) {

            return request.G(mobile);

        }

        @Override
        protected void onPostExecute(ForgetPasswordResponse response) {
            super.onPostExecute(response);

            // The progress dialog closes before the permission step, because the next screen opens
            // later from one of the two callbacks.
            progressDialog.dismiss();


            // The activation screen opens whether the SMS permission is granted or denied
            new com.microsoft.clarity.x6.e.b(Manifest.permission.RECEIVE_SMS)
                    .k(permission -> {
                        // ActivationActivity receives the type marker FORGET_PASSWORD, the mobile
                        // number, and the SMS number from the response.
                        InsertPasswordActivity.this.startActivity(
                                new Intent(getApplicationContext(), ActivationActivity.class)
                                        .putExtra("ACTIVATION_TYPE", "FORGET_PASSWORD")
                                        .putExtra("MOBILE", mobile)
                                        .putExtra("SMS_NUMBER", response.getSms_no())
                        );
                    })
                    .l(permission -> {
                        // Builds the same Intent as the other branch, so both outcomes lead to the
                        // same screen with the same extras.
                        InsertPasswordActivity.this.startActivity(
                                new Intent(getApplicationContext(), ActivationActivity.class)
                                        .putExtra("ACTIVATION_TYPE", "FORGET_PASSWORD")
                                        .putExtra("MOBILE", mobile)
                                        .putExtra("SMS_NUMBER", response.getSms_no())
                        );
                    })
                    .a(InsertPasswordActivity.this);

        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int i, String s, String s1, com.microsoft.clarity.rl.c dialog) {
            // Same failure handling as in LoginTask: cancel first, then act only while the
            // activity is not finishing.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(InsertPasswordActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a new task instance, since the failed one cannot be executed again.
            new InsertPasswordActivity.ForgetPasswordTask().execute();
        }

    }
}
