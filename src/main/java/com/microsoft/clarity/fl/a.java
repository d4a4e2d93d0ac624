/*
 * Fills a category list from a background task and turns a tapped entry into a ServiceCategory for
 * the listener. onCreateView binds the progress, empty and item views into fields and starts a
 * CategoriesTask. The task then runs onPreExecute, doInBackground and onPostExecute in turn,
 * ending in show(), which adds one row per category. The task field holds the task started last,
 * since a retry replaces it, and onDestroyView cancels that one.
 */
package com.microsoft.clarity.fl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.CategoriesResponse;
import shared.common.model.CategoryChild;
import shared.common.model.ServiceCategory;

/**
 * Picks a service category (argument TITLE: its title). It loads the categories itself; the one
 * tapped goes to the listener and the dialog closes.
 */
public class a extends DialogFragment {

    /** The category picked. */
    public interface c {
        void j(ServiceCategory category);
    }

    private c listener;
    private View progress;
    private View empty;
    private LinearLayout items;
    private CategoriesTask task;

    /**
     * The listener is read only when a row is tapped, so it may be set before or after the view is
     * built.
     */
    public void V2(c listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_service_picker_txt_title))
                .setText((String) requireArguments().getSerializable("TITLE"));
        progress = view.findViewById(R.id.dialog_service_picker_pb_loading);
        empty = view.findViewById(R.id.dialog_service_picker_txt_empty);
        items = view.findViewById(R.id.dialog_service_picker_lay_items);
        // A fresh task is made each time, because an AsyncTask instance can execute only once and
        // a second execute throws.
        task = new CategoriesTask();
        task.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps onPostExecute from running against views that are gone; AsyncTask calls
        // onCancelled instead.
        task.cancel(true);
        super.onDestroyView();
    }

    private void show(List<CategoryChild> categories) {
        progress.setVisibility(View.GONE);
        // The empty label shows for both null and an empty list. An empty list then adds no rows
        // in the loop, while null returns before reaching it.
        empty.setVisibility(categories == null || categories.isEmpty() ? View.VISIBLE : View.GONE);
        if (categories == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (CategoryChild child : categories) {
            TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
            item.setText(child.getName());
            // Each tap builds a new ServiceCategory that carries only the child's id and name.
            item.setOnClickListener(v -> {
                ServiceCategory category = new ServiceCategory();
                category.setId(child.getId());
                category.setName(child.getName());
                if (listener != null) {
                    listener.j(category);
                }
                dismiss();
            });
            items.addView(item);
        }
    }

    /** Loads the categories; a failure offers a retry, and closing it closes the dialog. */
    private class CategoriesTask extends AsyncTask<Object, Void, CategoriesResponse> implements com.microsoft.clarity.wk.e.a {

        /**
         * This is set in onPreExecute on the main thread and read in doInBackground, so it relies
         * on AsyncTask running onPreExecute first.
         */
        private com.microsoft.clarity.jd.a request;

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.jd.a(requireContext(), "service_categories");
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected CategoriesResponse doInBackground(Object... objects) {
            return request.q();
        }

        @Override
        protected void onPostExecute(CategoriesResponse response) {
            // Rows are only added while the fragment is attached, since show() calls
            // requireContext().
            if (isAdded()) {
                show(response.getData());
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            dismiss();
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // This task is cancelled before anything else; the views are then touched only if the
            // fragment is still attached.
            cancel(true);
            if (!isAdded()) {
                return;
            }
            progress.setVisibility(View.GONE);
            // Code 401 goes to pl.b.d with the context instead of showing the dialog, so no retry
            // is offered for it.
            if (code == 401) {
                com.microsoft.clarity.pl.b.d(requireContext());
            } else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Replacing the field lets onDestroyView cancel this retry rather than the finished
            // task.
            task = new CategoriesTask();
            task.execute();
        }
    }
}
