/*
 * Shows the details of one submitted service order, chosen by the ORDER_ID intent extra, and lets
 * the user cancel it. onCreate reads the id, wires the views, then starts LoadOrderTask. When that
 * task ends it stores its result in the shared order field, and bindOrderData fills every view
 * from that field. The cancel button opens a confirmation whose positive action runs
 * CancelOrderTask, which on success sets RESULT_OK and closes the screen. Both tasks show a
 * progress dialog in onPreExecute, register themselves as the failure callback, and treat a 401
 * status apart from other failures.
 */
package ir.zalredor.kacharcar.modules.order_detail.service_order_detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.model.service.ServiceSubmittedOrder;

import java.text.NumberFormat;

/**
 * The activity is its own click listener for the back image, the address location image and the
 * cancel button, and onClick dispatches on the view id.
 */
public class ServiceOrderDetailActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {


    private AppCompatTextView titleView;
    private AppCompatTextView carModelView;
    private AppCompatTextView descriptionView;
    private AppCompatTextView addressView;
    private AppCompatTextView addressPhoneView;
    private AppCompatTextView totalPriceView;
    private AppCompatTextView checkPriceView;
    private AppCompatTextView delayPenaltyView;
    private AppCompatTextView totalDiscountView;
    private AppCompatTextView payableView;
    private AppCompatTextView payTypeView;
    private AppCompatTextView statusView;
    private AppCompatTextView timeView;
    private LinearLayoutCompat deliveryCostLayout;
    private AppCompatTextView deliveryCostView;
    private LinearLayoutCompat delayPenaltyLayout;

    private AppCompatButton cancelButton;

    /**
     * Receives the order's service list in bindOrderData.
     */
    private com.microsoft.clarity.yh.e itemsAdapter;

    /**
     * Used in the title and passed as the argument to both the load and the cancel request.
     */
    private int orderId;
    /**
     * Stays null until LoadOrderTask's onPostExecute assigns it; bindOrderData and the location
     * click both read it.
     */
    private ServiceSubmittedOrder order;
    /**
     * Default-locale formatter used for every money amount, so with an English locale a price of
     * 1250000 shows as 1,250,000 before the currency word is appended.
     */
    private NumberFormat numberFormat;


    private void bindOrderData() {
        statusView.setText(order.getStatus_text());
        timeView.setText(order.getTime());

        // With an orderId of 42 the title is the fixed word, then 42, then the # sign.
        titleView.setText("سفارش " + orderId + "#");
        carModelView.setText(order.getCar_cat() + " ، " + order.getCar_name());
        itemsAdapter.B(order.getServices());
        itemsAdapter.l();
        descriptionView.setText(order.getText());

        addressView.setText(order.getAddress());
        addressPhoneView.setText(order.getAddress_phone());

        totalPriceView.setText(numberFormat.format(order.getPrice()) + " " + "تومان");
        // The check-price note is shown only when chk_needed is exactly 1.
        checkPriceView.setVisibility(order.getChk_needed() == 1 ? View.VISIBLE : View.GONE);
        totalDiscountView.setText(numberFormat.format(order.getDis_amount()) + " " + "تومان");
        // A final price appears only when chk_needed is exactly 0; any other value shows a fixed
        // text instead, so a value such as 2 hides the note above and still shows no amount.
        payableView.setText(order.getChk_needed() == 0 ? numberFormat.format(order.getFinal_price()) + " " + "تومان" : "نیاز به کارشناسی");
        // A pay_type of 0 gives the first label, and every other value gives the second.
        payTypeView.setText(order.getPay_type() == 0 ? "در محل" : "آنلاین");

        // Only a strictly positive penalty shows the row; zero or a negative value hides the whole
        // row and leaves the old text of delayPenaltyView unchanged.
        if (order.getDelay_penalty() > 0) {
            delayPenaltyView.setText(numberFormat.format(order.getDelay_penalty()) + " " + "تومان");
            delayPenaltyLayout.setVisibility(View.VISIBLE);
        } else {
            delayPenaltyLayout.setVisibility(View.GONE);
        }

        // Follows the same rule as the penalty row: the delivery row is shown only for a cost
        // above zero.
        if (order.getDelivery_cost() > 0) {
            deliveryCostView.setText(numberFormat.format(order.getDelivery_cost()) + " " + "تومان");
            deliveryCostLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryCostLayout.setVisibility(View.GONE);
        }

        // Cancelling is offered only while the order status is 0.
        cancelButton.setVisibility(order.getStatus() == 0 ? View.VISIBLE : View.GONE);

        // The root layout is made visible last, after every field has been filled.
        findViewById(R.id.service_order_detail_ll_root).setVisibility(View.VISIBLE);
    }

