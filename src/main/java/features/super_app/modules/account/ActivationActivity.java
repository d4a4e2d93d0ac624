/*
 * Screen where the user enters the verification code for the number given in the MOBILE extra. A
 * 30 second countdown keeps the resend button hidden until it ends, and each resend restarts it.
 * CheckCodeTask checks the code when the input reaches five characters or when the submit button
 * is pressed. On a result of 1 it passes MOBILE and the entered code to the register or
 * reset-password screen, chosen by the ACTIVATION_TYPE extra, and finishes. Both tasks register
 * themselves with their request before running; their callback methods either stop the task, retry
 * it with a fresh instance, or dismiss the dialog.
 */
package features.super_app.modules.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.rf.e;
import com.microsoft.clarity.rf.f;

import features.super_app.model.ResendCodeResponse;

public class ActivationActivity extends b implements View.OnClickListener {
    /**
     * Read once from the intent; shown in the prompt, sent with both requests and forwarded to the
     * next screen.
     */
    private String mobile;
    /**
     * Kept so a running timer can be cancelled before a restart and on destroy, which stops onTick
     * from writing to views after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    private AppCompatButton resendButton;
    private AppCompatTextView timerText;
    private AppCompatEditText codeInput;

    /**
     * Because the watcher fires on every edit, deleting and retyping the fifth character starts
     * another check.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit automatically once the full 5-digit code is entered
            if (s.length() == 5)
                new CheckCodeTask().execute();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(f.b);

        mobile = getIntent().getStringExtra("MOBILE");
        // initViews must run first because startCountdown writes to timerText and resendButton.
        initViews();
        startCountdown();
    }

    private void initViews() {
        AppCompatTextView textView = findViewById(e.e);
        codeInput = findViewById(e.c);
        timerText = findViewById(e.f);
        resendButton = findViewById(e.a);

        textView.setText("کد ارسال شده به شماره " + mobile + " را وارد کنید");

        codeInput.addTextChangedListener(textWatcher);

        resendButton.setOnClickListener(this);
        findViewById(e.b).setOnClickListener(this);
        findViewById(e.d).setOnClickListener(this);
    }

    private void startCountdown() {
        timerText.setText("30 ثانیه تا ارسال مجدد");
        timerText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
        // Cancelling the old timer stops two timers from both updating the text or showing the
        // resend button early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick comes almost at once with slightly under 30000 ms left, so the
                // integer division already shows 29 after the initial 30.
                timerText.setText((millisUntilFinished / 1000) + " ثانیه تا ارسال مجدد");
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == e.b) {
            // The button accepts any input longer than one character, e.g. "12" is submitted but
            // "1" is not; the five-character auto submit is separate.
            if (codeInput.length() > 1) {
                new CheckCodeTask().execute();
            } else
                com.microsoft.clarity.pl.c.e(this).c("کد تایید را وارد کنید.").d();

        } else if (id == e.a) {
            new ResendCodeTask().execute();
        } else if (id == e.d) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private class CheckCodeTask extends AsyncTask<Object, Object, Integer> implements com.microsoft.clarity.wk.e.a {
        private final String actionName = "check_code";
        private com.microsoft.clarity.tf.a request;
        private com.microsoft.clarity.rl.b progressDialog;
        private String code;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ActivationActivity.this, false);
            progressDialog.show();

            // The code is read here on the main thread, because doInBackground must not touch
            // views.
            code = codeInput.getText().toString();

            request = new com.microsoft.clarity.tf.a(getApplicationContext(), actionName);
            com.microsoft.clarity.wk.e.m(ActivationActivity.this)
                    .l(request)
                    .j(CheckCodeTask.this)
                    .e();
        }

        @Override
        protected Integer doInBackground(Object... objects) {
            // Runs off the main thread; the result 1 is treated as an accepted code and any other
            // value as wrong.
            return request.D(mobile, code);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            progressDialog.dismiss();

            if (integer == 1) {
                String type = getIntent().getStringExtra("ACTIVATION_TYPE");
                // Only the two listed types navigate; any other value leaves this screen open with
                // the dialog dismissed.
                switch (type) {
                    case "REGISTER":
                        startActivity(new Intent(getApplicationContext(), RegisterActivity.class)
                                .putExtra("MOBILE", mobile)
                                .putExtra("ACTIVATION_CODE", code));
                        // Finishing keeps the back button from returning to code entry after a
                        // successful check.
                        finish();
                        break;
                    case "FORGET_PASSWORD":
                        startActivity(new Intent(getApplicationContext(), ResetPasswordActivity.class)
                                .putExtra("MOBILE", mobile)
                                .putExtra("ACTIVATION_CODE", code));
                        finish();
                        break;
                }
            } else {
                com.microsoft.clarity.pl.c.e(getApplicationContext()).c("کد وارد شده اشتباه است.").d();
            }
        }

        @Override
        public void b(Exception error, int code, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // Cancelling makes AsyncTask skip onPostExecute, so only this error path reacts. The
            // isFinishing check stops dialogs from being shown on a closing activity.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                // A 401 code passes the activity to pl.b.d instead of showing the error dialog.
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(ActivationActivity.this);
                } else
                    dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A fresh instance is needed because an AsyncTask can execute only once.
            new CheckCodeTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }
    }

    private class ResendCodeTask extends AsyncTask<Object, Object, ResendCodeResponse> implements com.microsoft.clarity.wk.e.a {
        private final String actionName = "resend_code";
        private com.microsoft.clarity.tf.a request;
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ActivationActivity.this, false);
            progressDialog.show();

            request = new com.microsoft.clarity.tf.a(getApplicationContext(), actionName);
            com.microsoft.clarity.wk.e.m(ActivationActivity.this)
                    .l(request)
                    .j(ResendCodeTask.this)
                    .e();
        }

        @Override
        protected ResendCodeResponse doInBackground(Object... objects) {
            return request.Q(mobile);
        }

        @Override
        protected void onPostExecute(ResendCodeResponse response) {
            super.onPostExecute(response);
            // Restarting the countdown hides the resend button again for another 30 seconds.
            startCountdown();
            progressDialog.dismiss();

            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("کد تایید ارسال شد.").d();
        }

        @Override
        public void b(Exception error, int code, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new ResendCodeTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }
    }
}
