/*
 * Shows a dialog listing a mechanic's services and hands the tapped one, with the dialog, to a
 * callback. Creating the view starts a background task, which first registers itself as the
 * request's failure callback and then fetches the services. Back on the main thread, the task
 * fills the list with one text row per service and bolds the row whose id matches the current
 * service. Failures come with a ready error dialog: its retry starts a fresh task and its close
 * button closes both dialogs.
 */
package com.microsoft.clarity.wd;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import features.service.model.MechanicResponse;
import features.service.model.Service;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Picks one of a mechanic's services, which it loads itself ("mechanic"); the current one is
 * shown bold. The service tapped goes to the callback, which closes the dialog.
 */
public class c extends DialogFragment {

    private final Context context;
    private final int mechanicId;
    private final Service current;
    private final Function2<c, Service, Unit> onPicked;
    private View progress;
    private View empty;
    private LinearLayout items;
    private ServicesTask task;

    public c(Context context, int mechanicId, Service current, Function2<c, Service, Unit> onPicked) {
        this.context = context;
        this.mechanicId = mechanicId;
        this.current = current;
        this.onPicked = onPicked;
    }

    /** The system's re-creation after a rotation: the picker has lost its callback, so it closes. */
    public c() {
        this(null, 0, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss lets this close go through even when state may already be
        // saved, as happens during re-creation; onCreateView then returns no view.
        if (onPicked == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (onPicked == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_service_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_service_picker_txt_title)).setText("انتخاب سرویس");
        progress = view.findViewById(R.id.dialog_service_picker_pb_loading);
        empty = view.findViewById(R.id.dialog_service_picker_txt_empty);
        items = view.findViewById(R.id.dialog_service_picker_lay_items);
        task = new ServicesTask();
        task.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (task != null) {
            // Cancelling stops onPostExecute from running, so show never touches views that are
            // gone. task always holds the latest retry, so the running one is the one cancelled.
            task.cancel(true);
        }
        super.onDestroyView();
    }

    private void show(MechanicResponse response) {
        progress.setVisibility(View.GONE);
        // The empty message shows only when the service list has no entries; the progress bar is
        // hidden either way.
        empty.setVisibility(response.getData().getServices().isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Service service : response.getData().getServices()) {
            TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
            item.setText(service.getTitle());
            // current must be non-null here; its id alone decides which row is bold.
            item.setTypeface(null, service.getId() == current.getId() ? Typeface.BOLD : Typeface.NORMAL);
            item.setOnClickListener(v -> onPicked.invoke(this, service));
            items.addView(item);
        }
    }

    /** Loads the mechanic's services; a failure offers a retry, and closing it closes the dialog. */
    private class ServicesTask extends AsyncTask<Object, Void, MechanicResponse> implements com.microsoft.clarity.wk.e.a {

        private final com.microsoft.clarity.jd.a request = new com.microsoft.clarity.jd.a(context, "mechanic");

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
            // The handler is attached in onPreExecute, on the main thread, before doInBackground
            // starts the request, so a failure during it is already routed to this task.
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected MechanicResponse doInBackground(Object... objects) {
            return request.M(mechanicId);
        }

        @Override
        protected void onPostExecute(MechanicResponse response) {
            // A fragment that was detached while the request ran skips the update.
            if (isAdded()) {
                show(response);
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            dismiss();
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling the task makes AsyncTask hand its result to onCancelled instead of
            // onPostExecute.
            cancel(true);
            if (!isAdded()) {
                return;
            }
            progress.setVisibility(View.GONE);
            // A 401 closes the picker instead of offering a retry.
            if (code == 401) {
                dismiss();
                com.microsoft.clarity.pl.b.d(context);
            } else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // An AsyncTask can run only once, so a retry needs a new instance, kept in task so
            // that onDestroyView cancels it.
            task = new ServicesTask();
            task.execute();
        }
    }
}
