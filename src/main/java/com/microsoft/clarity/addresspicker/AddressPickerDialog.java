/*
 * A dialog that loads a vendor's delivery addresses as soon as it is constructed and lists each
 * one as a tappable row. A tap hands the Address to the subclass's onAddressPicked and closes the
 * dialog. The loading AsyncTask passes its request and itself to com.microsoft.clarity.wk.e. Its b
 * method receives an error's exception and code: for 401 it calls com.microsoft.clarity.pl.b.d,
 * and otherwise it shows the dialog it is given. That dialog's callbacks either close everything
 * (a) or start a fresh task (c).
 */
package com.microsoft.clarity.addresspicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;
import shared.common.model.Address;
import shared.common.model.AddressResponse;

/**
 * Picks one of a vendor's fixed places of delivery, loaded when the dialog is made; the address
 * tapped goes to onAddressPicked and the dialog closes.
 */
public abstract class AddressPickerDialog extends Dialog {

    private final Activity activity;
    private final int vendorId;

    public AddressPickerDialog(Context context, int vendorId, boolean darkTheme) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // used for the request, the failure handling and inflating rows.
        this.activity = (Activity) context;
        this.vendorId = vendorId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_service_picker);
        ((TextView) findViewById(R.id.dialog_service_picker_txt_title)).setText("انتخاب محل تحویل");
        // Loading starts in the constructor, before the dialog is shown, so rows may already be
        // filled in when it appears.
        new AddressesTask().execute();
    }

    public abstract void onAddressPicked(Address address);

    private class AddressesTask extends AsyncTask<Object, Object, AddressResponse> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            findViewById(R.id.dialog_service_picker_pb_loading).setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.ae.a(activity, "vendor_addresses");
            com.microsoft.clarity.wk.e.m(activity).l(request).j(this).e();
        }

        @Override
        protected AddressResponse doInBackground(Object... params) {
            // This blocking call runs on the task's background thread, with the vendor id captured
            // by the constructor.
            return request.getVendorAddresses(vendorId);
        }

        @Override
        protected void onPostExecute(AddressResponse response) {
            findViewById(R.id.dialog_service_picker_pb_loading).setVisibility(View.GONE);
            LinearLayout items = findViewById(R.id.dialog_service_picker_lay_items);
            // The empty text shows only when the reply holds no addresses. Otherwise each address
            // becomes one row below.
            findViewById(R.id.dialog_service_picker_txt_empty).setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
            for (Address address : response.getData()) {
                TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_service_picker, items, false);
                item.setText(address.getTitle() + "\n" + address.getAddress());
                // Each lambda captures its own address, so a tap reports the row shown. The
                // subclass callback runs before the dialog closes.
                item.setOnClickListener(v -> {
                    onAddressPicked(address);
                    dismiss();
                });
                items.addView(item);
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // a closes both the given dialog and this picker.
            dialog.dismiss();
            dismiss();
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling the task keeps onPostExecute from running after the failure; AsyncTask
            // calls onCancelled instead.
            cancel(true);
            findViewById(R.id.dialog_service_picker_pb_loading).setVisibility(View.GONE);
            // A 401 code goes to com.microsoft.clarity.pl.b.d instead of showing the dialog.
            if (code == 401) {
                com.microsoft.clarity.pl.b.d(activity);
            } else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new task is made because an AsyncTask instance can execute only once. Its
            // onPreExecute builds a fresh request and shows the progress bar again.
            new AddressesTask().execute();
        }
    }
}
