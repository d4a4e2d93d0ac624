/*
 * Shows products in a two-column grid that grows one page at a time as the user scrolls. onCreate
 * sets the layout, initViews wires the views and scroll listener, then a first LoadProductsTask
 * runs; later loads come from the scroll listener or a retry. Each task reads the activity's page
 * field in the background, and on success updateView shows the result and advances page, so page
 * and products are state shared between the activity and its tasks. Error callbacks from the
 * request started in onPreExecute dismiss the dialog, hand a 401 to a separate handler, or retry
 * with a fresh task.
 */
package features.store.modules.Installment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.zd.e0;

import features.store.model.CategoryData;
import features.store.model.Product;
import features.store.modules.product_detail.ProductActivity;

import java.net.HttpURLConnection;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.utils.RtlGridLayoutManager;

public class InstallmentActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, e0.c {
    private RecyclerView recyclerView;
    private e0 adapter;
    private LinearLayoutCompat emptyView, loadMoreButton;
    private AppCompatImageView statusIcon;
    private AppCompatTextView statusText;
    private MaterialProgressBar progressBar;
    private com.microsoft.clarity.pl.e scrollListener;
    private List products;
    /**
     * Next page to request; it starts at 1 and is advanced only by updateView after a non-empty
     * result. Its value also decides whether an empty result shows the empty view.
     */
    private int page = 1;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.da);
        emptyView = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.i7);
        statusIcon = (AppCompatImageView) findViewById(com.microsoft.clarity.yd.f.E);
        loadMoreButton = findViewById(com.microsoft.clarity.yd.f.J);
        statusText = findViewById(com.microsoft.clarity.yd.f.a0);
        progressBar = findViewById(com.microsoft.clarity.yd.f.t);
        adapter = new e0(getApplicationContext(), 12);
        adapter.D(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new RtlGridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new com.microsoft.clarity.pl.g(2, (int) getResources().getDimension(com.microsoft.clarity.yd.c.b), true, 0));
        recyclerView.setAdapter(adapter);
        // The cast requires the grid layout manager set above to be a LinearLayoutManager subtype.
        // The override ignores its page argument, because the new task reads the activity's page
        // field, which updateView advances.
        scrollListener = new com.microsoft.clarity.pl.e((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void d(int page, int totalItemsCount, RecyclerView view) {
                new LoadProductsTask().execute();
            }
        };
        findViewById(com.microsoft.clarity.yd.f.h2).setOnClickListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Opens the product screen for a tapped item, passing its slug and id and always false for
     * IS_ORGAN.
     */
    @Override
    public void C0(Product product) {
        Intent productIntent = new Intent(getApplicationContext(), ProductActivity.class);
        productIntent.putExtra("PRODUCT_SLUG", product.getSlug());
        productIntent.putExtra("PRODUCT_ID", product.getId());
        productIntent.putExtra("IS_ORGAN", false);
        startActivity(productIntent);
    }

    private class LoadProductsTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String tagKey = "tags";
        private com.microsoft.clarity.ae.a tagCache;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // A fresh cache object with the fixed tags key is made for each task here, on the main
            // thread, before doInBackground uses it to read the current page.
            tagCache = new com.microsoft.clarity.ae.a(getApplicationContext(), tagKey);
            com.microsoft.clarity.wk.e.m(InstallmentActivity.this).l(tagCache).j(this).e();
        }

        @Override
        protected CategoryData doInBackground(Object[] objects) {
            return tagCache.P(page);
        }

        /**
         * Skips view updates once the activity is finishing, so a late result does not touch a
         * closing screen.
         */
        protected void onProductsLoaded(CategoryData categoryData) {
            super.onPostExecute(categoryData);
            if (!isFinishing()) {
                products = categoryData.getProducts().getData();
                updateView();
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            onProductsLoaded((CategoryData) o);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception ex, int volleyErrorType, String errorMessage, String error, com.microsoft.clarity.rl.c dialog) {
            // Cancelling keeps onPostExecute from running for this task, so no result is shown
            // after an error.
            cancel(true);
            if (!isFinishing()) {
                dialog.dismiss();
                // A 401 goes to the separate handler instead of reshowing the dialog; any other
                // error dismisses the dialog and then shows it again.
                if (volleyErrorType == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    com.microsoft.clarity.pl.b.d(InstallmentActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new task is created because an AsyncTask instance can be executed only once.
            new LoadProductsTask().execute();
        }
    }

    /**
     * With products, it shows the list, enables load more and bumps page, e.g. from 1 to 2 after
     * the first batch. With none on page 1, it shows the empty view. With none on a later page, it
     * leaves the list as it is. The progress bar is hidden in every case.
     */
    private void updateView() {
        if (products != null && products.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            statusIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
            statusText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
            loadMoreButton.setEnabled(true);
            adapter.B(products);
            adapter.l();
            page++;
        } else if (page == 1) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            statusIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
            statusText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
            loadMoreButton.setEnabled(false);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.microsoft.clarity.yd.f.h2) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.q);
        initViews();
        new LoadProductsTask().execute();
    }
}
