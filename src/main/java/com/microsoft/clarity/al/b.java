/*
 * A bottom sheet that loads the customer's saved addresses with an AsyncTask when its view is made
 * and lists them. Tapping one passes it to the listener set with X2 and closes the sheet.
 * Background and text colours follow the darkTheme flag given to the constructor. A sheet
 * re-created from saved state dismisses itself and builds no view, because neither the listener
 * nor the flag is kept. The running task is cancelled when the view is destroyed. On failure, code
 * 401 calls com.microsoft.clarity.pl.b.d and other codes show a dialog whose callbacks close the
 * sheet or retry.
 */
package com.microsoft.clarity.al;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Address;
import shared.common.model.AddressResponse;

/**
 * A bottom sheet that lists the customer's saved addresses (argument TITLE: its title); the
 * address tapped goes to the listener and the sheet closes.
 */
public class b extends BottomSheetDialogFragment {

    /** The address picked. */
    public interface d {
        /**
         * Called on the main thread from a row's click, before the sheet dismisses itself.
         */
        void a(Address address);
    }

    private final boolean darkTheme;
    /**
     * Set by X2 and may stay null, in which case a tap only closes the sheet.
     */
    private d listener;
    private LinearLayout list;
    private View progress;
    private TextView empty;
    /**
     * The task now loading, kept so onDestroyView can cancel it. A retry from c replaces it.
     */
    private AddressesTask task;

    public b(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    /** The system's re-creation after a rotation: the sheet has lost its listener, so it closes. */
    public b() {
        this(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means the system rebuilt the sheet without its listener, so it closes.
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can throw once
        // state has been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public void X2(d listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Matches the dismissal in onCreate: no view is built and no task starts for a sheet that
        // is closing.
        if (savedInstanceState != null) {
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_address_select, container, false);
        view.setBackgroundColor(getResources().getColor(darkTheme ? R.color.address_select_dark : R.color.white));
        TextView title = view.findViewById(R.id.address_select_txt_title);
        title.setTextColor(getResources().getColor(darkTheme ? R.color.white : R.color.black));
        // TITLE is read as a Serializable and cast to String. Without it, the layout's own title
        // text stays.
        if (getArguments() != null && getArguments().getSerializable("TITLE") != null) {
            title.setText((String) getArguments().getSerializable("TITLE"));
        }
        list = view.findViewById(R.id.address_select_lay_items);
        progress = view.findViewById(R.id.address_select_progress);
        empty = view.findViewById(R.id.address_select_txt_empty);
        task = new AddressesTask();
        task.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late result from reaching views that are gone; onPostExecute also
        // checks isAdded.
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroyView();
    }

    private void show(List<Address> addresses) {
        progress.setVisibility(View.GONE);
        // Old rows are removed first, so each call shows only the given addresses.
        list.removeAllViews();
        // For example, a null or empty list shows the empty text and no rows, while three
        // addresses hide it and add three rows.
        empty.setVisibility(addresses == null || addresses.isEmpty() ? View.VISIBLE : View.GONE);
        if (addresses == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (Address address : addresses) {
            View item = inflater.inflate(R.layout.item_address_select, list, false);
            TextView title = item.findViewById(R.id.item_address_select_txt_title);
            TextView text = item.findViewById(R.id.item_address_select_txt_address);
            title.setText(address.getTitle());
            // The line reads city name, an Arabic comma and a space, then the street address.
            text.setText(address.getCity_name() + "، " + address.getAddress());
            title.setTextColor(getResources().getColor(darkTheme ? R.color.white : R.color.black));
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(address);
                }
                dismiss();
            });
            list.addView(item);
        }
    }

    /** Loads the addresses; a failure offers a retry, and closing it closes the sheet. */
    private class AddressesTask extends AsyncTask<Object, Void, AddressResponse> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.wk.i request;

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
            // requireContext and requireActivity throw if the fragment is detached. The task
            // starts from onCreateView, or from a retry, while it is attached.
            request = new com.microsoft.clarity.wk.i(requireContext(), "addresses");
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected AddressResponse doInBackground(Object... objects) {
            return request.l();
        }

        @Override
        protected void onPostExecute(AddressResponse response) {
            // The sheet may have closed while loading; show is skipped then because it calls
            // requireContext.
            if (isAdded()) {
                show(response.getData());
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // a closes the given dialog and then the sheet itself.
            dialog.dismiss();
            dismiss();
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelled so onPostExecute never runs after the failure.
            cancel(true);
            // Once the sheet is gone there are no views to update, and no dialog is shown over a
            // detached fragment.
            if (!isAdded()) {
                return;
            }
            progress.setVisibility(View.GONE);
            if (code == 401) {
                com.microsoft.clarity.pl.b.d(requireContext());
            } else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A fresh task, since an AsyncTask runs only once. Storing it in task makes it the one
            // onDestroyView cancels.
            task = new AddressesTask();
            task.execute();
        }
    }
}
