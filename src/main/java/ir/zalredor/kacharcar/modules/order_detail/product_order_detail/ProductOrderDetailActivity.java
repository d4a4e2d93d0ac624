/*
 * Shows one submitted product order. onCreate reads the order id from the launching intent, binds
 * the views and starts OrderDetailTask, whose onPostExecute stores the fetched order and calls
 * showOrderDetails to fill the screen. The order field stays null until that fetch succeeds, and
 * onClick reads it to open maps, ticket screens or the clipboard. The item-level callbacks instead
 * work from the ProductSubmittedOrderItem passed in. Both inner tasks share one pattern: a
 * progress dialog, a tagged request wired to a callback helper, a background call keyed by
 * orderId, and retry, close or response-code-401 paths on failure.
 */
package ir.zalredor.kacharcar.modules.order_detail.product_order_detail;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import features.store.model.OrderDetailResponse;
import features.store.model.OrderInstallmentDetail;
import features.store.model.ProductSubmittedOrder;
import features.store.model.ProductSubmittedOrderItem;
import features.store.modules.description.DescriptionActivity;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.model.FactorResponse;
import ir.zalredor.kacharcar.modules.order_detail.NewOrderTicketActivity;
import ir.zalredor.kacharcar.modules.order_detail.ProductOrderDetailTicketsActivity;

import java.text.NumberFormat;

/**
 * Serves as the click listener for the screen's buttons and implements the item-level methods G0,
 * Z, K0, C, R and L0, each taking one ProductSubmittedOrderItem; initViews passes this activity to
 * the items adapter through E.
 */
