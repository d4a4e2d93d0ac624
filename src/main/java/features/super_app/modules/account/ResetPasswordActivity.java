/*
 * Lets a user set a new password using the mobile number and activation code from the launching
 * intent, then logs in with that password. A click on the submit view runs validateAndSubmit,
 * which checks the two password fields and starts ResetPasswordTask. When that task completes it
 * shows a message and starts LoginTask with the same password. LoginTask sends the mobile number,
 * the password and the device id read in onCreate, passes the returned api key to
 * com.microsoft.clarity.pl.b.e and finishes the activity. Both tasks read fields that onCreate
 * assigns, so they depend on onCreate having run first.
 */
package features.super_app.modules.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import features.super_app.model.LoginResponse;

/**
 * @apiNote Reset password
 */

public class ResetPasswordActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    /**
     * Filled from the MOBILE and ACTIVATION_CODE intent extras in onCreate; either one is null if
     * its extra is absent, and it is passed on unchanged.
     */
    private String mobile;
    private String activationCode;
    /**
     * Read once in onCreate and sent only by LoginTask.
     */
    private String deviceId;
    private AppCompatEditText newPasswordField;
    private AppCompatEditText confirmPasswordField;

    @Override
    public void onClick(View v) {
        // Only the two views registered in initViews reach this listener; any other id falls
        // through and does nothing.
        int id = v.getId();
        if (id == com.microsoft.clarity.rf.e.r2) {
            validateAndSubmit();
        } else if (id == com.microsoft.clarity.rf.e.u2) {
            onBackPressed();
        }
    }

    /**
     * Runs the reset request off the main thread and also implements the a, b and c callbacks; c
     * starts a new instance because an AsyncTask instance can execute only once.
     */
    private class ResetPasswordTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestTag = "reset_password";
        private com.microsoft.clarity.tf.a api;
        private String newPassword;
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ResetPasswordActivity.this, false);
            progressDialog.show();

            // The password is read here on the main thread rather than in doInBackground, because
            // views may only be touched from the UI thread.
            newPassword = newPasswordField.getText().toString();
            api = new com.microsoft.clarity.tf.a(getApplicationContext(), requestTag);

            // Hands the api object and this task to the chain before doInBackground runs.
            com.microsoft.clarity.wk.e.m(ResetPasswordActivity.this)
                    .l(api)
                    .j(this)
                    .e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            // The result of api.R is discarded, so onResetResult always receives null.
            api.R(mobile, newPassword, activationCode);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            onResetResult((Void) o);
        }

        /**
         * Dismisses the progress dialog, shows a success message, then starts LoginTask with the
         * password captured in onPreExecute, so the login uses the password just set.
         */
        protected void onResetResult(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            com.microsoft.clarity.pl.c.e(getApplicationContext())
                    .c("رمز عبور با موفقیت تغییر یافت.")
                    .d();
            new LoginTask(newPassword).execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
        }

        @Override
        public void b(Exception exception, int i, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c errorDialog) {
            // Once the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
            // neither the success message nor LoginTask follows a failure.
            cancel(true);
            // Dialog work is skipped while the activity is finishing, so it does not touch a
            // window that is going away.
            if (!isFinishing()) {
                progressDialog.dismiss();
                // A 401 status goes to com.microsoft.clarity.pl.b.d instead of showing the error
                // dialog.
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(ResetPasswordActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // A retry rereads the password field in the new task's onPreExecute.
            new ResetPasswordTask().execute();
        }
    }

    private class LoginTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestTag = "login";
        private com.microsoft.clarity.tf.a api;
        private String newPassword;
        private com.microsoft.clarity.rl.b progressDialog;

        private LoginTask(String newPassword) {
            this.newPassword = newPassword;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ResetPasswordActivity.this, false);
            progressDialog.show();
            api = new com.microsoft.clarity.tf.a(getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(ResetPasswordActivity.this)
                    .l(api)
                    .j(this)
                    .e();
        }

        @Override
        protected LoginResponse doInBackground(Object[] objects) {
            // onPostExecute casts this value and passes it to onLoginResult; if it is null, that
            // method throws at getApi_key.
            return api.N(mobile, newPassword, deviceId);
        }

        @Override
        protected void onPostExecute(Object o) {
            onLoginResult((LoginResponse) o);
        }

        protected void onLoginResult(LoginResponse loginResponse) {
            // The api key is passed on before the dialog is dismissed and the activity finishes.
            // The cast on the next lines throws unless the application object is a
            // com.microsoft.clarity.sl.a.
            super.onPostExecute(loginResponse);
            com.microsoft.clarity.pl.b.e(getApplicationContext(), loginResponse.getApi_key());

            progressDialog.dismiss();
            ((com.microsoft.clarity.sl.a) getApplicationContext()).e().b(ResetPasswordActivity.this);
            finish();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // Unlike ResetPasswordTask.a, this also finishes the activity, because the reset has
            // already succeeded by the time LoginTask runs.
            finish();
        }

        @Override
        public void b(Exception exception, int i, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(ResetPasswordActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }


        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // The retry reuses the password captured by this task instead of rereading the field.
            new LoginTask(newPassword).execute();
        }
    }

    /**
     * Initializes the views.
     */
    private void initViews() {
        newPasswordField = (AppCompatEditText) findViewById(com.microsoft.clarity.rf.e.s2);
        confirmPasswordField = (AppCompatEditText) findViewById(com.microsoft.clarity.rf.e.t2);

        findViewById(com.microsoft.clarity.rf.e.r2).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.u2).setOnClickListener(this);
    }

    private void validateAndSubmit() {
        // The checks run in order, and only the first one that fails shows its message: new
        // password empty, shorter than 8 characters, confirmation empty, then mismatch. For
        // example, a 7-character password stops at the length check even if it matches the
        // confirmation, while an 8-character one passes that check.
        if (newPasswordField.length() > 0) {
            if (newPasswordField.length() >= 8) {
                if (confirmPasswordField.length() > 0) {
                    if (newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                        new ResetPasswordTask().execute();
                    } else {
                        com.microsoft.clarity.pl.c.e(this)
                                .c("تکرار رمز عبور صحیح نمیباشد.")
                                .d();
                    }
                } else {
                    com.microsoft.clarity.pl.c.e(this)
                            .c("تکرار رمز عبور جدید را وارد کنید.")
                            .d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(this)
                        .c("طول رمز عبور باید بیشتر از 8 کاراکتر باشد..")
                        .d();
            }
        } else {
            com.microsoft.clarity.pl.c.e(this)
                    .c("رمز عبور جدید را وارد کنید.")
                    .d();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.rf.f.r);

        deviceId = com.microsoft.clarity.f3.g.h();

        mobile = getIntent().getStringExtra("MOBILE");
        activationCode = getIntent().getStringExtra("ACTIVATION_CODE");

        // initViews must follow setContentView, because findViewById needs the inflated layout.
        initViews();
    }
}
