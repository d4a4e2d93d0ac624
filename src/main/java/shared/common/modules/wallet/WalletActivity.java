/*
 * Loads a wallet's balances and transactions through CategoriesTask and redraws them in
 * updateWalletView, filtered by a category or sort chosen in dialogs. A recharge dialog starts
 * RechargeTask, which opens the returned payment URL in a custom tab, and a confirmed withdrawal
 * starts AddWalletTask. Each task sets up its indicator and request object in onPreExecute,
 * registers itself with com.microsoft.clarity.wk.e as callback, and calls the API in
 * doInBackground. On errors, 401 goes to com.microsoft.clarity.pl.b.d and other codes show the
 * supplied dialog. That dialog's a callback closes the screen and its c callback reruns the task.
 * The tasks share wallet, pageCount and filterIndex with the activity.
 */
package shared.common.modules.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.microsoft.clarity.uk.u;
import com.microsoft.clarity.wk.i;

import java.text.NumberFormat;

import shared.common.model.RechargeResponse;
import shared.common.model.Transaction;
import shared.common.model.TransactionPrice;
import shared.common.model.Wallet;
import shared.common.model.WalletResponse;

public class WalletActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, u.b {

    private com.microsoft.clarity.xk.a binding;

    /**
     * Preselects the choice in the filter dialog. A chosen value of 5 is stored back as 3.
     */
    private int filterIndex = 3;
    private NumberFormat numberFormat;
    /**
     * Counts successful loads, starting at 1. It only decides whether a null wallet shows the
     * empty state, which happens only while it is still 1. For example, a first load returning
     * null shows binding.p, but after one success (count 2) a later null keeps the old list.
     */
    private int pageCount = 1;
    private u walletAdapter;
    private Wallet wallet;


    /**
     * The yes/no dialog is closed first, then AddWalletTask shows its own loading dialog.
     */
    private void confirmWithdraw(com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();

        new AddWalletTask().execute();
    }

