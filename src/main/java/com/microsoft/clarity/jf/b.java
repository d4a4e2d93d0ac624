/*
 * Shows one vendor, whose id arrives in the VENDOR_ID argument set by A2. onCreateView starts a
 * VendorLoadTask, which registers its ae.a request with the wk.e helper and fetches the vendor on
 * a worker thread. On success, show fills the texts, stores the vendor and makes the ticket button
 * visible; the button then sends that vendor to NewTicketToVendorActivity. Failures arrive at the
 * task's b, and c starts a new task.
 */
package com.microsoft.clarity.jf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import features.store.model.Vendor;
import features.store.model.VendorResponse;
import features.store.modules.vendor_ticket.new_ticket_vendor.NewTicketToVendorActivity;
import ir.zalredor.kacharcar.R;

/** A vendor's card: name, city and address, hours, rating, sales, description; a ticket to the vendor. */
public class b extends Fragment {

    private int vendorId;
    /**
     * Null until show runs, which is also when the ticket button is made visible.
     */
    private Vendor vendor;
    private View ticketButton;
    private TextView nameText, addressText, hoursText, rateText, detailsText;

    public static Fragment A2(int vendorId) {
        b fragment = new b();
        Bundle arguments = new Bundle();
        arguments.putInt("VENDOR_ID", vendorId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_info, container, false);
        // Read here, before the task below is started, so doInBackground sees the right id.
        vendorId = requireArguments().getInt("VENDOR_ID");
        nameText = view.findViewById(R.id.vendor_info_txt_name);
        addressText = view.findViewById(R.id.vendor_info_txt_address);
        hoursText = view.findViewById(R.id.vendor_info_txt_hours);
        rateText = view.findViewById(R.id.vendor_info_txt_rate);
        detailsText = view.findViewById(R.id.vendor_info_txt_details);
        ticketButton = view.findViewById(R.id.vendor_info_btn_ticket);
        ticketButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), NewTicketToVendorActivity.class)
                .putExtra("VENDOR_ITEM", vendor)));
        // A load runs each time the view is created, including when the fragment comes back from
        // the back stack.
        new VendorLoadTask().execute();
        return view;
    }

    private void show(Vendor vendor) {
        nameText.setText(vendor.getStore_name());
        // City and address are joined with a Persian comma: city "X" with address "Y" reads "X،
        // Y".
        addressText.setText(vendor.getCity() + "، " + vendor.getAddress());
        hoursText.setText("ساعت کاری: " + vendor.getStart_time() + " تا " + vendor.getStop_time());
        // For example, a rate of 4.5 with 120 total sales reads "امتیاز 4.5 - 120 فروش".
        rateText.setText("امتیاز " + vendor.getRate() + " - " + vendor.getTotal_sales() + " فروش");
        detailsText.setText(vendor.getDetails());
        // The vendor is stored before the button is shown, so a click sends the loaded vendor.
        this.vendor = vendor;
        ticketButton.setVisibility(View.VISIBLE);
    }

    private class VendorLoadTask extends AsyncTask<Object, Void, VendorResponse> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            request = new com.microsoft.clarity.ae.a(requireContext().getApplicationContext(), "vendor");
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected VendorResponse doInBackground(Object... objects) {
            // Runs on the worker thread with the vendorId read in onCreateView.
            return request.f0(vendorId);
        }

        @Override
        protected void onPostExecute(VendorResponse response) {
            // The views are updated only while the fragment is still attached.
            if (isAdded()) {
                show(response.getData());
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling keeps onPostExecute from running after the failure. A 401 goes to pl.b.d;
            // any other code shows the dialog.
            cancel(true);
            if (isAdded()) {
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(requireActivity());
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Each retry needs a new task, since an AsyncTask instance executes only once.
            new VendorLoadTask().execute();
        }
    }
}