public class ProductOrderDetailActivity extends com.microsoft.clarity.i.b implements View.OnClickListener,
        com.microsoft.clarity.yh.c.b {
    private com.microsoft.clarity.ai.a binding;
    /**
     * Read once from the ORDER_ID extra, falling back to 0 when the extra is absent, and sent
     * unchanged to both background requests and both ticket screens.
     */
    private int orderId;
    /**
     * Null until OrderDetailTask.onPostExecute assigns the response data; showOrderDetails and the
     * order-based branches of onClick read it after that point.
     */
    private ProductSubmittedOrder order;
    private com.microsoft.clarity.yh.c itemsAdapter;
    private AppCompatTextView titleText,
            statusText,
            timeText,
            addressText,
            addressPhoneText,
            descriptionText,
            totalPriceText,
            deliveryCostText,
            totalDiscountText,
            payableText,
            payTypeText,
            trackingCodeText;
    private LinearLayoutCompat trackingCodeLayout,
            installmentLayout;
    /**
     * Default-locale formatter used for every amount shown; in a US-English locale 1250000 becomes
     * "1,250,000" before the currency suffix is appended.
     */
    private NumberFormat numberFormat;
    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {// onCreate(...)
        super.onCreate(savedInstanceState);
        binding = com.microsoft.clarity.ai.a.c(getLayoutInflater());
        setContentView(binding.b());
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        numberFormat = NumberFormat.getInstance();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initViews();
        // The fetch starts only after initViews, because its onPostExecute writes into the text
        // views that initViews looks up.
        new OrderDetailTask().execute();

    }// onCreate(...)

    private void initViews() {// initViews()
        RecyclerView itemRecycler = findViewById(R.id.product_order_detail_rcv_items);
        titleText = findViewById(R.id.product_order_detail_txt_title);
        statusText = findViewById(R.id.product_order_detail_status);
        timeText = findViewById(R.id.product_order_detail_time);
        addressText = findViewById(R.id.product_order_detail_txt_address);
        addressPhoneText = findViewById(R.id.product_order_detail_txt_address_phone);
        descriptionText = findViewById(R.id.product_order_detail_txt_user_description);

        totalPriceText = findViewById(R.id.product_order_detail_txt_total_price);
        deliveryCostText = findViewById(R.id.product_order_detail_txt_delivery_cost);
        totalDiscountText = findViewById(R.id.product_order_detail_txt_total_discount);
        payableText = findViewById(R.id.product_order_detail_txt_payable);
        payTypeText = findViewById(R.id.product_order_detail_txt_pay_type);
        trackingCodeText = findViewById(R.id.product_order_detail_tracking_code);
        trackingCodeLayout = findViewById(R.id.product_order_detail_ll_tracking_code);
        installmentLayout = findViewById(R.id.llInstallmentInfo);
        itemsAdapter = new com.microsoft.clarity.yh.c();
        itemsAdapter.E(this);
        // Nested scrolling is turned off so the item list scrolls along with its parent rather
        // than on its own.
        itemRecycler.setNestedScrollingEnabled(false);
        itemRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        itemRecycler.setAdapter(itemsAdapter);

        // All five clickable views share the single onClick switch, which branches on the view id.
        findViewById(R.id.product_order_detail_btn_ticket).setOnClickListener(this);
        findViewById(R.id.product_order_detail_btn_factor).setOnClickListener(this);
        findViewById(R.id.product_order_detail_img_back).setOnClickListener(this);
        findViewById(R.id.product_order_detail_img_address_location).setOnClickListener(this);
        findViewById(R.id.product_order_detail_img_copy).setOnClickListener(this);

    }// initViews()

    /**
     * The summary block takes one of two shapes depending on whether the first item carries
     * installment details, and the root layout is revealed only at the end, after the fields are
     * set.
     */
    private void showOrderDetails() {// showOrderDetails()
        // For orderId 42 the title is the fixed prefix followed by "42#".
        titleText.setText("سفارش " + orderId + "#");
        // A null tracking code hides the tracking row, so its text is set only when there is a
        // code to show.
        if (order.getTracking_code() != null) {
            trackingCodeText.setText(order.getTracking_code());
            trackingCodeLayout.setVisibility(View.VISIBLE);
        } else
            trackingCodeLayout.setVisibility(View.GONE);

        // Items and order status reach the adapter through D, followed by l. Both run before the
        // empty-list check, so an empty list is still handed to the adapter.
        itemsAdapter.D(order.getItems(), order.getStatus());
        itemsAdapter.l();

        // With no items, the summary, status, time, address, description and ticket button keep
        // whatever the layout defines, and only the root is revealed.
        if (order.getItems().size() > 0) {
            // Only the first item is checked. When it has installment details, the totals come
            // from that item's installment record rather than the order, and binding views f, c
            // and e are hidden.
            if (order.getItems().get(0).getInstallment_details() != null) {
                installmentLayout.setVisibility(View.VISIBLE);
                OrderInstallmentDetail orderInstallmentDetail= order.getItems().get(0).getInstallment_details();
                // Percent and month values are appended as plain numbers, while money values go
                // through numberFormat. Payable shows the installment final price, and payTypeText
                // is not set in this branch.
                totalPriceText.setText(numberFormat.format(orderInstallmentDetail.getPrice())+" تومان");
                binding.G.setText(orderInstallmentDetail.getMonthly_profit()+" درصد");
                binding.E.setText(orderInstallmentDetail.getMonth()+" ماه");
                binding.D.setText(numberFormat.format(orderInstallmentDetail.getMonthly_payment())+" تومان");
                binding.F.setText(numberFormat.format(orderInstallmentDetail.getPre_payment())+" تومان");
                binding.C.setText(numberFormat.format(orderInstallmentDetail.getInstallation_costs())+" تومان");
                binding.u.setText(numberFormat.format(order.getDelivery_cost())+" تومان");
                payableText.setText(numberFormat.format(orderInstallmentDetail.getFinal_price())+" تومان");
                binding.f.setVisibility(View.GONE);
                binding.c.setVisibility(View.GONE);
                binding.e.setVisibility(View.GONE);

            } else {
                // Without installments, each optional row is hidden when its amount is exactly 0
                // and otherwise shows the formatted amount. For example, a delivery cost of 15000
                // shows as "15,000" plus the suffix, while 0 hides binding.b.
                installmentLayout.setVisibility(View.GONE);
                totalPriceText.setText(numberFormat.format(order.getPrice()) + " تومان");
                if (order.getDelivery_cost() == 0)
                    binding.b.setVisibility(View.GONE);
                else
                    deliveryCostText.setText(numberFormat.format(order.getDelivery_cost()) + " تومان");

                if (order.getTravel_expenses() == 0) {
                    binding.f.setVisibility(View.GONE);
                } else
                    binding.z.setText(numberFormat.format(order.getTravel_expenses()) + " تومان");

                if (order.getDis_amount() == 0)
                    binding.c.setVisibility(View.GONE);
                else
                    totalDiscountText.setText(numberFormat.format(order.getDis_amount()) + " تومان");

                payableText.setText(numberFormat.format(order.getFinal_price()) + " تومان");
                // Pay type 0 takes the first label, and any other value, not only 1, takes the
                // second.
                payTypeText.setText(order.getPay_type() == 0 ? "در محل" : "آنلاین");
            }
            statusText.setText(order.getStatus_text());
            // An existing time slot is shown as start and stop joined by " - ", and a missing one
            // clears the text.
            if (order.getTime() != null)
                timeText.setText(order.getTime().getStart_ts() + " - " + order.getTime().getStop_ts());
            else
                timeText.setText(null);

            // address and phone depend on how the order is delivered
            switch (order.getDeliver_type()) {
                // Types 0 and 3 both show the order's own address and phone. Type 1 puts the depot
                // name and depot address on separate lines with the depot phone, type 2 uses the
                // vendor's, and any other value leaves both texts untouched.
                case 0:
                    addressText.setText(order.getAddress());
                    addressPhoneText.setText(order.getAddress_phone());
                    break;
                case 1:
                    addressText.setText(order.getDepot() + "\n" + order.getDepot_address());
                    addressPhoneText.setText(order.getDepot_phone());
                    break;
                case 2:
                    addressText.setText(order.getVendor_address());
                    addressPhoneText.setText(order.getVendor_phone());
                    break;
                case 3:
                    addressText.setText(order.getAddress());
                    addressPhoneText.setText(order.getAddress_phone());
                    break;
            }
            descriptionText.setText(order.getText());
            // The ticket button is made visible only when the status text contains one of three
            // fixed substrings. It is never hidden here, so other statuses keep the layout's own
            // visibility.
            if (order.getStatus_text().contains("تایید شده") || order.getStatus_text().contains("ثبت شده") ||
                    order.getStatus_text().contains("درخواست کنسلی مشتری"))
                findViewById(R.id.product_order_detail_btn_ticket).setVisibility(View.VISIBLE);
        }
        // Runs whether or not the order had items, so the screen appears even for an empty order.
        findViewById(R.id.product_order_detail_ll_root).setVisibility(View.VISIBLE);
    }// showOrderDetails()

    /**
     * Opens a maps search for the item's depot coordinates when it has a depot address, and
     * otherwise for the item's own address coordinates, passed as "lat,lng" in the query
     * parameter.
     */
    @Override
    public void G0(ProductSubmittedOrderItem productSubmittedOrderItem) {
        if (productSubmittedOrderItem.getDepot_address() != null)
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + productSubmittedOrderItem.getDepot_address().getLat() + "," + productSubmittedOrderItem.getDepot_address().getLng())));
        else
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + productSubmittedOrderItem.getAddress().getLat() + "," + productSubmittedOrderItem.getAddress().getLng())));
    }

    /**
     * Requires the application object to be of type sl.a, or the cast throws, and passes this
     * activity and the item's item_vendor_id to b().b.
     */
    @Override
    public void Z(ProductSubmittedOrderItem productSubmittedOrderItem) {
        ((com.microsoft.clarity.sl.a) getApplicationContext()).b().b(this, productSubmittedOrderItem.getItem_vendor_id());
    }

    /**
     * Uses the same cast as Z and passes item_vendor_id, vendor_id, name and order_item_id, in
     * that order, to a().i.
     */
    @Override
    public void K0(ProductSubmittedOrderItem productSubmittedOrderItem) {
        ((com.microsoft.clarity.sl.a) getApplicationContext()).a()
                .i(this, productSubmittedOrderItem.getItem_vendor_id(), productSubmittedOrderItem.getVendor_id(),
                        productSubmittedOrderItem.getName(), productSubmittedOrderItem.getOrder_item_id());
    }

    @Override
    public void C(ProductSubmittedOrderItem productSubmittedOrderItem) {// shows the guarantee text
        // A null guaranty text calls pl.c with a fixed message instead of opening
        // DescriptionActivity. The title and text travel as the ORDER_TITLE and ORDER_DESCRIPTION
        // extras.
        if (productSubmittedOrderItem.getGuaranty_text() != null)
            startActivity(new Intent(this, DescriptionActivity.class)
                    .putExtra("ORDER_TITLE", "راهنمای گارانتی")
                    .putExtra("ORDER_DESCRIPTION",
                            productSubmittedOrderItem.getGuaranty_text())
            );
        else
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("راهنمای گارانتی برای این محصول ثبت نشده است").d();
    }

    @Override
    public void R(ProductSubmittedOrderItem productSubmittedOrderItem) {// shows the maintenance text
        // Follows the same pattern as C, with the maintenance text and its own title and fallback
        // message.
        if (productSubmittedOrderItem.getMaintenance_text() != null)
            startActivity(new Intent(this, DescriptionActivity.class)
                    .putExtra("ORDER_TITLE", "راهنمای نگهداری")
                    .putExtra("ORDER_DESCRIPTION",
                            productSubmittedOrderItem.getMaintenance_text())
            );
        else
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("راهنمای نگهداری برای این محصول ثبت نشده است").d();
    }

    @Override
    public void L0(ProductSubmittedOrderItem productSubmittedOrderItem) {// opens a dialog for the item's vendor
        // The trailing braces create an anonymous subclass of lf.b, built with this activity and
        // the item's vendor_id.
        new com.microsoft.clarity.lf.b(this, productSubmittedOrderItem.getVendor_id()) {}.show();
    }

    @Override
    public void onClick(View view) {// onClick(...)
        switch (view.getId()) {
            case R.id.product_order_detail_btn_factor:
                // Each press starts a new FactorTask, because an AsyncTask instance can be
                // executed only once.
                new FactorTask().execute();
                break;
            case R.id.product_order_detail_btn_ticket:
                // An order with at least one ticket opens the ticket list. A null or empty list
                // opens the new-ticket screen with ACTIVITY_TYPE set to FIRST_TICKET, and both
                // paths carry ORDER_ID.
                if (order.getTickets() != null && order.getTickets().size() > 0)
                    startActivity(new Intent(this, ProductOrderDetailTicketsActivity.class).putExtra("ORDER_ID", orderId));
                else
                    startActivity(new Intent(this, NewOrderTicketActivity.class)
                            .putExtra("ORDER_ID", orderId)
                            .putExtra("ACTIVITY_TYPE", "FIRST_TICKET")
                    );
                break;
            case R.id.product_order_detail_img_back:
                onBackPressed();
                break;
            case R.id.product_order_detail_img_address_location:
                // Types 0 and 3 use the order's own coordinates and type 1 the depot's. Every other
                // type opens the vendor's coordinates.
                if (order.getDeliver_type() == 0 || order.getDeliver_type() == 3)
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + order.getLat() + "," + order.getLng())));
                else if (order.getDeliver_type() == 1)
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + order.getDepot_lat() + "," + order.getDepot_lng())));
                else
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + order.getVendor_lat() + "," + order.getVendor_lng())));
                break;
            case R.id.product_order_detail_img_copy:
                // The tracking code is placed on the clipboard as plain text under a fixed label,
                // then pl.c is called with a fixed confirmation text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Kacharcar Tracking Code", order.getTracking_code()));
                com.microsoft.clarity.pl.c.e(this).c("کپی شد").d();
                break;
        }
    }// onClick(...)

    /**
     * Fetches the order through request.G(orderId) off the main thread and hands the result to
     * showOrderDetails. Of the wk.e.a methods, b receives the exception and response code, c
     * retries with a fresh task and a closes the activity.
     */
    @SuppressLint("StaticFieldLeak")
    private class OrderDetailTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.zh.a request;
        private com.microsoft.clarity.rl.b progressDialog;
        private final String requestTag = "product_order_detail";

        OrderDetailTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductOrderDetailActivity.this, false);
            progressDialog.show();
            // The tagged request and this task are passed through wk.e.m(...).l(...).j(...).e()
            // here, because onPreExecute runs on the main thread before doInBackground uses the
            // request.
            request = new com.microsoft.clarity.zh.a(getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(ProductOrderDetailActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected OrderDetailResponse doInBackground(Object[] objects) {
            OrderDetailResponse orderDetailResponse= request.G(orderId);
            return orderDetailResponse;
        }

        @Override
        protected void onPostExecute(Object o) {
            OrderDetailResponse response = (OrderDetailResponse) o;
            super.onPostExecute(response);
            // The order field must be assigned before showOrderDetails, which dereferences it, and
            // the progress dialog is dismissed only once the screen is filled.
            order = response.getData();
            showOrderDetails();
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception exception, int responseCode, String message, String description, com.microsoft.clarity.rl.c errorDialog) {
            // Cancelling first means that, if doInBackground has not yet returned, onCancelled
            // runs instead of onPostExecute, so a failed fetch does not reach showOrderDetails.
            cancel(true);
            // Dialogs are touched only while the activity is not finishing. A response code of 401
            // goes to pl.b.d instead of the error dialog.
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401)
                    com.microsoft.clarity.pl.b.d(ProductOrderDetailActivity.this);
                else
                    errorDialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // The retry builds a new task because the current instance has already been executed
            // and cannot run again.
            new OrderDetailTask().execute();
        }
    }

    /**
     * Follows the same flow as OrderDetailTask, but the background call is request.D(orderId) and
     * its FactorResponse data is opened as a link.
     */
    @SuppressLint("StaticFieldLeak")
    private class FactorTask extends AsyncTask implements
            com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.zh.a request;
        private com.microsoft.clarity.rl.b progressDialog;
        private final String requestTag = "product_order_factor";

        FactorTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductOrderDetailActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.zh.a(getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(ProductOrderDetailActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected FactorResponse doInBackground(Object[] objects) {
            return request.D(orderId);
        }

        @Override
        protected void onPostExecute(Object o) {
            FactorResponse response = (FactorResponse) o;
            super.onPostExecute(response);
            progressDialog.dismiss();
            // The data string is parsed as a Uri and offered through a system chooser with a fixed
            // title, so the user picks which app views it.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getData())), "فاکتور"));
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A failure here closes the whole detail activity, not only the factor request.
            finish();
        }

        @Override
        public void b(Exception exception, int responseCode, String message, String description, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401)
                    com.microsoft.clarity.pl.b.d(ProductOrderDetailActivity.this);
                else
                    errorDialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // The retry builds a fresh FactorTask for the same reason as in OrderDetailTask.
            new FactorTask().execute();
        }
    }
}
