/*
 * Loads a sale from the "sale" endpoint and fills two lists with its items: a horizontal
 * last-chance row and a two-column grid of the other items. It also shows a cart badge and opens
 * product detail or cart screens. Each load runs on a fresh SaleLoadTask, whose result replaces
 * saleData and is drawn by renderSale. The field page links loads: it starts at 1 and moves on
 * only after a load that returned items. The grid's scroll listener starts the next load, and a
 * single CountDownTimer, built from the first load, calls both adapters every second.
 */
package features.store.modules.product_sale;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.be.j;
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.zd.h0;

import features.store.model.SaleData;
import features.store.model.SaleItem;
import features.store.modules.cart.CartActivity;
import features.store.modules.product_detail.ProductActivity;

import java.net.HttpURLConnection;
import java.util.List;

import shared.common.model.cart.CartProduct;
import shared.common.utils.RtlGridLayoutManager;

public class ProductSaleActivity extends b implements View.OnClickListener, h0.c {

    private j binding;

    private h0 lastChanceAdapter;

    private h0 itemsAdapter;

    private com.microsoft.clarity.vk.a cart;

    private SaleData saleData;

    /**
     * Advances only after a response with items, so an empty page leaves it unchanged and the next
     * scroll event asks for the same page again.
     */
    private int page = 1;

    /**
     * Read once from the intent with default 0; zero or nonzero picks the row background and is
     * sent to the loader as the boolean saleType != 0.
     */
    private int saleType;

    /**
     * Keeps one countdown for the activity's life even though renderSale runs after every page
     * load.
     */
    private boolean timerStarted = false;

    private CountDownTimer timer;

