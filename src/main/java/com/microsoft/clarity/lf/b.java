/*
 * Shows a vendor's card and fills it from the server. The constructor inflates the dialog and
 * keeps its text views. Each onStart launches a LoadTask, which builds its request on the main
 * thread, fetches the vendor in the background and hands the data to showVendor. LoadTask is also
 * the listener passed to com.microsoft.clarity.wk.e, and its three callbacks close or reopen this
 * dialog.
 */
package com.microsoft.clarity.lf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import features.store.model.Vendor;
import features.store.model.VendorResponse;
import ir.zalredor.kacharcar.R;

/**
 * A vendor's card, loaded from the server when the dialog shows: store name, address, working
 * hours, rating and sales. The context must be the activity that shows it.
 */
public class b extends Dialog {

    private final Activity activity;
    private final int vendorId;
    private final TextView name;
    private final TextView address;
    private final TextView hours;
    private final TextView rate;
    private final View progress;

    public b(Context context, int vendorId) {
        super(context);
        // The cast throws ClassCastException unless the context is an Activity.
        this.activity = (Activity) context;
        this.vendorId = vendorId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vendor_info);
        name = findViewById(R.id.dialog_vendor_info_txt_name);
        address = findViewById(R.id.dialog_vendor_info_txt_address);
        hours = findViewById(R.id.dialog_vendor_info_txt_hours);
        rate = findViewById(R.id.dialog_vendor_info_txt_rate);
        progress = findViewById(R.id.dialog_vendor_info_pgb);
        findViewById(R.id.dialog_vendor_info_btn_close).setOnClickListener(v -> dismiss());
    }

    /**
     * onStart runs each time the dialog starts showing, so every show, including the one in c,
     * starts a fresh load.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new LoadTask().execute();
    }

    private void showVendor(Vendor vendor) {
        progress.setVisibility(View.GONE);
        name.setText(vendor.getStore_name());
        // City and address are joined by a Persian comma. The hours line ends with the first fixed
        // phrase only when getIs_friday_work() equals "1"; any other value, null included, picks
        // the second.
        address.setText(vendor.getCity() + "، " + vendor.getAddress());
        hours.setText("ساعت کاری: " + vendor.getStart_time() + " تا " + vendor.getStop_time()
                + ("1".equals(vendor.getIs_friday_work()) ? "، جمعه‌ها باز است" : "، جمعه‌ها تعطیل است"));
        // For example, rate 4.5, rate_count 12 and total_sales 30 produce "امتیاز 4.5 از 12 رای،
        // 30 فروش".
        rate.setText("امتیاز " + vendor.getRate() + " از " + vendor.getRate_count() + " رای، "
                + vendor.getTotal_sales() + " فروش");
    }

    private class LoadTask extends AsyncTask<Void, Void, VendorResponse> implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            // The request is built here on the main thread, so it exists before doInBackground
            // calls f0 with the vendor id.
            request = new com.microsoft.clarity.ae.a(activity.getApplicationContext(), "vendor");
            com.microsoft.clarity.wk.e.m(activity).l(request).j(this).e();
        }

        @Override
        protected VendorResponse doInBackground(Void... voids) {
            return request.f0(vendorId);
        }

        @Override
        protected void onPostExecute(VendorResponse response) {
            showVendor(response.getData());
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling the task keeps onPostExecute from running. Closing this dialog lets a
            // later show() in c restart the load through onStart.
            cancel(true);
            dismiss();
            if (!activity.isFinishing()) {
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(activity);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            // Showing this dialog again reruns onStart and so starts a new LoadTask.
            dialog.dismiss();
            show();
        }
    }
}
