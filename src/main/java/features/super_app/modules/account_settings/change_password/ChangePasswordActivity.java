/*
 * Changes the user's password given the current one. The submit click validates three fields and
 * runs ChangePasswordTask, which sends the old and new passwords off the main thread. On success
 * the task passes the api key from the response to com.microsoft.clarity.pl.b.e, shows a success
 * message and finishes the activity. Failures arrive through the task's b callback: a 401 status
 * goes to com.microsoft.clarity.pl.b.d and other errors show the supplied dialog. That dialog's c
 * callback retries with a new task.
 */
package features.super_app.modules.account_settings.change_password;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.microsoft.clarity.i.b;

import features.super_app.model.ChangePasswordResponse;

/**
 * @apiNote Change the password
 */

public class ChangePasswordActivity extends b implements View.OnClickListener {

    private AppCompatEditText oldPasswordField;
    private AppCompatEditText newPasswordField;
    private AppCompatEditText confirmPasswordField;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The checks run in order, and only the first failure is reported: old password empty, new
        // password empty, new password shorter than 8 characters, confirmation empty, then
        // mismatch. For example, an empty old field stops at the first check even when the new
        // fields are valid, and an 8-character new password passes the length check.
        if (id == com.microsoft.clarity.rf.e.C) {
            if (oldPasswordField.length() > 0) {
                if (newPasswordField.length() > 0) {
                    if (newPasswordField.length() >= 8) {
                        if (confirmPasswordField.length() > 0) {
                            if (newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                                // A new task is created on each submit because an AsyncTask
                                // instance can execute only once.
                                new ChangePasswordTask().execute();
                            } else {
                                com.microsoft.clarity.pl.c.e(this)
                                        .c("تکرار رمز عبور جدید صحیح نمیباشد.")
                                        .d();
                            }
                        } else {
                            com.microsoft.clarity.pl.c.e(this)
                                    .c("تکرار رمز عبور جدید را وارد کنید.")
                                    .d();
                        }
                    } else {
                        com.microsoft.clarity.pl.c.e(this)
                                .c("طول رمز عبور جدید باید بیشتر از ۸ کاراکتر باشد.")
                                .d();
                    }
                } else {
                    com.microsoft.clarity.pl.c.e(this)
                            .c("رمز عبور جدید را وارد کنید.")
                            .d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(this)
                        .c("رمز عبور فعلی خود را وارد کنید.")
                        .d();
            }
        } else if (id == com.microsoft.clarity.rf.e.G) {
            onBackPressed();
        }
    }

    private class ChangePasswordTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestTag = "change_password";
        private com.microsoft.clarity.tf.a api;
        private String oldPassword, newPassword;
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ChangePasswordActivity.this, false);
            progressDialog.show();

            // Both passwords are read here on the main thread, because doInBackground must not
            // touch views.
            oldPassword = oldPasswordField.getText().toString();
            newPassword = newPasswordField.getText().toString();
            api = new com.microsoft.clarity.tf.a(getApplicationContext(), requestTag);

            com.microsoft.clarity.wk.e.m(ChangePasswordActivity.this)
                    .l(api)
                    .j(this)
                    .e();
        }

        @Override
        protected ChangePasswordResponse doInBackground(Object[] objects) {
            // onPostExecute casts this value; if it is null, onChangeResult throws at getApi_key.
            return api.C(oldPassword, newPassword) ;
        }

        @Override
        protected void onPostExecute(Object o) {
            onChangeResult((ChangePasswordResponse) o);
        }

        protected void onChangeResult(ChangePasswordResponse response) {
            super.onPostExecute(response);

            // The api key is passed on before the dialog is dismissed and the activity finishes.
            com.microsoft.clarity.pl.b.e(getApplicationContext(), response.getApi_key());

            progressDialog.dismiss();

            com.microsoft.clarity.pl.c.e(getApplicationContext())
                    .c("رمز عبور با موفقیت تغییر یافت.")
                    .d();

            finish();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            // Dismissing only the dialog leaves the activity open, so the fields can be edited and
            // submitted again.
            errorDialog.dismiss();
        }

        @Override
        public void b(Exception exception, int i, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c errorDialog) {
            // Once the task is cancelled, onPostExecute does not run, so no success message or
            // finish follows a failure.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(ChangePasswordActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }


        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // The new task rereads both fields in its own onPreExecute.
            new ChangePasswordTask().execute();
        }
    }

    /**
     * Initializes the views.
     */
    private void initViews() {
        oldPasswordField = (AppCompatEditText) findViewById(com.microsoft.clarity.rf.e.D);
        newPasswordField = (AppCompatEditText) findViewById(com.microsoft.clarity.rf.e.E);
        confirmPasswordField = (AppCompatEditText) findViewById(com.microsoft.clarity.rf.e.F);

        findViewById(com.microsoft.clarity.rf.e.C).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.G).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.rf.f.f);

        // initViews must follow setContentView, because findViewById needs the inflated layout.
        initViews();
    }
}
