/*
 * Lists the vendors of one product and lets the user order from them in one of two modes chosen by
 * product.getIs_limited(). With 0, the y0 adapter is shown and counts are kept through
 * cartRepository. With any other value, bindVendors shows the x adapter and the screen keeps at
 * most one ProductOrderItem in limitedItems, together with selectedLimitedItem. Adapter callbacks
 * go to add, increment and decrement helpers, which rerun the sync and summary methods so row
 * counts, the bottom bar and the badge match the stored state. onCreate must read the Intent
 * extras before initViews and bindVendors, since both use product; adding to the cart, or taking
 * out its last unit, also starts a background log task.
 */
package features.store.modules.vendors;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.m;
import com.microsoft.clarity.zd.x;
import com.microsoft.clarity.zd.y0;

import features.store.model.Product;
import features.store.model.ProductOrder;
import features.store.model.ProductOrderItem;
import features.store.model.VendorItem;
import features.store.modules.cart.CartActivity;
import features.store.modules.contracts.ContractsMainActivity;
import features.store.modules.multi_cart.ChooseServiceTypeActivity;
import features.store.modules.order_info.LimitedProductOrderInfoActivity;
import features.store.modules.vendor.VendorActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.cart.CartProduct;

/**
 * Implements View.OnClickListener plus the y0.b and x.b callback interfaces, so this one instance
 * receives row events from both adapters; which callbacks can fire depends on the adapter that
 * bindVendors attached.
 */
public class VendorsActivity extends b implements View.OnClickListener, y0.b, x.b {
    private RecyclerView vendorsList;
    private AppCompatTextView itemCountText, totalPriceText, cartCountText;
    private LinearLayoutCompat cartBar;
    /**
     * Request code for ChooseServiceTypeActivity; onActivityResult acts only when this value
     * arrives together with RESULT_OK.
     */
    private final int serviceTypeRequestCode = 11;
    private com.microsoft.clarity.vk.a cartRepository;
    private NumberFormat numberFormat;
    private m preferences;
    private Product product;
    private y0 normalAdapter;
    private x limitedAdapter;
    /**
     * Limited-mode selection, read from the LIMITED_ITEMS extra and handed back on back press;
     * addLimitedItem lets it hold only one entry, and the other limited helpers read index 0 only.
     */
    private List<ProductOrderItem> limitedItems;
    /**
     * Vendor row behind limitedItems.get(0); updateLimitedSummary takes the unit price from it, so
     * it must be set whenever limitedItems has an entry.
     */
    private VendorItem selectedLimitedItem;
    /**
     * Read from the IS_ORGAN extra with default false and only forwarded to
     * LimitedProductOrderInfoActivity.
     */
    private boolean isOrgan;


    @Override
    public void i(VendorItem vendorItem, int position) {
        // Builds the object from the vendor's store name and install text and calls show on it;
        // the position argument is not read.
        new com.microsoft.clarity.kf.a(this, vendorItem.getStore_name(), vendorItem.getInstall_text()).show();
    }

    @Override
    public void e(VendorItem item) {
        // Passes both the tapped vendor row and the whole product, so the contracts screen has the
        // product data as well as the vendor data.
        Intent intent = new Intent(VendorsActivity.this, ContractsMainActivity.class)
                .putExtra("VENDOR_ITEM", item)
                .putExtra("PRODUCT", product);
        startActivity(intent);
    }

    @Override
    public void f(VendorItem vendorItem, int position) {
        // Opens the single-vendor screen by vendor name and id only, without the product.
        startActivity(new Intent(this, VendorActivity.class)
                .putExtra("VENDOR_NAME", vendorItem.getStore_name())
                .putExtra("VENDOR_ID", vendorItem.getVendor_id()));
    }

    @Override
    public void x(VendorItem vendorItem, int position) {
        // Normal-mode plus control; all checks live in incrementCartItem.
        incrementCartItem(vendorItem);
    }

