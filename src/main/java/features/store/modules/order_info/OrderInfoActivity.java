/*
 * Collects delivery details for the cart and hands a built ProductOrder to PaymentActivity.
 * onCreate reads intent extras and gets the cart manager, then initViews wires the views and an
 * empty shipping-type adapter, and then ShippingTypesTask fills that adapter from the network.
 * Picker dialogs call back into this activity (a, c, f0, d, M), and each callback stores the
 * choice in a selected* field and updates the matching text or card. onClick reads those fields to
 * decide whether submitOrder may run, and submitOrder turns every cart line into a
 * ProductOrderItem. Delivery date, place and shipping are added only when at least one cart
 * product needs no installation.
 */
package features.store.modules.order_info;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.be.h;
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.l;
import com.microsoft.clarity.zd.q0;

import features.store.model.Agency;
import features.store.model.ProductOrder;
import features.store.model.ProductOrderItem;
import features.store.model.ShippingType;
import features.store.model.VendorItem;
import features.store.modules.payment.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

import shared.common.model.Address;
import shared.common.model.Day;
import shared.common.model.Hour;
import shared.common.model.cart.CartProduct;
import shared.common.utils.RtlGridLayoutManager;

public class OrderInfoActivity extends b implements View.OnClickListener, com.microsoft.clarity.al.b.d, com.microsoft.clarity.ee.a.c,
        com.microsoft.clarity.hl.c.b, com.microsoft.clarity.nl.b.b_2, q0.a {
    /**
     * Built in onCreate; its c() value is the argument to the shipping-types request.
     */
    private l sessionHelper;
    private Agency selectedAgency;
    private Address selectedAddress;
    private Day selectedDay;
    private Hour selectedHour;
    /**
     * Delivery mode: false (the default) means delivery to selectedAddress, true means pickup at
     * selectedAgency. It picks which card pair is shown and which id submitOrder sends.
     */
    private boolean isAgencyDelivery;
    private AppCompatImageView addressIcon;
    private AppCompatImageView agencyIcon;
    private CardView addressCard;
    private CardView agencyCard;
    private CardView addressInfoCard;
    private AppCompatTextView dateText;
    private AppCompatTextView timeText;
    private AppCompatTextView addressTitleText;
    private AppCompatTextView addressText;
    private AppCompatTextView addressPhoneText;
    private CardView agencyInfoCard;
    private AppCompatTextView agencyNameText;
    private AppCompatTextView agencyAddressText;
    private AppCompatTextView agencyPhoneText;
    private RecyclerView productsList;
    private AppCompatTextView shippingHintText;
    /**
     * Read from the IS_LIMITED extra, default 0, and passed unchanged to PaymentActivity.
     */
    private int isLimited;
    /**
     * Id of the shipping type last chosen through M; stays 0 until a choice is made and is sent
     * only for address delivery.
     */
    private int shippingTypeId = 0;
    /**
     * Read from the IS_TIRE extra, default false, and forwarded to PaymentActivity.
     */
    private boolean isTire;
    private VendorItem vendorItem;
    /**
     * Starts as the same empty list given to the adapter; ShippingTypesTask replaces it with the
     * fetched list before refreshShippingList runs.
     */
    private List<ShippingType> shippingTypes;
    private q0 adapter;
    private com.microsoft.clarity.vk.a cartManager;
    private h binding;

    /**
     * Filters the CartProduct list from cartManager.h() to entries whose getNeedInstall() is
     * nonzero. Its size is compared with the full list to tell whether every product needs
     * installation.
     */
    private List<CartProduct> getProductsNeedingInstall() {
        final ArrayList<CartProduct> arrayList = new ArrayList<CartProduct>();
        for (final CartProduct cartProduct : (List<CartProduct>) this.cartManager.h()) {
            if (cartProduct.getNeedInstall() != 0) {
                arrayList.add(cartProduct);
            }
        }
        return arrayList;
    }

    /**
     * Complement of getProductsNeedingInstall: keeps entries whose getNeedInstall() is exactly 0.
     * A new list is built on each call, so the two calls in initViews scan the cart twice.
     */
    private List<CartProduct> getProductsWithoutInstall() {
        final ArrayList<CartProduct> arrayList = new ArrayList<CartProduct>();
        for (final CartProduct cartProduct : (List<CartProduct>) this.cartManager.h()) {
            if (cartProduct.getNeedInstall() == 0) {
                arrayList.add(cartProduct);
            }
        }
        return arrayList;
    }

    /**
     * Called only after the shipping types have loaded: it reveals the F8 view and hands the
     * current shippingTypes list to the adapter through E.
     */
    private void refreshShippingList() {
        this.findViewById(com.microsoft.clarity.yd.f.F8).setVisibility(View.VISIBLE);
        this.adapter.E(this.shippingTypes);
    }

    /**
     * Must run after setContentView and before ShippingTypesTask starts, because it creates the
     * adapter that refreshShippingList later uses.
     */
    private void initViews() {
        this.dateText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.N8);
        this.timeText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.P8);
        this.addressIcon = (AppCompatImageView)this.findViewById(com.microsoft.clarity.yd.f.D8);
        this.agencyIcon = (AppCompatImageView)this.findViewById(com.microsoft.clarity.yd.f.C8);
        this.addressCard = (CardView)this.findViewById(com.microsoft.clarity.yd.f.w8);
        this.agencyCard = (CardView)this.findViewById(com.microsoft.clarity.yd.f.x8);
        this.addressInfoCard = (CardView)this.findViewById(com.microsoft.clarity.yd.f.y8);
        this.addressTitleText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.J8);
        this.addressText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.H8);
        this.addressPhoneText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.I8);
        this.agencyInfoCard = (CardView)this.findViewById(com.microsoft.clarity.yd.f.z8);
        this.agencyNameText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.M8);
        this.agencyAddressText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.K8);
        this.agencyPhoneText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.L8);
        this.shippingHintText = (AppCompatTextView)this.findViewById(com.microsoft.clarity.yd.f.O8);
        this.productsList = (RecyclerView)this.findViewById(com.microsoft.clarity.yd.f.G8);
        // The binding.b section is hidden when every cart product needs installation, because then
        // there is nothing to deliver separately.
        this.binding.b.setVisibility((this.getProductsWithoutInstall().size() == 0) ? View.GONE : View.VISIBLE);
        if (this.getProductsWithoutInstall().size() > 0) {
            this.binding.C.setText("انتخاب ادرس برای کالاهای بدون نصب");
            this.binding.D.setText("زمان تحویل محصولات بدون خدمات نصب");
        }
        // The same list object is kept in the field and given to the adapter, so both start empty
        // until the network result replaces the field.
        final ArrayList<ShippingType> shippingTypeList = new ArrayList<ShippingType>();
        this.shippingTypes = shippingTypeList;
        (this.adapter = new q0(shippingTypeList, this.shippingTypeId)).F(this);
        this.productsList.setNestedScrollingEnabled(false);
        this.productsList.setLayoutManager(new RtlGridLayoutManager(this, 2));
        // Spacing of 16dp converted to pixels: densityDpi/160 gives the scale factor, so at 480
        // dpi the gap is 480/160*16 = 48 px between the two grid columns.
        this.productsList.addItemDecoration(new com.microsoft.clarity.pl.g(2, (int)(this.getResources().getDisplayMetrics().densityDpi / 160.0f * 16.0f), true, 0));
        this.productsList.setAdapter(this.adapter);
        // Each clickable view routes to onClick, which branches on the view id.
        this.addressCard.setOnClickListener(this);
        this.agencyCard.setOnClickListener(this);
        this.addressInfoCard.setOnClickListener(this);
        this.agencyInfoCard.setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.E8).setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.t8).setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.s8).setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.A8).setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.B8).setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.u8).setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.v8).setOnClickListener(this);
        this.findViewById(com.microsoft.clarity.yd.f.r8).setOnClickListener(this);
    }

    /**
     * Builds the order in two parts: one item per cart product with its own service data, then
     * order-level delivery fields. It then starts PaymentActivity with the order and the
     * pass-through flags.
     */
    private void submitOrder() {
        final ProductOrder productOrder = new ProductOrder();
        final ArrayList<ProductOrderItem> items = new ArrayList<ProductOrderItem>();
        for (final CartProduct cartProduct : (List<CartProduct>) this.cartManager.h()) {
            final ProductOrderItem item = new ProductOrderItem();
            item.setId(cartProduct.getVendorItemId());
            item.setCount(cartProduct.getCount());
            item.setInstall_need(cartProduct.getNeedInstall());
            item.setPrice(cartProduct.getPrice());
            item.setSjt_docs_required(cartProduct.getSjt_docs_required());
            item.setIs_organization(cartProduct.getIs_organization());
            // A non-empty service type means the product carries its own service schedule. A null
            // or empty service type gives service_type -1 and no schedule fields.
            if (cartProduct.getServiceType() != null && cartProduct.getServiceType().length() > 0) {
                // Only this exact literal maps to service type 0 and later to a depot id; any
                // other non-empty value maps to 1 and an address id.
                if (cartProduct.getServiceType().equals("ثابت")) {
                    item.setService_type(0);
                }
                else {
                    item.setService_type(1);
                }
                // Service time is stored as "<time> _<date>;<dayId>,<timeId>"
                final String[] serviceTimeParts = cartProduct.getServiceTime().split(";");
                // Worked trace: a service time of "T _D;3,7" splits on ";" into "T _D" and "3,7",
                // so day_id = 3 and time_id = 7. The first part split on " _" gives time "T" and
                // date "D". A value without ";" or "," throws here.
                final String[] dayTimeIds = serviceTimeParts[1].split(",");
                item.setDay_id(Integer.parseInt(dayTimeIds[0]));
                item.setTime_id(Integer.parseInt(dayTimeIds[1]));
                item.setTime(serviceTimeParts[0].split(" _")[0]);
                item.setDate(serviceTimeParts[0].split(" _")[1]);
                if (cartProduct.getServiceType().equals("ثابت")) {
                    item.setDepot_id(cartProduct.getDepotId());
                }
                else {
                    item.setAddress_id(cartProduct.getAddressId());
                }
            }
            else {
                item.setService_type(-1);
            }
            items.add(item);
        }
        productOrder.setItems(items);
        // Delivery details only apply when some products ship without installation
        if (this.getProductsNeedingInstall().size() != this.cartManager.h().size()) {
            productOrder.setDate(this.getDeliveryDateTime());
            // Delivery type 1 is agency pickup and 0 is address delivery; agency orders always
            // send shipping 0, whatever type was chosen in the list.
            productOrder.setDelivery_type(this.isAgencyDelivery ? 1 : 0);
            if (!this.isAgencyDelivery) {
                productOrder.setAddress_id(this.selectedAddress.getId());
                productOrder.setShipping(this.shippingTypeId);
            }
            else {
                productOrder.setDepot_id(String.valueOf(this.selectedAgency.getId()));
                productOrder.setShipping(0);
            }
        }
        this.startActivity(new Intent(this, PaymentActivity.class).putExtra("PRODUCT_ORDER", productOrder).putExtra("IS_LIMITED", this.isLimited).putExtra("IS_TIRE", this.isTire));
    }

    @Override
    public void M(final ShippingType selectedShippingType) {
        this.shippingTypeId = selectedShippingType.getId();
    }

    /**
     * Joins the Gregorian day with the hour's start time, separated by a space. An empty string is
     * returned unless both a day and an hour are chosen.
     */
    public String getDeliveryDateTime() {
        if (this.selectedDay != null && this.selectedHour != null) {
            return this.selectedDay.getGeorgian() + " " + this.selectedHour.getStart_ts();
        }
        return "";
    }

    @Override
    public void a(final Address selectedAddress) {
        this.selectedAddress = selectedAddress;
        this.addressTitleText.setText(selectedAddress.getTitle());
        this.addressText.setText(selectedAddress.getAddress());
        this.addressPhoneText.setText(selectedAddress.getAddress_phone());
        this.addressCard.setVisibility(View.GONE);
        this.addressInfoCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(final Agency selectedAgency) {
        this.selectedAgency = selectedAgency;
        this.agencyNameText.setText(selectedAgency.getName());
        this.agencyAddressText.setText(selectedAgency.getAddress());
        this.agencyPhoneText.setText(selectedAgency.getPhone());
        this.agencyCard.setVisibility(View.GONE);
        this.agencyInfoCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void d(final Hour selectedHour) {
        // The shown range reads "from start to stop" using the hour's start and stop times.
        this.selectedHour = selectedHour;
        this.timeText.setText("از " + selectedHour.getStart_ts() + " تا " + selectedHour.getStop_ts());
    }

    @Override
    public void f0(final Day selectedDay) {
        this.selectedDay = selectedDay;
        this.dateText.setText(selectedDay.getJalali());
        this.selectedHour = null;
        this.timeText.setText(null);
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == com.microsoft.clarity.yd.f.E8) {
            this.onBackPressed();
        }
        else if (id == com.microsoft.clarity.yd.f.t8) {
            this.isAgencyDelivery = false;
            this.addressIcon.setImageResource(com.microsoft.clarity.yd.d.m);
            this.addressIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.b));
            this.agencyIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            this.agencyIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.k));
            this.agencyCard.setVisibility(View.GONE);
            this.agencyInfoCard.setVisibility(View.GONE);
            // The pick card and the info card are exclusive: exactly one is visible, chosen by
            // whether an address was already picked.
            this.addressCard.setVisibility((this.selectedAddress == null) ? View.VISIBLE : View.GONE);
            this.addressInfoCard.setVisibility((this.selectedAddress != null) ? View.VISIBLE : View.GONE);
            // The shipping hint is shown only in address mode; the agency branch hides it.
            this.shippingHintText.setVisibility(View.VISIBLE);
        }
        else if (id == com.microsoft.clarity.yd.f.s8) {
            this.isAgencyDelivery = true;
            this.agencyIcon.setImageResource(com.microsoft.clarity.yd.d.m);
            this.agencyIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.b));
            this.addressIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            this.addressIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.k));
            this.addressCard.setVisibility(View.GONE);
            this.addressInfoCard.setVisibility(View.GONE);
            this.agencyCard.setVisibility((this.selectedAgency == null) ? View.VISIBLE : View.GONE);
            this.agencyInfoCard.setVisibility((this.selectedAgency == null) ? View.GONE : View.VISIBLE);
            this.shippingHintText.setVisibility(View.GONE);
        }
        else if (id == com.microsoft.clarity.yd.f.w8 || id == com.microsoft.clarity.yd.f.y8) {
            final Bundle arguments = new Bundle();
            arguments.putSerializable("TITLE", "انتخاب محل تحویل سفارش");
            // The picker is built with false and given this activity through X2, so its result
            // arrives in a(Address).
            final com.microsoft.clarity.al.b addressSelectDialog = new com.microsoft.clarity.al.b(false);
            addressSelectDialog.X2(this);
            addressSelectDialog.setArguments(arguments);
            addressSelectDialog.show(this.getSupportFragmentManager(), addressSelectDialog.getTag());
        }
        else if (id == com.microsoft.clarity.yd.f.x8 || id == com.microsoft.clarity.yd.f.z8) {
            // The agency picker reports back through c(Agency) after V2 registers this activity.
            final com.microsoft.clarity.ee.a agencySelectDialog = new com.microsoft.clarity.ee.a();
            agencySelectDialog.V2(this);
            agencySelectDialog.show(this.getSupportFragmentManager(), agencySelectDialog.getTag());
        }
        else if (id == com.microsoft.clarity.yd.f.A8) {
            // Opens a map search URL with the address coordinates as "lat,lng" through a generic
            // VIEW intent.
            this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + this.selectedAddress.getLat() + "," + this.selectedAddress.getLng())));
        }
        else if (id == com.microsoft.clarity.yd.f.B8) {
            this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + this.selectedAgency.getLat() + "," + this.selectedAgency.getLng())));
        }
        else if (id == com.microsoft.clarity.yd.f.u8) {}
        else if (id == com.microsoft.clarity.yd.f.v8) {
            // The hour picker needs a chosen day and at least one hour in it. Otherwise a message
            // asks for a date first, or for another day because this one is full.
            if (this.selectedDay != null) {
                if (this.selectedDay.getHours().size() > 0) {
                    final Bundle hourArguments = new Bundle();
                    hourArguments.putString("TITLE", "ساعت تحویل سفارش");
                    // The day's hours, and the current hour when one is set, go to the picker; its
                    // choice returns through d(Hour).
                    hourArguments.putSerializable("TIMES", (ArrayList) this.selectedDay.getHours());
                    if (this.selectedHour != null) {
                        hourArguments.putSerializable("CURRENT_TIME", this.selectedHour);
                    }
                    final com.microsoft.clarity.nl.b hourSelectDialog = new com.microsoft.clarity.nl.b();
                    hourSelectDialog.setArguments(hourArguments);
                    hourSelectDialog.R2(this);
                    hourSelectDialog.show(this.getSupportFragmentManager(), hourSelectDialog.getTag());
                }
                else {
                    com.microsoft.clarity.pl.c.e(this).c("ظرفیت روز انتخاب شده پر شده است. لطفا روز دیگری را انتخاب کنید.").d();
                }
            }
            else {
                com.microsoft.clarity.pl.c.e(this).c("ابتدا تاریخ را مشخص کنید.").d();
            }
        }
        else if (id == com.microsoft.clarity.yd.f.r8) {
            // Submission needs no delivery place when every cart product needs installation.
            // Otherwise the current mode must have its matching address or agency selected, and
            // only the selection of the active mode counts.
            if (this.getProductsNeedingInstall().size() == this.cartManager.h().size()) {
                this.submitOrder();
            }
            else if ((!this.isAgencyDelivery && this.selectedAddress != null) || (this.isAgencyDelivery && this.selectedAgency != null)) {
                this.submitOrder();
            }
            else {
                com.microsoft.clarity.pl.c.e(this).c("محل تحویل سفارش را مشخص کنید.").d();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The binding is created and shown before initViews, which reads its views.
        this.setContentView((this.binding = com.microsoft.clarity.be.h.c(this.getLayoutInflater())).b());
        this.cartManager = com.microsoft.clarity.vk.a.k(this);
        this.isLimited = this.getIntent().getIntExtra("IS_LIMITED", 0);
        this.isTire = this.getIntent().getBooleanExtra("IS_TIRE", false);
        this.sessionHelper = new l(this.getApplicationContext());
        // Read from the VENDOR_ITEM extra; the methods shown here never read it again.
        this.vendorItem = (VendorItem)this.getIntent().getSerializableExtra("VENDOR_ITEM");
        this.initViews();
        // Shipping types are fetched only after initViews has created the adapter that the result
        // fills.
        new ShippingTypesTask().execute(new Object[0]);
    }

    /**
     * Loads the list of shipping types off the main thread and shows a loading dialog while it
     * runs. Through a, b and c it also receives the error-dialog callbacks from the e helper that
     * it registers with in onPreExecute.
     */
    private class ShippingTypesTask extends AsyncTask<Object, Void, List<ShippingType>> implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.ae.a requester;
        private com.microsoft.clarity.rl.b loadingDialog;
        private final String cacheKey;

        @Override
        public void a(final com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            OrderInfoActivity.this.finish();
        }

        @Override
        public void b(final Exception ex, final int responseCode, final String message, final String details, final com.microsoft.clarity.rl.c errorDialog) {
            // On a failed request the task is cancelled. The dialogs are touched only while the
            // activity is still alive, and response code 401 goes to pl.b.d instead of the error
            // dialog.
            this.cancel(true);
            if (!OrderInfoActivity.this.isFinishing()) {
                this.loadingDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(OrderInfoActivity.this);
                }
                else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(final com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // Retry starts a new task instance, because an AsyncTask instance can run only once;
            // the new task also builds its own loading dialog.
            new ShippingTypesTask().execute(new Object[0]);
        }

        @Override
        protected List<ShippingType> doInBackground(final Object... params) {
            // Runs on the background thread, passing sessionHelper.c() to the requester's a0 call,
            // and returns its list.
            return this.requester.a0(OrderInfoActivity.this.sessionHelper.c());
        }

        /**
         * Runs on the main thread through onPostExecute: it swaps in the fetched list, makes the
         * list view visible and closes the loading dialog.
         */
        protected void handleResult(final List<ShippingType> list) {
            super.onPostExecute(list);
            OrderInfoActivity.this.shippingTypes = list;
            OrderInfoActivity.this.refreshShippingList();
            this.loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final List<ShippingType> result) {
            this.handleResult(result);
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog is built with false and shown before the request starts; each way
            // out of the task either dismisses it or finishes the activity.
            super.onPreExecute();
            (this.loadingDialog = new com.microsoft.clarity.rl.b(OrderInfoActivity.this, false)).show();
            // The requester is built with this task's cache key and then attached to the e helper
            // together with this task as its error listener.
            this.requester = new com.microsoft.clarity.ae.a(OrderInfoActivity.this.getApplicationContext(), this.cacheKey);
            com.microsoft.clarity.wk.e.m(OrderInfoActivity.this).l(this.requester).j(this).e();
        }

        private ShippingTypesTask() {
            // The fixed key "shipping_types" is what each new task, including retries, passes to
            // its requester.
            this.cacheKey = "shipping_types";
        }
    }
}
