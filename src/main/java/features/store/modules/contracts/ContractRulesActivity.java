/*
 * Shows contract rules text loaded from the server. onCreate finds the views and starts
 * LoadRulesTask. The task shows a blocking loading dialog, fetches the rules through request K,
 * and writes the first returned entry into the text view. On failure the user can retry through
 * callback c, or close the screen through callback a.
 */
package features.store.modules.contracts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import shared.common.model.ContractRulesResponse;

public class ContractRulesActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    private AppCompatTextView rulesText;
    /**
     * Filled only by LoadRulesTask, so the text view stays empty until a load succeeds.
     */
    private String rules;

    private void showRules() {

        rulesText.setText(rules);
    }

    private void initViews() {

        rulesText=findViewById(com.microsoft.clarity.yd.f.d1);
        findViewById(com.microsoft.clarity.yd.f.c1).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if(v.getId() == com.microsoft.clarity.yd.f.c1) {
            onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.l);

        initViews();

        new LoadRulesTask().execute();

    }

    private class LoadRulesTask extends AsyncTask<Object, Object, ContractRulesResponse>
            implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.ae.a apiRequest;
        private final String endpointName = "organs";
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(ContractRulesActivity.this,false);
            loadingDialog.show();
            apiRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), endpointName);
            com.microsoft.clarity.wk.e.m(ContractRulesActivity.this)
            .l(apiRequest)
            .j(this)
            .e();
        }

        @Override
        protected ContractRulesResponse doInBackground(Object... params) {
            return apiRequest.K();
        }

        protected void onPostExecute(ContractRulesResponse response) {
            super.onPostExecute(response);

                // Only the first entry of the returned list is shown, so the response must hold at
                // least one entry.
                rules=response.getData().get(0);

            showRules();
            loadingDialog.dismiss();

        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // This callback also closes the screen, because there is no rules text to show without
            // a successful load.
            finish();

        }

        @Override
        public void b(Exception exception, int responseCode, String responseBody, String endPointAddress, com.microsoft.clarity.rl.c dialog) {

            // Cancelling stops onPostExecute from running, so the loading dialog is dismissed here
            // instead. A response code of 401 goes to pl.b.d; every other code shows the supplied
            // dialog.
            cancel(true);

            if (!ContractRulesActivity.this.isFinishing()) {
                loadingDialog.dismiss();
                if(responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ContractRulesActivity.this);

                } else {
                    dialog.show();
                }

            }

        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new task is needed for the retry, because an AsyncTask instance can be executed
            // only once.
            new LoadRulesTask().execute();
        }
    }

}