    /**
     * Adds one unit to the stored cart row only while the current count is below both the vendor
     * stock and max per order. Stock is checked first: with stock 3 and max 5, a count of 3 gets
     * the out-of-stock dialog; with stock 10 and max 2, a count of 2 gets the max-order dialog.
     * Neither dialog branch refreshes the views, because nothing changed.
     */
    private void incrementCartItem(VendorItem vendorItem) {
        CartProduct cartProduct = cartRepository.p(vendorItem.getVendor_item_id());
        if (cartProduct.getCount() < vendorItem.getStock()) {

            if (cartProduct.getCount() < vendorItem.getMax_per_order()) {
                cartRepository.z(vendorItem.getVendor_item_id(), cartProduct.getCount() + 1);
                preferences.g("CART_LAST_MODIFY_TIME", System.currentTimeMillis());
                // Sync runs first so the adapter rows carry the new count, then the bar and badge
                // are redrawn from the same stored list.
                syncCartCounts();
                updateCartSummary();
                refreshCartBadge();
            } else {
                // Count already equals max per order: a dismiss-only dialog quotes the limit and
                // the cart row is left as it was.
                com.microsoft.clarity.rl.c
                        .g(VendorsActivity.this, false)
                        .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                        .f("حداکثر میزان سفارش")
                        .c("متاسفانه امکان سفارش بیشتر از "+vendorItem.getMax_per_order()+" عدد برای این محصول از فروشنده انتخاب شده مقدور نمی باشد.")
                        .d("بازگشت", Dialog::dismiss)
                        .show();
            }
        } else {
            // Count already equals or exceeds the vendor stock: a dismiss-only dialog is shown and
            // nothing is written.
            com.microsoft.clarity.rl.c
                    .g(VendorsActivity.this, false)
                    .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                    .f("اتمام موجودی")
                    .c("متاسفانه تعداد درخواستی شما بیشتر از موجودی می باشد.")
                    .d("بازگشت", Dialog::dismiss)
                    .show();
        }
    }

    @Override
    public void b0(VendorItem vendorItem, int position) {
        // Limited-mode add. An item that needs install passes its install price and force-install
        // flag to the anonymous com.microsoft.clarity.ve.a subclass, whose overridden a(boolean)
        // forwards the flag to addLimitedItem. Any other item is added at once with needInstall
        // false.
        if (vendorItem.isNeed_install()) {
            com.microsoft.clarity.ve.a installDialog = new com.microsoft.clarity.ve.a(this, vendorItem.getInstall_price(), vendorItem.getForce_install()) {
                @Override
                protected void a(boolean needInstall) {
                    addLimitedItem(vendorItem, needInstall);
                }
            };
            installDialog.show();
        } else {
            addLimitedItem(vendorItem, false);
        }
    }

    @Override
    public void M0(VendorItem vendorItem, int position) {
        // Normal-mode minus control; see decreaseCartItem.
        decreaseCartItem(vendorItem);
    }

    @Override
    public void P0(VendorItem vendorItem, int position) {
        // Limited-mode plus control; see incrementLimitedItem.
        incrementLimitedItem(vendorItem);
    }

    @Override
    public void W0(VendorItem vendorItem, int position) {
        // Limited-mode minus control; see decreaseLimitedItem.
        decreaseLimitedItem(vendorItem);
    }

    @Override
    public void l0(VendorItem vendorItem, int position) {
        // Normal-mode add. Items that need install go first to ChooseServiceTypeActivity, and the
        // item comes back in onActivityResult to be added with the returned install flag. Other
        // items go straight into the cart with needInstall false.
        if (vendorItem.isNeed_install()) {
            Intent intent = new Intent(VendorsActivity.this, ChooseServiceTypeActivity.class)
                    .putExtra("VENDOR_ITEM", vendorItem);
            startActivityForResult(intent, serviceTypeRequestCode);
        } else {
            addVendorItemToCart(vendorItem, false);
        }
    }

    /**
     * Creates a cart row only when none is stored for this vendor item id. If one exists it is
     * left unchanged, yet the views are still refreshed and an add-to-cart log task still runs. A
     * new row copies product id, name and picture from the product field, and price, vendor,
     * address, service and depot details from the vendor item.
     */
    private void addVendorItemToCart(VendorItem vendorItem, boolean needInstall) {

        CartProduct item = cartRepository.p(vendorItem.getVendor_item_id());

        if (item == null) {
            item = new CartProduct();
            item.setVendorItemId(vendorItem.getVendor_item_id());
            item.setProductId(product.getId());
            item.setName(product.getName());
            item.setPic(product.getPic());
            item.setPrice(vendorItem.getPrice());
            item.setNeedInstall(needInstall ? 1 : 0);
            item.setVendorId(vendorItem.getVendor_id());
            item.setVendorName(vendorItem.getStore_name());
            item.setAddress(vendorItem.getAddress());
            item.setServiceAddress(vendorItem.getService_address());
            item.setAddressId(vendorItem.getAddress_id());
            item.setServiceTime(vendorItem.getService_time());
            item.setServiceType(vendorItem.getService_type());
            item.setDepotId(vendorItem.getDepot_id());
            // Tire products start at 2 units when the vendor has at least 2 in stock, otherwise at
            // 1, so stock 1 gives 1; non-tire products start at 1.
            if (product.isIs_tire()) {
                if (vendorItem.getStock() >= 2) {
                    item.setCount(2);
                } else {
                    item.setCount(1);
                }
            } else {
                item.setCount(1);
            }
            item.setIs_tire(product.isIs_tire() ? 1 : 0);
            cartRepository.u(item);
            preferences.g("CART_LAST_MODIFY_TIME", System.currentTimeMillis());
        }
        syncCartCounts();
        updateCartSummary();
        refreshCartBadge();
        // A new task object is built on each call because an AsyncTask instance can be executed
        // only once.
        new AddToCartTask().execute();
    }

