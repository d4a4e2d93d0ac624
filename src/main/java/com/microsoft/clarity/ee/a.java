/*
 * A dialog fragment that loads the agencies when its view is created and lists each one by name
 * and address. onCreateView keeps the inflater and view in fields for show and AgenciesTask to
 * use, then starts the task. The task shows the spinner, builds the ae.a request, fetches in the
 * background and calls show only while the fragment is added. On errors the task is cancelled and
 * hides the spinner. It then either calls pl.b.d with the activity (code 401) or shows the dialog,
 * whose retry starts a new task and whose other button also closes this picker.
 */
package com.microsoft.clarity.ee;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import features.store.model.AgenciesResponse;
import features.store.model.Agency;
import ir.zalredor.kacharcar.R;

/**
 * Picks one of the agencies that take delivery (and install) at their place: the list is loaded
 * when the dialog opens; the agency tapped goes to the listener and the dialog closes.
 */
public class a extends DialogFragment {

    /** The agency picked. */
    public interface c {
        void c(Agency agency);
    }

    /**
     * Set through V2; if it stays null, a tap only closes the dialog.
     */
    private c listener;
    /**
     * The inflater from onCreateView, reused by show to build the rows.
     */
    private LayoutInflater inflater;
    private View view;

    public void V2(c listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.dialog_service_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_service_picker_txt_title)).setText("انتخاب نمایندگی");
        new AgenciesTask().execute();
        return view;
    }

    private void show(AgenciesResponse response) {
        LinearLayout items = view.findViewById(R.id.dialog_service_picker_lay_items);
        // The empty text shows only for an empty list, in which case the loop adds no rows.
        view.findViewById(R.id.dialog_service_picker_txt_empty).setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
        for (Agency agency : response.getData()) {
            TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
            item.setText(agency.getName() + "\n" + agency.getAddress());
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.c(agency);
                }
                // Runs whether or not a listener is set.
                dismiss();
            });
            items.addView(item);
        }
    }

    private class AgenciesTask extends AsyncTask<Object, Object, AgenciesResponse> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            view.findViewById(R.id.dialog_service_picker_pb_loading).setVisibility(View.VISIBLE);
            // Unlike the car screens, this passes requireContext itself rather than its
            // application context.
            request = new com.microsoft.clarity.ae.a(requireContext(), "agencies");
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected AgenciesResponse doInBackground(Object... params) {
            return request.F();
        }

        @Override
        protected void onPostExecute(AgenciesResponse response) {
            // A response that arrives after the dialog closed is dropped; without this check the
            // view lookups and show would run on a detached fragment.
            if (isAdded()) {
                view.findViewById(R.id.dialog_service_picker_pb_loading).setVisibility(View.GONE);
                show(response);
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Dismissing the error dialog also closes this picker, since there is no list to
            // choose from.
            dismiss();
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // cancel(true) keeps onPostExecute from running, so show is not called for a failed
            // load.
            cancel(true);
            if (!isAdded()) {
                return;
            }
            view.findViewById(R.id.dialog_service_picker_pb_loading).setVisibility(View.GONE);
            if (code == 401) {
                com.microsoft.clarity.pl.b.d(requireActivity());
            } else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // An AsyncTask executes only once, so the retry needs a new instance, which shows the
            // spinner again.
            new AgenciesTask().execute();
        }
    }
}
