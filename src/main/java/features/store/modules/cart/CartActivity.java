/*
 * Shows the cart in two lists: products whose needInstall is non-zero and products where it is
 * zero. Both lists are filtered from cartManager.h() each time they are needed. Removing a product
 * drops it locally by vendor item id, starts RemoveFromCartTask with its product id, rebuilds both
 * lists and closes the screen once the cart is empty. At checkout, the order is built right away
 * when every product needs installation; otherwise OrderInfoActivity opens. Both paths pass
 * IS_LIMITED from the incoming intent and an IS_TIRE flag.
 */
package features.store.modules.cart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import features.store.model.ProductOrder;
import features.store.model.ProductOrderItem;
import features.store.modules.order_info.OrderInfoActivity;
import features.store.modules.payment.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

import shared.common.model.cart.CartProduct;

public class CartActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, com.microsoft.clarity.zd.f.b {

    private com.microsoft.clarity.be.c binding;
    private com.microsoft.clarity.zd.f installAdapter;
    private com.microsoft.clarity.zd.f plainAdapter;
    private com.microsoft.clarity.vk.a cartManager;
    /**
     * Read once from the IS_LIMITED extra, with 0 when the extra is absent, and only passed on to
     * the next screen.
     */
    private int isLimited;
    private com.microsoft.clarity.pl.m loader;

    /**
     * Builds a new list on every call. Any non-zero needInstall value counts as needing
     * installation, so 1 and 2 both land here.
     */
    private List<CartProduct> getInstallProducts(){

        List<CartProduct> products = new ArrayList<>();

        for (CartProduct product : (List<CartProduct>) cartManager.h()){

            if (product.getNeedInstall() != 0){

                products.add(product);

            }

        }
        return products;

    }

    private List<CartProduct> getNoInstallProducts(){

        List<CartProduct> products = new ArrayList<>();

        for (CartProduct product : (List<CartProduct>) cartManager.h()){

            if (product.getNeedInstall() == 0){

                products.add(product);

            }

        }
        return products;

    }

    /**
     * Each section is hidden when its filter finds no products. Otherwise the section is shown and
     * refilled from a new filter pass.
     */
    private void refreshCartViews(){


        if (getInstallProducts().size() > 0){

            binding.e.setVisibility(View.VISIBLE);
            installAdapter.D(getInstallProducts());
            installAdapter.l();

        }else {

            binding.e.setVisibility(View.GONE);

        }

        if (getNoInstallProducts().size() > 0){

            binding.f_3.setVisibility(View.VISIBLE);
            plainAdapter.D(getNoInstallProducts());
            plainAdapter.l();

        }else {

            binding.f_3.setVisibility(View.GONE);

        }

    }