    /**
     * Limited mode holds a single vendor. The first add while limitedItems is empty stores
     * selectedLimitedItem and one ProductOrderItem. Any later add only shows a message, until
     * decreaseLimitedItem empties the list. syncLimitedCounts runs in both cases, so the rows are
     * redrawn either way.
     */
    private void addLimitedItem(VendorItem vendorItem, boolean needInstall) {
        if (limitedItems.size() < 1) {
            selectedLimitedItem = vendorItem;
            if (product.isIs_tire()) {
                vendorItem.setLimitedCount(2);
            } else {
                vendorItem.setLimitedCount(1);
            }
            ProductOrderItem item = new ProductOrderItem();
            item.setId(vendorItem.getVendor_item_id());
            // The order item gets 2 for tires only when stock is at least 2; stock 1 gives a count
            // of 1.
            if (product.isIs_tire()) {
                if (vendorItem.getStock() >= 2) {
                    item.setCount(2);
                } else {
                    item.setCount(1);
                }
            } else {
                item.setCount(1);
            }
            // Install flag stored as 1 or 0, as in the cart path.
            item.setInstall_need(needInstall ? 1 : 0);
            limitedItems.add(item);
            updateLimitedSummary();
        } else {
            com.microsoft.clarity.pl.c
                    .e(this)
                    .c("امکان خرید از فروشنده ی دیگر مقدور نمی باشد.")
                    .d();
        }
        syncLimitedCounts();
    }

    private void incrementLimitedItem(VendorItem vendorItem) {
        // Reads index 0, so limitedItems must hold an entry when this is called. Only the row that
        // is the held selection is changed, using the same stock-then-max order as
        // incrementCartItem, but against limitedCount. The order item's count is kept equal to
        // that limitedCount.
        if (limitedItems.get(0).getId() == vendorItem.getVendor_item_id()) {
            if (vendorItem.getLimitedCount() < vendorItem.getStock()) {

                if (vendorItem.getLimitedCount() < vendorItem.getMax_per_order()) {
                    vendorItem.setLimitedCount(vendorItem.getLimitedCount() + 1);
                    limitedItems.get(0).setCount(vendorItem.getLimitedCount());
                } else {
                    com.microsoft.clarity.rl.c
                            .g(VendorsActivity.this, false)
                            .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                            .f("حداکثر میزان سفارش")
                            .c("متاسفانه امکان سفارش بیشتر از " + vendorItem.getMax_per_order() + " عدد برای این محصول از فروشنده انتخاب شده مقدور نمی باشد.")
                            .d("بازگشت", Dialog::dismiss)
                            .show();
                }



            } else {
                com.microsoft.clarity.rl.c
                        .g(VendorsActivity.this, false)
                        .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                        .f("اتمام موجودی")
                        .c("متاسفانه تعداد درخواستی شما بیشتر از موجودی می باشد.")
                        .d("بازگشت", Dialog::dismiss)
                        .show();
            }

        }
        // Runs whether or not the count changed, so the bar and the rows are redrawn after a
        // dialog as well.
        updateLimitedSummary();
        syncLimitedCounts();
    }

    /**
     * Lowers the held count by one when the row is the held selection. From 1 it drops to 0, and
     * the check below then empties limitedItems so a different vendor can be added. For example, 2
     * goes to 1 and keeps the entry; 1 goes to 0 and clears it.
     */
    private void decreaseLimitedItem(VendorItem vendorItem) {

        if (limitedItems.get(0).getId() == vendorItem.getVendor_item_id()) {
            if (vendorItem.getLimitedCount() > 1) {
                vendorItem.setLimitedCount(vendorItem.getLimitedCount() - 1);
                limitedItems.get(0).setCount(vendorItem.getLimitedCount());
            } else {
                vendorItem.setLimitedCount(0);
                limitedItems.get(0).setCount(0);
            }
        }
        // The check reads the row that was passed in, so any row whose limitedCount is 0 at this
        // point also empties limitedItems.
        if (vendorItem.getLimitedCount() == 0) {
            limitedItems.clear();
        }
        updateLimitedSummary();
        syncLimitedCounts();
    }