    /**
     * Runs as the positive action of the confirmation built in onClick and closes that dialog
     * before the cancel request starts.
     */
    private void cancelOrder(com.microsoft.clarity.rl.c errorDialog) {
        errorDialog.dismiss();
        new CancelOrderTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);
        // Falls back to 0 when the extra is absent.
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        // Created before the load starts so that it exists when bindOrderData runs.
        numberFormat = NumberFormat.getInstance();
        initViews();
        // Started only after initViews, because onPostExecute calls bindOrderData, which writes to
        // the view fields.
        new LoadOrderTask().execute();
    }

    private void initViews() {

        RecyclerView itemsView = findViewById(R.id.service_order_detail_rcv_items);

        titleView = findViewById(R.id.service_order_detail_txt_title);
        carModelView = findViewById(R.id.service_order_detail_car_model);
        descriptionView = findViewById(R.id.service_order_detail_txt_user_description);
        addressView = findViewById(R.id.service_order_detail_txt_address);
        addressPhoneView = findViewById(R.id.service_order_detail_txt_address_phone);
        totalPriceView = findViewById(R.id.service_order_detail_txt_total_price);
        checkPriceView = findViewById(R.id.service_order_detail_txt_check_price);
        deliveryCostLayout = findViewById(R.id.service_order_detail_ll_delivery_cost);
        deliveryCostView = findViewById(R.id.service_order_detail_txt_delivery_cost);
        delayPenaltyLayout = findViewById(R.id.service_order_detail_ll_delay_penalty);
        delayPenaltyView = findViewById(R.id.service_order_detail_txt_delay_penalty);
        totalDiscountView = findViewById(R.id.service_order_detail_txt_total_discount);
        payableView = findViewById(R.id.service_order_detail_txt_payable);
        payTypeView = findViewById(R.id.service_order_detail_txt_pay_type);
        statusView = findViewById(R.id.service_order_detail_status);
        timeView = findViewById(R.id.service_order_detail_time);
        cancelButton = findViewById(R.id.service_order_detail_btn_cancel);

        itemsAdapter = new com.microsoft.clarity.yh.e();

        itemsView.setNestedScrollingEnabled(false);
        itemsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        itemsView.setAdapter(itemsAdapter);

        cancelButton.setOnClickListener(this);

        findViewById(R.id.service_order_detail_img_back).setOnClickListener(this);
        findViewById(R.id.service_order_detail_img_address_location).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_order_detail_img_back:
                onBackPressed();
                break;
            case R.id.service_order_detail_img_address_location: {
                // Builds a map search query from the order's latitude and longitude joined by a
                // comma, so 35.7 and 51.4 give 35.7,51.4, and hands it to whichever app handles
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + order.getLat() + "," + order.getLng())));
                break;
            }
            case R.id.service_order_detail_btn_cancel: {

                // In the confirmation, the positive action passes the dialog to cancelOrder and
                // the negative action only dismisses it.
                com.microsoft.clarity.rl.c.g(this, false)
                        .f("لغو سفارش")
                        .c("آیا مایل به لغو این سفارش هستید؟")
                        .e("بله", this::cancelOrder)
                        .d("خیر", Dialog::dismiss)
                        .show();

                break;
            }
        }
    }

    /**
     * Fetches the order off the main thread and also serves as the failure callback given to the
     * request builder in onPreExecute.
     */
    private class LoadOrderTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        /**
         * Passed to the requestHelper constructor; the cancel task uses its own tag.
         */
        private final String requestTag = "service_order_detail";

        private com.microsoft.clarity.zh.a requestHelper;
        private com.microsoft.clarity.rl.b progressDialog;

        // Request failed: redirect to login on 401, otherwise show the error dialog.
        @Override
        public void b(Exception exception, int httpStatus, String userMsg, String developerMsg, com.microsoft.clarity.rl.c errorDialog) {
            // Cancelling the task makes AsyncTask skip onPostExecute, so bindOrderData never runs
            // with a failed result.
            cancel(true);
            // No dialog work happens once the activity is finishing.
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (httpStatus == 401)
                    com.microsoft.clarity.pl.b.d(ServiceOrderDetailActivity.this);
                else
                    errorDialog.show();
            }
        }

        // Error dialog closed without retrying: leave the screen.
        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        // Error dialog retry: run the request again.
        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // A new instance is needed because an AsyncTask can be executed only once.
            new LoadOrderTask().execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ServiceOrderDetailActivity.this, false);
            progressDialog.show();

            // The helper is built here on the main thread before doInBackground uses it, then
            // passed to the builder along with this task as the callback.
            requestHelper = new com.microsoft.clarity.zh.a(getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(ServiceOrderDetailActivity.this)
                    .l(requestHelper)
                    .j(this)
                    .e();
        }

        @Override
        protected ServiceSubmittedOrder doInBackground(Object... objects) {
            // The returned order becomes the task result that onPostExecute receives.
            return requestHelper.I(orderId);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute((ServiceSubmittedOrder) result);
            // The field must be set before bindOrderData reads it.
            order = (ServiceSubmittedOrder) result;
            bindOrderData();
            progressDialog.dismiss();

        }
    }

    /**
     * Sends the cancellation. On success it shows a message, sets RESULT_OK and finishes the
     * activity.
     */
    private class CancelOrderTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestTag = "cancel_service";

        private com.microsoft.clarity.zh.a requestHelper;

        private com.microsoft.clarity.rl.b progressDialog;

        // Request failed: redirect to login on 401, otherwise show the error dialog.
        @Override
        public void b(Exception exception, int httpStatus, String userMsg, String developerMsg, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (httpStatus == 401)
                    com.microsoft.clarity.pl.b.d(ServiceOrderDetailActivity.this);
                else
                    errorDialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            // Unlike the load task, dismissing here keeps the screen open.
            errorDialog.dismiss();
        }

        // Error dialog retry: run the request again.
        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // A fresh instance again, since this one has already executed.
            new CancelOrderTask().execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ServiceOrderDetailActivity.this, false);
            progressDialog.show();

            requestHelper = new com.microsoft.clarity.zh.a(getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(ServiceOrderDetailActivity.this)
                    .l(requestHelper)
                    .j(this)
                    .e();

        }

        @Override
        protected Void doInBackground(Object... objects) {
            // The return value of C is ignored; reaching onPostExecute is the only sign of
            // success.
            requestHelper.C(orderId);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            com.microsoft.clarity.pl.c.e(getApplicationContext())
                    .c("سفارش با موفقیت لغو شد.")
                    .d();
            progressDialog.dismiss();
            // The result is set before finish so that a caller which started this screen for a
            // result receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
}
