/*
 * A fragment with a vertical list of orders that reloads each time it resumes. Each load runs a
 * LoadTask: it shows the progress view, registers its request with the wk.e helper using itself as
 * callback, and calls the subclass's load on a worker thread. The result goes to show, which
 * switches between the empty placeholder and the list and hands the orders to the yh.a adapter.
 * Taps come back through the three yh.a.b methods, and each opens a screen with ORDER_ID. The task
 * field prevents two loads at once: it is cleared when a load ends or fails and replaced on retry.
 */
package com.microsoft.clarity.ii;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.store.model.ProductSubmittedOrder;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.model.service.ServiceSubmittedOrder;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailActivity;
import ir.zalredor.kacharcar.modules.order_detail.service_order_detail.ServiceOrderDetailActivity;
import ir.zalredor.kacharcar.modules.product_orders.CancelOrderActivity;

/**
 * A page of the customer's orders, loaded from the server each time it comes into view, so that a
 * cancellation made meanwhile shows. A tap opens the order; the pages differ in which orders they
 * load.
 */
public abstract class a extends Fragment implements com.microsoft.clarity.yh.a.b {

    private RecyclerView list;
    private LinearLayoutCompat placeholder;
    private View progress;
    private com.microsoft.clarity.yh.a adapter;
    /**
     * Non-null while a load is in flight, and onResume starts no new load while it is set.
     */
    private LoadTask task;

    /** This page's orders, read off the main thread; null when the request failed. */
    protected abstract List<?> load(com.microsoft.clarity.zh.a request);

    /** The lists one after the other, the missing ones left out. */
    protected static List<Object> join(List<?>... lists) {
        // Order is kept, and null parts are skipped. For example, join([1,2], null, [3]) gives
        // [1,2,3]; with every part null, the result is an empty list, not null.
        List<Object> all = new ArrayList<>();
        for (List<?> part : lists) {
            if (part != null) {
                all.addAll(part);
            }
        }
        return all;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        list = view.findViewById(R.id.orders_list_rcv);
        placeholder = view.findViewById(R.id.orders_list_ll_placeholder);
        progress = view.findViewById(R.id.orders_list_pgb);
        adapter = new com.microsoft.clarity.yh.a();
        adapter.E(this);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume that happens during a running load does not start a second request.
        if (task == null) {
            task = new LoadTask();
            task.execute();
        }
    }

    private void show(List<?> orders) {
        // An empty result hands the empty icon, the text and the list and placeholder views to the
        // pl.k builder. A non-empty result hides the placeholder and shows the list itself,
        // undoing an earlier empty state.
        if (orders.isEmpty()) {
            com.microsoft.clarity.pl.k.b().d(R.drawable.ic_orders_empty).e("سفارشی برای نمایش وجود ندارد.")
                    .c(list).f(placeholder).a();
        } else {
            placeholder.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the adapter is given the empty list too, and the rows are then
        // refreshed.
        adapter.D(orders);
        adapter.l();
    }

    @Override
    public void a(ProductSubmittedOrder order) {
        startActivity(new Intent(getContext(), ProductOrderDetailActivity.class).putExtra("ORDER_ID", order.getId()));
    }

    @Override
    public void b(ServiceSubmittedOrder order) {
        startActivity(new Intent(getContext(), ServiceOrderDetailActivity.class).putExtra("ORDER_ID", order.getId()));
    }

    @Override
    public void c(ProductSubmittedOrder order) {
        startActivity(new Intent(getContext(), CancelOrderActivity.class).putExtra("ORDER_ID", order.getId()));
    }

    private class LoadTask extends AsyncTask<Void, Void, List<?>> implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.zh.a request;

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
            // Built on the main thread with the application context, so the request does not hold
            // the fragment's activity.
            request = new com.microsoft.clarity.zh.a(requireContext().getApplicationContext(), "orders");
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected List<?> doInBackground(Void... voids) {
            // Runs on AsyncTask's worker thread, so the subclass's load may block.
            return load(request);
        }

        @Override
        protected void onPostExecute(List<?> orders) {
            // Cleared before the isAdded check, so a later onResume can load again even if the
            // fragment was detached in the meantime.
            task = null;
            // Once the fragment is detached, its views are left alone.
            if (isAdded()) {
                progress.setVisibility(View.GONE);
                show(orders);
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling means AsyncTask skips onPostExecute for this failed load. Clearing task
            // lets the next resume try again.
            cancel(true);
            task = null;
            if (isAdded()) {
                progress.setVisibility(View.GONE);
                // A 401 goes to pl.b.d with the activity. Any other failure shows the dialog,
                // whose choice reaching c starts a new load.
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
            // A fresh task is needed because an AsyncTask instance can execute only once.
            task = new LoadTask();
            task.execute();
        }
    }
}
