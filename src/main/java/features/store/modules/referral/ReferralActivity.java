/*
 * Shows the user's referral code and count, lets them share the code, and sends an invite to a
 * phone number. Each server call runs on its own AsyncTask: ReferralLoadTask on create, and
 * SendReferralTask from the send button after a length check. Both tasks show a progress dialog
 * while they run. On failure they send 401 to pl.b.d and otherwise show a retry or close dialog.
 */
package features.store.modules.referral;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.i.b;
import androidx.core.app.ShareCompat;

import features.store.model.Referral;

import java.net.HttpURLConnection;

public class ReferralActivity extends b implements View.OnClickListener {

    private AppCompatTextView codeText;

    private AppCompatTextView countText;

    private AppCompatButton sendButton;

    private AppCompatEditText phoneInput;

    /**
     * Stays null until ReferralLoadTask succeeds; renderReferral and the share action both read
     * it.
     */
    private Referral referral;

    /**
     * The count is shown with a fixed suffix. View pa is made visible only here, once data has
     * arrived.
     */
    private void renderReferral() {

        countText.setText(referral.getCount() + " از ۱۰ ");
        codeText.setText(referral.getReferral());

        findViewById(com.microsoft.clarity.yd.f.pa).setVisibility(View.VISIBLE);

    }

    private void bindViews() {

        codeText = findViewById(com.microsoft.clarity.yd.f.Ac);
        countText = findViewById(com.microsoft.clarity.yd.f.zc);
        sendButton = findViewById(com.microsoft.clarity.yd.f.o);
        phoneInput = findViewById(com.microsoft.clarity.yd.f.L1);

        // Ids oa, o and p all go to onClick; o is also kept as sendButton.
        findViewById(com.microsoft.clarity.yd.f.oa).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.o).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.p).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Shares plain text with the code inside it through a chooser; this depends on referral
        // having loaded.
        if (id == com.microsoft.clarity.yd.f.p) {

            // share the referral code as plain text
            ShareCompat.IntentBuilder.from(this)
                    .setChooserTitle("معرفی دلنا به دوستان")
                    .setType("text/plain")
                    .setStream(null)
                    .setText("با کد معرف" + referral.getReferral() + " امتیاز کسب کنید. دلنا")
                    .startChooser();

        } else if (id == com.microsoft.clarity.yd.f.oa) {
            onBackPressed();

        } else if (id == com.microsoft.clarity.yd.f.o) {

            // Only the length is checked, on the trimmed input, so it matches what is sent.
            if (phoneInput.getText().toString().trim().length() >= 10)
                new SendReferralTask().execute();
            else
                com.microsoft.clarity.pl.c
                        .e(this)
                        .c("شماره موبایل خود را بصورت کامل وارد کنید.")
                        .d();

        }

    }

    /**
     * Views are bound before the load starts, since renderReferral writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.E);

        bindViews();

        new ReferralLoadTask().execute();

    }

    /**
     * Fetches the referral with a blocking progress dialog; a retry starts a new instance because
     * an AsyncTask runs only once.
     */
    private class ReferralLoadTask extends AsyncTask<Object, Void, Referral> implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "referral";

        private com.microsoft.clarity.ae.a loader;

        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ReferralActivity.this, false);
            progressDialog.show();

            loader = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ReferralActivity.this).l(loader).j(this).e();
        }

        @Override
        protected Referral doInBackground(Object[] objects) {
            return loader.Y();
        }

        @Override
        protected void onPostExecute(Referral result) {
            super.onPostExecute(result);
            // The result replaces referral before renderReferral reads it.
            referral = result;
            renderReferral();
            progressDialog.dismiss();
        }

        @Override
        public void b(Exception ex, int code, String message, String trackingCode, com.microsoft.clarity.rl.c dialog) {

            // Cancelling keeps onPostExecute from running for a failed load.
            cancel(true);

            // If the activity is already finishing, no dialog is touched.
            if (!isFinishing()) {

                progressDialog.dismiss();
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
                    com.microsoft.clarity.pl.b.d(ReferralActivity.this);
                else dialog.show();

            }

        }

        // retry
        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new ReferralActivity.ReferralLoadTask().execute();
        }

        // close
        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }

    }

    /**
     * Sends the invite; the input was checked for at least 10 trimmed characters before this task
     * was started.
     */
    private class SendReferralTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "send_referral";

        private com.microsoft.clarity.ae.a loader;

        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ReferralActivity.this, false);
            progressDialog.show();

            loader = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ReferralActivity.this).l(loader).j(this).e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            // Reads the field again when the task runs, so a retry sends whatever the field holds
            // at that time.
            loader.r0(phoneInput.getText().toString().trim());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // The field is cleared only after a successful send.
            phoneInput.setText("");
            com.microsoft.clarity.pl.c
                    .e(ReferralActivity.this)
                    .c("کد دعوت با موفقیت ارسال شد.")
                    .d();

        }

        @Override
        public void b(Exception ex, int code, String message, String trackingCode, com.microsoft.clarity.rl.c dialog) {

            cancel(true);

            if (!isFinishing()) {

                // Same handling as the load task: dismiss progress, then 401 to pl.b.d or show the
                // retry dialog.
                progressDialog.dismiss();
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
                    com.microsoft.clarity.pl.b.d(ReferralActivity.this);
                else dialog.show();

            }

        }

        // retry
        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A fresh instance is needed because an AsyncTask executes only once.
            new ReferralActivity.SendReferralTask().execute();
        }

        // close
        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Close ends the whole screen, for a failed send as well as a failed load.
            finish();
        }

    }

}