    /**
     * Both adapters get this activity as their com.microsoft.clarity.zd.f.b, which is the
     * interface that X and a0 implement here.
     */
    private void setupRecyclers(){

        installAdapter = new com.microsoft.clarity.zd.f();
        installAdapter.E(this);

        binding.g_3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.g_3.setAdapter(installAdapter);

        plainAdapter = new com.microsoft.clarity.zd.f();
        plainAdapter.E(this);

        binding.h.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.h.setAdapter(plainAdapter);

        findViewById(com.microsoft.clarity.yd.f.v).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.w).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.u).setOnClickListener(this);

    }

    /**
     * Every cart product becomes one order item, not only the products that need installation. A
     * service type equal to the "ثابت" literal gives type 0 and keeps the depot id. Any other
     * non-empty type gives 1 and keeps the address id. A null or empty type gives -1 and sets no
     * time or place.
     */
    private void openPayment(boolean is_tire){

        ProductOrder order = new ProductOrder();
        List<ProductOrderItem> orderItems = new ArrayList<>();

        for (CartProduct product : (List<CartProduct>) cartManager.h()){

            ProductOrderItem item = new ProductOrderItem();
            item.setId(product.getVendorItemId());
            item.setCount(product.getCount());
            item.setInstall_need(product.getNeedInstall());
            item.setPrice(product.getPrice());
            item.setSjt_docs_required(product.getSjt_docs_required());
            item.setIs_organization(product.getIs_organization());

            if (product.getServiceType() != null && product.getServiceType().length() > 0){

                if (product.getServiceType().equals("ثابت")){

                    item.setService_type(0);

                }else {

                    item.setService_type(1);

                }

                // service time format: "<time> _<date>;<dayId>,<timeId>"
                String[] times = product.getServiceTime().split(";");
                // Example: "T _D;3,7" splits into "T _D" and "3,7", which gives day id 3, time id
                // 7, time "T" and date "D". A value missing ";", "," or " _" makes the array
                // indexing throw, and non-numeric ids throw NumberFormatException.
                String[] dayTime = times[1].split(",");
                item.setDay_id(Integer.parseInt(dayTime[0]));
                item.setTime_id(Integer.parseInt(dayTime[1]));
                item.setTime(times[0].split(" _")[0]);
                item.setDate(times[0].split(" _")[1]);

                if (product.getServiceType().equals("ثابت")){

                    item.setDepot_id(product.getDepotId());

                }else {

                    item.setAddress_id(product.getAddressId());

                }

            }else {

                item.setService_type(-1);

            }

            orderItems.add(item);

        }

        order.setItems(orderItems);

        startActivity(new Intent(this, PaymentActivity.class)
                .putExtra("PRODUCT_ORDER", order)
                .putExtra("IS_LIMITED", isLimited)
                .putExtra("IS_TIRE", is_tire));

    }

    @Override
    public void X(CartProduct product) {

        // The local cart is keyed by vendor item id, while the background task is given the
        // product id.
        cartManager.d(product.getVendorItemId());

        // The task runs in the background while the lists update right away. Its failures cancel
        // the task and show the error message.
        new RemoveFromCartTask(product.getProductId()).execute();

        if (getInstallProducts().size() > 0){

            binding.e.setVisibility(View.VISIBLE);
            installAdapter.D(getInstallProducts());
            installAdapter.l();

        }else {

            binding.e.setVisibility(View.GONE);

        }

        if (getNoInstallProducts().size() > 0){

            binding.f_3.setVisibility(View.VISIBLE);
            plainAdapter.D(getNoInstallProducts());
            plainAdapter.l();

        }else {

            binding.f_3.setVisibility(View.GONE);

        }

        // Checked only after both lists have been rebuilt. When both are empty, the cart-emptied
        // message is shown and the screen finishes, so an empty cart is never left on screen.
        if (getNoInstallProducts().size() == 0 && getInstallProducts().size() == 0){
            binding.e.setVisibility(View.GONE);
            binding.f_3.setVisibility(View.GONE);
            com.microsoft.clarity.pl.c.e(this).c("سبد خرید خالی شد.").d();
            finish();
        }


    }

    private class RemoveFromCartTask extends AsyncTask<Void, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private final String logKey = "ca_remove_from_cart_log";
        private com.microsoft.clarity.ae.a request;
        private int productId;

        public RemoveFromCartTask(int productId){
            this.productId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            request = new com.microsoft.clarity.ae.a(getApplicationContext(), logKey);

            com.microsoft.clarity.wk.e.m(CartActivity.this)
                    .l(request)
                    .j(this)
                    .e();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread after onPreExecute has created request. Nothing is returned,
            // so onPostExecute has no result to handle.
            request.o0(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {

        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {

        }

        @Override
        public void b(Exception e, int code, String title, String message, com.microsoft.clarity.rl.c dialog) {
            cancel(true);

            // If this removal emptied the cart, X has already called finish, so an error that
            // arrives afterwards shows nothing.
            if (!isFinishing()){
                com.microsoft.clarity.pl.c.e(CartActivity.this).c(message).d();
            }

        }
    }

    @Override
    public void a0(int productId) {

        new com.microsoft.clarity.lf.b(this, productId) {}.show();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.microsoft.clarity.yd.f.v){

            onBackPressed();

        }else if (v.getId() == com.microsoft.clarity.yd.f.w){

            new com.microsoft.clarity.kf.a(this, "راهنمای سبد خرید", "سبد خرید فروشگاه نمونه به صورت چند سبدی میباشد و کالاهای دارای نصب (ثابت - سیار) هرکدام به صورت مجزا به همراه سرویس نصب، تحویل کاربر خواهند شد. کالاهای بدون نصب بعد از تجمیع از طریق ارسال پستی یا ارسال درون شهری یا باربری به ادرس کاربر ارسال خواهند شد.").show();

        }else if (v.getId() == com.microsoft.clarity.yd.f.u){

            // is_tire becomes true as soon as any product has is_tire equal to 1, and the loop
            // stops at that first match.
            boolean is_tire = false;

            for (CartProduct product : (List<CartProduct>) cartManager.h()){

                if (product.getIs_tire() == 1){
                    is_tire = true;
                    break;
                }

            }

            // Example: a cart of 3 products with 2 needing installation compares 2 against 3, so
            // OrderInfoActivity opens. An empty cart compares 0 against 0 and goes to openPayment
            // with no items.
            if (getInstallProducts().size() == cartManager.h().size()){

                openPayment(is_tire);

            }else {

                startActivity(new Intent(this, OrderInfoActivity.class)
                        .putExtra("IS_LIMITED", isLimited)
                        .putExtra("IS_TIRE", is_tire));

            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated before setContentView so that its root becomes the content view.
        binding = com.microsoft.clarity.be.c.c(getLayoutInflater());

        setContentView(binding.b());

        // cartManager has to be set before refreshCartViews, because its filters read it on every
        // call.
        cartManager = com.microsoft.clarity.vk.a.k(this);
        isLimited = getIntent().getIntExtra("IS_LIMITED", 0);
        loader = new com.microsoft.clarity.pl.m(this);

        setupRecyclers();
        refreshCartViews();

    }

}