    /**
     * This plain ACTION_VIEW launch is the lambda handed to com.microsoft.clarity.ql.a.a along
     * with the custom tab intent.
     */
    private static void openUri(Activity context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void openGateway(String url) {
        // The title is shown and the URL bar never hides. The toolbar and navigation bar use the
        // same color resource.
        androidx.browser.customtabs.CustomTabsIntent customTabsIntent = new androidx.browser.customtabs.CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setUrlBarHidingEnabled(false)
                .setToolbarColor(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.tk.b.d))
                .setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.tk.b.d))
                .build();

        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        com.microsoft.clarity.ql.a.a(this, customTabsIntent, Uri.parse(url), (activity, uri) -> {
            openUri(activity, uri);
        });
    }

    private void updateWalletView() {
        if (wallet != null) {

            // The value is turned into text and then into an Integer so numberFormat can group
            // digits for the default locale, e.g. 1500000 becomes "1,500,000 تومان " in an English
            // locale. Integer.valueOf throws if that text is not a whole number within int range.
            binding.z.setText(numberFormat.format(Integer.valueOf(String
                    .valueOf(wallet
                            .getAccount()))) + " تومان ");

            binding.A.setText(numberFormat.format(Integer.valueOf(String
                    .valueOf(wallet
                            .getKacharAccount()))) + " تومان ");

            // binding.w is the RecyclerView set up in setupViews.
            binding.w.setVisibility(View.VISIBLE);
            binding.p.setVisibility(View.GONE);

            // This undoes the disabled look and state that setupViews gave binding.n and
            // binding.s, using color tk.b.l instead of tk.b.k.
            binding.j.setColorFilter(getResources().getColor(com.microsoft.clarity.tk.b.l));
            binding.B.setTextColor(getResources().getColor(com.microsoft.clarity.tk.b.l));
            binding.n.setEnabled(true);

            binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.tk.b.l));
            binding.C.setTextColor(getResources().getColor(com.microsoft.clarity.tk.b.l));
            binding.s.setEnabled(true);

            walletAdapter.D(wallet.getIndex());
            walletAdapter.l();

            // Incrementing here means later null responses no longer reach the empty-state branch.
            pageCount++;
        } else if (pageCount == 1) {

            // Reached only before any successful load. It shows binding.p, hides the list and
            // disables both buttons again.
            binding.p.setVisibility(View.VISIBLE);
            binding.w.setVisibility(View.GONE);

            binding.j.setColorFilter(getResources().getColor(com.microsoft.clarity.tk.b.k));
            binding.B.setTextColor(getResources().getColor(com.microsoft.clarity.tk.b.k));
            binding.n.setEnabled(false);

            binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.tk.b.k));
            binding.C.setTextColor(getResources().getColor(com.microsoft.clarity.tk.b.k));
            binding.s.setEnabled(false);
        }

        // Runs on every outcome. It hides binding.u, which CategoriesTask.onPreExecute made
        // visible.
        binding.u.setVisibility(View.GONE);
        binding.t.setVisibility(View.VISIBLE);
        binding.b.setVisibility(View.VISIBLE);
    }

    private void setupViews() {
        // disable buttons until the wallet is loaded
        binding.j.setColorFilter(getResources().getColor(com.microsoft.clarity.tk.b.k));
        // Must run before the first CategoriesTask, because updateWalletView uses walletAdapter,
        // which is created below.
        binding.B.setTextColor(getResources().getColor(com.microsoft.clarity.tk.b.k));
        binding.n.setEnabled(false);

        binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.tk.b.k));
        binding.C.setTextColor(getResources().getColor(com.microsoft.clarity.tk.b.k));
        binding.s.setEnabled(false);

        // setup recycler view
        walletAdapter = new u(getApplicationContext());
        // Registers this activity, as a u.b, with the adapter. The activity's own E(Transaction)
        // override opens the detail dialog.
        walletAdapter.E(this);
        binding.w.setHasFixedSize(true);
        binding.w.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.w.setAdapter(walletAdapter);

        // bind listeners
        binding.c.setOnClickListener(this);
        // All seven views share onClick, which matches ids against com.microsoft.clarity.tk.f
        // constants. A view whose id matches none is ignored.
        binding.d.setOnClickListener(this);
        binding.n.setOnClickListener(this);
        binding.s.setOnClickListener(this);
        binding.F.setOnClickListener(this);
        binding.h.setOnClickListener(this);
        binding.i.setOnClickListener(this);
    }

    /**
     * show transaction recharge dialog
     */
    private void showRechargeDialog() {
        // Both callbacks start RechargeTask with a string amount, either typed (L) or taken from a
        // chosen TransactionPrice (M).
        new com.microsoft.clarity.ol.a(this) {
            @Override
            public void L(String amount) {
                new RechargeTask(amount).execute();
            }

            @Override
            public void M(TransactionPrice price) {
                new RechargeTask(price.getAmount()).execute();
            }
        }.show();
    }

    /**
     * show {@link Transaction} filter dialog
     */
    private void showFilterDialog() {
        new com.microsoft.clarity.ol.d(this, filterIndex) {
            @Override
            public void L(int sort) {
                filterIndex = sort;

                // Only the stored preselection is remapped, and the raw sort is still sent.
                // Choosing 5 requests sort 5, but the dialog reopens with 3.
                if (filterIndex == 5) filterIndex = 3;

                // A sort request resets the category to 0, and a category request (below) resets
                // the sort to 0, so only one criterion applies at a time.
                new CategoriesTask(0, sort).execute();
            }
        }.show();
    }

    /**
     * show transaction detail dialog
     *
     * @param transaction selected transaction
     */
    private void showTransactionDialog(Transaction transaction) {
        // The anonymous subclass overrides nothing, so the dialog's own behaviour applies.
        new com.microsoft.clarity.ol.b(this, transaction) {

        }.show();
    }

    /**
     * show {@link Transaction} category dialog
     */
    private void showCategoryDialog() {
        new com.microsoft.clarity.ol.c(this) {
            @Override
            public void L(int category) {
                new CategoriesTask(category, 0).execute();
            }
        }.show();
    }

    @Override
    public void E(Transaction transaction) {
        // Called through the u.b interface that was registered with the adapter in setupViews.
        showTransactionDialog(transaction);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == com.microsoft.clarity.tk.f.E0) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.tk.f.y1) {
            showCategoryDialog();
        } else if (id == com.microsoft.clarity.tk.f.D1) {
            showFilterDialog();
        } else if (v.getId() == com.microsoft.clarity.tk.f.C) {
            showRechargeDialog();
        } else if (id == com.microsoft.clarity.tk.f.G) {
            // "Yes" goes through confirmWithdraw. "No" only dismisses.
            com.microsoft.clarity.rl.c.g(this, false)
                    .f("درخواست برداشت")
                    .c("آیا مایل به برداشت از کیف پول  هستید؟")
                    .e("بله", dialog -> {
                        confirmWithdraw(dialog);
                    })
                    .d("خیر", Dialog::dismiss).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupViews and before any task touches binding fields.
        binding = com.microsoft.clarity.xk.a.c(getLayoutInflater());

        setContentView(binding.b());

        // Uses the default locale's grouping for both balances.
        numberFormat = NumberFormat.getInstance();

        setupViews();

        // load first page of wallet transactions
        new CategoriesTask(0, 0)
                .execute();
    }

    /**
     * send withdraw request
     */
    private class AddWalletTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "add_wallet";
        private com.microsoft.clarity.rl.b progressDialog;
        private i api;

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            finish();
        }

        /**
         * cancel(true) makes AsyncTask skip onPostExecute, so no success message follows an error.
         * The isFinishing check avoids touching dialogs on a closing screen.
         */
        @Override
        public void b(Exception e, int code, String message, String rawMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);

            if (!isFinishing()) {
                progressDialog.dismiss();

                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(WalletActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            // A new task is needed because an AsyncTask instance can be executed only once.
            new AddWalletTask().execute();
        }

        @Override
        protected Void doInBackground(Object... objects) {
            // The API's return value is discarded, so any run that is not cancelled shows the
            // success message.
            api.k();

            return null;
        }

        /**
         * Called only from onPostExecute, so the loading dialog created in onPreExecute is always
         * there to dismiss.
         */
        protected void onSuccess(Void result) {
            super.onPostExecute(result);

            // display request submitted message
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("درخواست شما با موفقیت ثبت شد. منتظر پشتیبانی باشید.").d();

            // stop progress dialog
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Void result) {
            onSuccess(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // show loading dialog
            progressDialog = new com.microsoft.clarity.rl.b(WalletActivity.this, false);
            // It is created here rather than in the constructor, so both b and onSuccess, which
            // run after onPreExecute, can dismiss it.
            progressDialog.show();

            // initialize API
            api = new i(getApplicationContext(), endpoint);

            // start network requests
            com.microsoft.clarity.wk.e.m(WalletActivity.this)
                    .l(api)
                    .j(AddWalletTask.this)
                    .e();
        }
    }

    /**
     * Uses binding.u as its indicator instead of a dialog, so the screen stays usable while
     * loading.
     */
    private class CategoriesTask extends AsyncTask<Object, Void, WalletResponse> implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "categories";
        private i api;
        private int categoryId;
        private int sortOrder;

        public CategoriesTask(int categoryId, int sortOrder) {
            this.categoryId = categoryId;
            this.sortOrder = sortOrder;
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            finish();
        }

        @Override
        public void b(Exception e, int code, String message, String rawMessage, com.microsoft.clarity.rl.c dialog) {
            // Same pattern as AddWalletTask.b, but it hides binding.u since there is no dialog to
            // dismiss.
            cancel(true);

            if (!isFinishing()) {
                binding.u.setVisibility(View.GONE);

                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(WalletActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            // Retries with the same category and sort.
            new CategoriesTask(categoryId, sortOrder).execute();
        }

        @Override
        protected WalletResponse doInBackground(Object... objects) {
            return api.x(categoryId, sortOrder);
        }

        @Override
        protected void onPostExecute(WalletResponse result) {
            super.onPostExecute(result);

            // Each response replaces wallet, even when its data is null, and updateWalletView then
            // decides what to show based on pageCount.
            wallet = result.getData();

            updateWalletView();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // show progress bar
            binding.u.setVisibility(View.VISIBLE);

            // initialize API
            api = new i(getApplicationContext(), endpoint);

            // start network requests
            com.microsoft.clarity.wk.e.m(WalletActivity.this)
                    .l(api)
                    .j(CategoriesTask.this)
                    .e();
        }
    }

    /**
     * start recharge operation
     */
    private class RechargeTask extends AsyncTask<Object, Void, RechargeResponse> implements com.microsoft.clarity.wk.e.a {

        /**
         * Shares the endpoint string with AddWalletTask. The request itself differs: api.g here,
         * api.k there.
         */
        private final String endpoint = "add_wallet";
        private com.microsoft.clarity.rl.b progressDialog;
        private i api;
        private String amount;

        public RechargeTask(String amount) {
            this.amount = amount;
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            finish();
        }

        @Override
        public void b(Exception e, int code, String message, String rawMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);

            if (!isFinishing()) {
                progressDialog.dismiss();

                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(WalletActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            // The retry keeps the original amount string.
            new RechargeTask(amount).execute();
        }

        @Override
        protected RechargeResponse doInBackground(Object... objects) {
            return api.g(amount, "1", 1);
        }

        /**
         * Called only from onPostExecute. It closes the loading dialog before leaving the app for
         * the payment page taken from getPay_details().
         */
        protected void onRechargeResult(RechargeResponse result) {
            super.onPostExecute(result);

            // stop progress dialog
            progressDialog.dismiss();

            // open the payment gateway url in a custom tab
            openGateway(result.getPay_details().getUrl());
        }

        @Override
        protected void onPostExecute(RechargeResponse result) {
            onRechargeResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // show loading dialog
            progressDialog = new com.microsoft.clarity.rl.b(WalletActivity.this, false);
            progressDialog.show();

            // initialize API
            api = new i(getApplicationContext(), endpoint);

            // start network requests
            com.microsoft.clarity.wk.e.m(WalletActivity.this)
                    .l(api)
                    .j(RechargeTask.this)
                    .e();
        }
    }
}