    /**
     * Above a count of 1, the stored count is lowered through cartRepository.z. At a count of 1,
     * cartRepository.d is called with the vendor item id and a remove-from-cart log task starts.
     * That task takes the product id read from the row before the call.
     */
    private void decreaseCartItem(VendorItem vendorItem) {
        CartProduct cartProduct = cartRepository.p(vendorItem.getVendor_item_id());
        if (cartProduct.getCount() > 1) {
            cartRepository.z(vendorItem.getVendor_item_id(), cartProduct.getCount() - 1);
        } else {
            cartRepository.d(vendorItem.getVendor_item_id());
            new RemoveFromCartTask(cartProduct.getProductId()).execute();
        }
        preferences.g("CART_LAST_MODIFY_TIME", System.currentTimeMillis());
        syncCartCounts();
        updateCartSummary();
        refreshCartBadge();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from ChooseServiceTypeActivity carry the vendor item in VENDOR_ITEM and the
        // install choice in NEED_INSTALL, with default false; other codes or a cancelled result
        // are ignored apart from the super call.
        if (requestCode == serviceTypeRequestCode && resultCode == RESULT_OK) {
            //noinspection ConstantConditions
            VendorItem item = (VendorItem) data.getSerializableExtra("VENDOR_ITEM");
            boolean needInstall = data.getBooleanExtra("NEED_INSTALL", false);
            addVendorItemToCart(item, needInstall);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the limited selection as the result on each back press, in either mode; onCreate
        // reads these same keys, so passing them into a later launch brings the selection back.
        setResult(RESULT_OK,
                new Intent().putExtra("LIMITED_ITEMS", (ArrayList<ProductOrderItem>) limitedItems)
                        .putExtra("SELECTED_LIMITED_VENDOR_ITEM", selectedLimitedItem));
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // ee and he open the cart only when cartRepository.h() is non-empty; otherwise a message
        // shows. ce does the same in normal mode, and in limited mode goes to
        // LimitedProductOrderInfoActivity with an order of the held limited items.
        if (view.getId() == com.microsoft.clarity.yd.f.de) {
            // This control acts as back, so it also returns the limited selection.
            onBackPressed();
        } else if (view.getId() == com.microsoft.clarity.yd.f.ee || view.getId() == com.microsoft.clarity.yd.f.he) {
            if (cartRepository.h().size() > 0) {
                startActivity(new Intent(VendorsActivity.this, CartActivity.class).putExtra("IS_LIMITED", product.getIs_limited()));
            } else {
                com.microsoft.clarity.pl.c
                        .e(this)
                        .c("سبد خرید خالی میباشد.")
                        .d();
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.ce) {
            if (product.getIs_limited() == 0) {
                if (cartRepository.h().size() > 0) {
                    startActivity(new Intent(VendorsActivity.this, CartActivity.class).putExtra("IS_LIMITED", product.getIs_limited()));
                } else {
                    com.microsoft.clarity.pl.c
                            .e(this)
                            .c("سبد خرید خالی میباشد.")
                            .d();
                }
            } else {
                // The order holds the same list instance as limitedItems, and selectedLimitedItem
                // and isOrgan travel with it.
                ProductOrder order = new ProductOrder();
                order.setItems(limitedItems);
                startActivity(new Intent(VendorsActivity.this, LimitedProductOrderInfoActivity.class).putExtra("PRODUCT_ORDER", order)
                        .putExtra("IS_LIMITED",product.getIs_limited())
                        .putExtra("SELECTED_LIMITED_VENDOR_ITEM", selectedLimitedItem)
                        .putExtra("IS_ORGAN", isOrgan));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.M);
        // All four extras must be read before initViews, which passes product.getUnit() to both
        // adapters, and before bindVendors, which reads product.getVendors().
        limitedItems = (List<ProductOrderItem>) getIntent().getSerializableExtra("LIMITED_ITEMS");
        selectedLimitedItem = (VendorItem) getIntent().getSerializableExtra("SELECTED_LIMITED_VENDOR_ITEM");
        product = (Product) getIntent().getSerializableExtra("PRODUCT");
        isOrgan = getIntent().getBooleanExtra("IS_ORGAN", false);
        cartRepository = com.microsoft.clarity.vk.a.k(this);
        preferences = new m(this);
        // Default-locale formatter used for the totals on the bottom bar.
        numberFormat = NumberFormat.getInstance();
        initViews();
        bindVendors();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes from the stored state on every resume rather than relying on counts from
        // before; only values 0 and 1 select a mode here, while refreshCartBadge runs for any
        // non-null product.
        if(product!= null){
            if(product.getIs_limited() == 0){
                updateCartSummary();
                syncCartCounts();
            }else if(product.getIs_limited() == 1){
                updateLimitedSummary();
                syncLimitedCounts();
            }
            refreshCartBadge();
        }

    }

    /**
     * The badge shows the sum of unit counts over the list from cartRepository.h(), not the number
     * of rows: counts 2 and 3 show 5, and a sum of 0 hides it. It is called in both modes.
     */
    private void refreshCartBadge() {
        int count = 0;
        List<CartProduct> list = cartRepository.h();
        for (CartProduct cartProduct : list) {
            count += cartProduct.getCount();
        }
        if (count > 0) {
            cartCountText.setText(String.valueOf(count));
            cartCountText.setVisibility(View.VISIBLE);
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Totals units and price times count over the list. For example, rows of (price 100, count 2)
     * and (price 50, count 1) give 3 orders and 250, formatted by numberFormat. An empty list
     * leaves the old text and only hides the bar.
     */
    private void updateCartSummary() {
        List<CartProduct> list = cartRepository.h();
        if (list.size() > 0) {
            int itemCount = 0;
            int totalPrice = 0;
            for (CartProduct cartProduct : list) {
                itemCount += cartProduct.getCount();
                totalPrice += cartProduct.getPrice() * cartProduct.getCount();
            }
            itemCountText.setText(itemCount + " سفارش");
            totalPriceText.setText("مبلغ کل : " + numberFormat.format(totalPrice) + " تومان");
            // The enter animation runs only when the bar is hidden, so repeated updates don't
            // restart it.
            if (cartBar.getVisibility() == View.GONE) {
                cartBar.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.a));
                cartBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartBar.getVisibility() == View.VISIBLE) {
                // Setting GONE in onAnimationEnd lets the exit animation play before the bar
                // leaves the layout.
                Animation animation = AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.b);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cartBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cartBar.startAnimation(animation);
            }
        }

    }

    /**
     * Same bar as updateCartSummary, but built from the single held order item. For example, a
     * count of 2 with a selectedLimitedItem price of 300 shows 2 orders and 600.
     */
    private void updateLimitedSummary() {
        if (limitedItems.size() > 0) {
            int itemCount = 0;
            int totalPrice = 0;
            itemCount += limitedItems.get(0).getCount();
            totalPrice += selectedLimitedItem.getPrice() * limitedItems.get(0).getCount();
            itemCountText.setText(itemCount + " سفارش");
            totalPriceText.setText("مبلغ کل : " + numberFormat.format(totalPrice) + " تومان");
            if (cartBar.getVisibility() == View.GONE) {
                cartBar.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.a));
                cartBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartBar.getVisibility() == View.VISIBLE) {
                // Hidden the same way as in updateCartSummary, after the exit animation ends.
                Animation animation = AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.b);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cartBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cartBar.startAnimation(animation);
            }
        }
    }

    /**
     * Attaches one adapter according to the mode: 0 is normal and any other value is limited. The
     * matching sync and summary then run, and the badge is drawn last.
     */
    private void bindVendors() {
        if (product.getIs_limited() == 0){
            vendorsList.setAdapter(normalAdapter);
            normalAdapter.D(product.getVendors());
            normalAdapter.l();
        }else{
            vendorsList.setAdapter(limitedAdapter);
            limitedAdapter.D(product.getVendors());
            limitedAdapter.l();
        }

        if (product.getIs_limited() == 0) {
            updateCartSummary();
            syncCartCounts();
        }else{
            updateLimitedSummary();
            syncLimitedCounts();
        }
        refreshCartBadge();
    }

    /**
     * Both adapters are built here, each with the product unit and this activity as listener, so
     * bindVendors only has to choose one.
     */
    private void initViews() {
        AppCompatImageView cartIcon = findViewById(com.microsoft.clarity.yd.f.ee);
        vendorsList = findViewById(com.microsoft.clarity.yd.f.ge);
        // The count text is also a click target; onClick handles it the same way as the cart icon.
        cartCountText = findViewById(com.microsoft.clarity.yd.f.he);
        cartBar = findViewById(com.microsoft.clarity.yd.f.fe);
        itemCountText = findViewById(com.microsoft.clarity.yd.f.ie);
        totalPriceText = findViewById(com.microsoft.clarity.yd.f.je);
        limitedAdapter = new x(product.getUnit());
        limitedAdapter.E(this);
        vendorsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        normalAdapter = new y0(product.getUnit());
        normalAdapter.E(this);
        vendorsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        cartIcon.setOnClickListener(this);
        cartCountText.setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.de).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.ce).setOnClickListener(this);
    }


    /**
     * Zeroes limitedCount on every vendor row, then copies the held order item's count onto the
     * row with the matching vendor item id, so at most one row shows a count. When the product has
     * no vendors, nothing is touched, including the adapter.
     */
    private void syncLimitedCounts() {
        if (product.getVendors().size() > 0) {
            for (VendorItem vendorItem : product.getVendors()) {
                vendorItem.setLimitedCount(0);
            }
            for (VendorItem vendorItem : product.getVendors()) {
                if (limitedItems.size() > 0 && limitedItems.get(0).getId() == vendorItem.getVendor_item_id()) {
                    vendorItem.setLimitedCount(limitedItems.get(0).getCount());
                    break;
                }
            }
            limitedAdapter.l();
        }
    }

    /**
     * Same reset-then-copy pattern for cart counts: each stored row sets the count of the first
     * vendor row with an equal vendor item id, and vendor rows without a match stay at 0.
     */
    private void syncCartCounts() {
        if (product.getVendors().size() > 0) {
            for (VendorItem vendorItem : product.getVendors()) {
                vendorItem.setCartCount(0);
            }
            List<CartProduct> list = cartRepository.h();
            for (CartProduct cartProduct : list) {
                for (VendorItem vendorItem : product.getVendors()) {
                    if (cartProduct.getVendorItemId() == vendorItem.getVendor_item_id()) {
                        vendorItem.setCartCount(cartProduct.getCount());
                        break;
                    }
                }
            }
            normalAdapter.l();
        }
    }

    // Sends the add-to-cart log event for the current product.
    private class AddToCartTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        /**
         * Created in onPreExecute on the main thread and used in doInBackground; AsyncTask.execute
         * guarantees that order.
         */
        private com.microsoft.clarity.ae.a apiRequest;

        /**
         * Event name handed to the request constructor; it is the only difference from
         * RemoveFromCartTask apart from the call made in doInBackground.
         */
        private final String logEventName = "va_add_to_cart_log";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            apiRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), logEventName);
            // The request and this task, as the receiver of the a, b and c callbacks, go through
            // the com.microsoft.clarity.wk.e chain before the background step starts.
            com.microsoft.clarity.wk.e
                    .m(VendorsActivity.this)
                    .l(apiRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected Void doInBackground(Object... objects) {

            // apiRequest.C receives the id of the activity's product field as it is when the task
            // runs.
            apiRequest.C( product.getId());
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }

        @Override
        public void b(Exception error, int error_code, String error_mesage, String error_description, com.microsoft.clarity.rl.c errorDialog) {
            // On error the task is cancelled; nothing follows after the isFinishing check, so both
            // paths end the same way.
            cancel(true);

            if (isFinishing()) return;

        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {

        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {

        }
    }

    // Sends the remove-from-cart log event for the given product.
    private class RemoveFromCartTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a apiRequest;

        private final String logEventName = "va_remove_from_cart_log";

        /**
         * Captured at construction because decreaseCartItem reads it from the cart row before that
         * row is passed to cartRepository.d.
         */
        private int productId;

        public RemoveFromCartTask(int productId) {
            this.productId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            apiRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), logEventName);
            com.microsoft.clarity.wk.e
                    .m(VendorsActivity.this)
                    .l(apiRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected Void doInBackground(Object... objects) {

            // apiRequest.o0 receives the captured product id rather than reading the activity's
            // product field.
            apiRequest.o0(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }

        @Override
        public void b(Exception error, int error_code, String error_mesage, String error_description, com.microsoft.clarity.rl.c errorDialog) {
            // Same error handling as AddToCartTask: the task is cancelled and nothing else runs.
            cancel(true);

            if (isFinishing()) return;

        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {

        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {

        }
    }


}