    /**
     * Sums item quantities, not entries: two products with counts 2 and 3 show "5", and a total of
     * 0 hides the badge.
     */
    private void updateCartBadge() {

        int cartCount = 0;

        for (CartProduct item : (List<CartProduct>) cart.h())
            cartCount += item.getCount();

        if (cartCount > 0) {
            binding.s.setText(String.valueOf(cartCount));
            binding.s.setVisibility(View.VISIBLE);
        } else {
            binding.s.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on the main thread after every successful load, including scroll-triggered ones, so the
     * title and last-chance row are set again from each response.
     */
    private void renderSale() {

        // Needs at least one entry in the name list; List.get(0) throws IndexOutOfBoundsException
        // on an empty one.
        binding.t.setText(saleData.getName().get(0));

        if (saleData.getLast_chance() != null && saleData.getLast_chance().size() > 0) {
            lastChanceAdapter.D(saleData.getLast_chance());
            binding.i.setVisibility(View.VISIBLE);
        } else {
            binding.i.setVisibility(View.GONE);
        }

        // Zero picks yd.d.s; any other sale type picks yd.d.y.
        binding.i.setBackground(androidx.core.content.ContextCompat.getDrawable(this, saleType == 0 ? com.microsoft.clarity.yd.d.s : com.microsoft.clarity.yd.d.y));

        if (saleData.getItems() != null && saleData.getItems().size() > 0) {
            itemsAdapter.B(saleData.getItems());
            page++;
        }

        updateCartBadge();

        if (!timerStarted) {
            startCountdown();
            timerStarted = true;
        }

        binding.i.setVisibility(saleData.getLast_chance() != null && saleData.getLast_chance().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The timer runs to the latest deadline across both lists, skipping null lists. Deadlines 120
     * and 3600 give 3600 * 1000 = 3,600,000 ms. If every deadline is 0 or both lists are empty,
     * the duration is 0.
     */
    private void startCountdown() {

        long maxTime = 0;

        if (saleData.getItems() != null)
            for (SaleItem item : saleData.getItems())
                if (item.getDeadline() > maxTime)
                    maxTime = item.getDeadline();

        if (saleData.getLast_chance() != null)
            for (SaleItem item : saleData.getLast_chance())
                if (item.getDeadline() > maxTime)
                    maxTime = item.getDeadline();

        // deadlines are in seconds; both lists are refreshed every second
        timer = new CountDownTimer(maxTime * 1000, 1000) {

            @Override
            public void onTick(long l) {
                lastChanceAdapter.C();
                itemsAdapter.C();
            }

            // Nothing happens when the latest deadline passes; the ticks just stop.
            @Override
            public void onFinish() {

            }

        };

        timer.start();

    }

    /**
     * Must run before the first SaleLoadTask, because renderSale and startCountdown call both
     * adapters.
     */
    private void setupViews() {

        lastChanceAdapter = new h0(this.getApplicationContext(), 11);
        lastChanceAdapter.E(this);

        // reverseLayout is true, so the row is laid out from its end.
        binding.o.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        binding.o.setAdapter(lastChanceAdapter);

        itemsAdapter = new h0(this.getApplicationContext(), 12);
        itemsAdapter.E(this);

        binding.p.setHasFixedSize(true);
        // The scroll listener below casts this manager to LinearLayoutManager, so it must remain a
        // subclass of it.
        binding.p.setLayoutManager(new RtlGridLayoutManager(this, 2));
        binding.p.addItemDecoration(new com.microsoft.clarity.pl.g(2, (int) getResources().getDimension(com.microsoft.clarity.yd.c.b), true, 0));
        binding.p.setAdapter(itemsAdapter);

        // loads the next page when the list is scrolled to its end
        com.microsoft.clarity.pl.e scrollListener = new com.microsoft.clarity.pl.e((LinearLayoutManager) binding.p.getLayoutManager()) {
            @Override
            public void d(int page, int totalItemsCount, RecyclerView view) {
                // The listener's own page argument is ignored; the request uses the activity's
                // page field.
                new SaleLoadTask().execute();
            }
        };
        binding.p.addOnScrollListener(scrollListener);

        binding.u.setOnClickListener(this);
        binding.s.setOnClickListener(this);
        binding.g_3.setOnClickListener(this);
        binding.h.setOnClickListener(this);
        binding.f_3.setOnClickListener(this);

    }

    // sale item click from either adapter
    @Override
    public void h(SaleItem item) {
        // Product detail gets the item's slug and id, with IS_ORGAN always false from this screen.
        startActivity(new Intent(this, ProductActivity.class)
                .putExtra("PRODUCT_SLUG", item.getSlug())
                .putExtra("PRODUCT_ID", item.getId())
                .putExtra("IS_ORGAN", false)
        );
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Two ids open the cart; the check is on the number of cart entries, not on quantities.
        if (id == com.microsoft.clarity.yd.f.u2) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.v2 || id == com.microsoft.clarity.yd.f.Oc) {

            if (cart.h().size() > 0)
                startActivity(new Intent(this, CartActivity.class));
            else
                com.microsoft.clarity.pl.c
                        .e(this)
                        .c("سبد خرید خالی میباشد.")
                        .d();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = j.c(getLayoutInflater());
        setContentView(binding.b());

        cart = com.microsoft.clarity.vk.a.k(this);

        // Read before setupViews and the first load, since doInBackground uses saleType.
        saleType = getIntent().getIntExtra("GOLDEN_OR_SPECIAL", 0);

        setupViews();

        new SaleLoadTask().execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the first load has drawn the screen; after that, coming back from another
        // screen refreshes the badge.
        if (saleData != null)
            updateCartBadge();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer touch the adapters after the activity is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * An AsyncTask instance can execute only once, so every load, retry and scroll event creates a
     * new one.
     */
    private class SaleLoadTask extends AsyncTask<Object, Void, SaleData> implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "sale";

        private com.microsoft.clarity.ae.a loader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.m.setVisibility(View.VISIBLE);

            loader = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductSaleActivity.this).l(loader).j(this).e();
        }

        @Override
        protected SaleData doInBackground(Object[] objects) {
            // Reads saleType and page when the task runs, so it requests whatever page is current
            // at that moment.
            return loader.Z(saleType != 0, page);
        }

        @Override
        protected void onPostExecute(SaleData result) {
            super.onPostExecute(result);
            saleData = result;
            renderSale();
            binding.m.setVisibility(View.GONE);
        }

        @Override
        public void b(Exception ex, int code, String message, String trackingCode, com.microsoft.clarity.rl.c dialog) {

            // Cancelling means onPostExecute does not run, so renderSale never sees a failed load.
            cancel(true);

            if (!isFinishing()) {

                binding.m.setVisibility(View.GONE);
                // 401 goes to pl.b.d; any other failure shows the supplied dialog, whose buttons
                // lead to c or a below.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
                    com.microsoft.clarity.pl.b.d(ProductSaleActivity.this);
                else dialog.show();

            }

        }

        // retry
        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new task re-requests the same page, since page moves only on success.
            new ProductSaleActivity.SaleLoadTask().execute();
        }

        // close
        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }

    }

}
