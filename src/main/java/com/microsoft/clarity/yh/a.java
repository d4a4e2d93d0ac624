/*
 * Shows a customer's product orders and service orders together in one list. D copies the given
 * orders in without redrawing, so callers follow it with l. getItemViewType picks a row type from
 * each order's runtime class, and onBindViewHolder casts the holder and the order to match. Row
 * taps and the cancel button are handed to the listener set through E.
 */
package com.microsoft.clarity.yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import features.store.model.ProductSubmittedOrder;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.model.service.ServiceSubmittedOrder;

/**
 * The customer's orders in one list, product orders and service orders each with its own row.
 * A product order that is still registered or confirmed offers its cancellation.
 */
public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A tapped order, or its cancel button. */
    public interface b {
        /**
         * Called when a product order's row is tapped.
         */
        void a(ProductSubmittedOrder order);

        /**
         * Called when a service order's row is tapped.
         */
        void b(ServiceSubmittedOrder order);

        /**
         * Called when a product order's cancel button is tapped.
         */
        void c(ProductSubmittedOrder order);
    }

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder to choose the
     * layout.
     */
    private static final int PRODUCT = 0;
    private static final int SERVICE = 1;

    /**
     * Formats prices in the device's default locale, for example 1250000 becomes "1,250,000" where
     * commas group digits.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Holds both kinds of order as Object; anything that is not a ServiceSubmittedOrder is cast to
     * ProductSubmittedOrder when bound, so any other type throws ClassCastException.
     */
    private final List<Object> orders = new ArrayList<>();
    private b listener;

    /**
     * Must be set before any row is tapped, because the click handlers call the listener without a
     * null check.
     */
    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the orders: ProductSubmittedOrder and ServiceSubmittedOrder. */
    public void D(List<?> orders) {
        // Clears first so the old orders never mix with new ones; a null list just leaves the
        // adapter empty.
        this.orders.clear();
        if (orders != null) {
            this.orders.addAll(orders);
        }
    }

    /**
     * Full redraw; needed after D, which does not notify by itself.
     */
    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The order's runtime class alone decides the row type, and the cast in onBindViewHolder
        // depends on it.
        return orders.get(position) instanceof ServiceSubmittedOrder ? SERVICE : PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == SERVICE
                ? new ServiceRow(inflater.inflate(R.layout.item_order_service, parent, false))
                : new ProductRow(inflater.inflate(R.layout.item_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches the order at this position because both come from the same
        // view type.
        if (holder instanceof ServiceRow) {
            ServiceRow row = (ServiceRow) holder;
            ServiceSubmittedOrder order = (ServiceSubmittedOrder) orders.get(position);
            // For example, id 42 gives the order label followed by "42#".
            row.title.setText("سفارش " + order.getId() + "#");
            row.car.setText(order.getCar_cat() + " ، " + order.getCar_name());
            row.time.setText(order.getTime());
            row.status.setText(order.getStatus_text());
            // A chk_needed of 0 shows the formatted final price with the currency word; any other
            // value shows a fixed label in place of a price.
            row.price.setText(order.getChk_needed() == 0
                    ? numberFormat.format(order.getFinal_price()) + " تومان" : "نیاز به کارشناسی");
            row.itemView.setOnClickListener(v -> listener.b(order));
        } else {
            ProductRow row = (ProductRow) holder;
            ProductSubmittedOrder order = (ProductSubmittedOrder) orders.get(position);
            row.title.setText("سفارش " + order.getId() + "#");
            row.date.setText(order.getDate());
            // A null item list counts as 0 items.
            row.count.setText((order.getItems() == null ? 0 : order.getItems().size()) + " کالا");
            row.status.setText(order.getStatus_text());
            row.price.setText(numberFormat.format(order.getFinal_price()) + " تومان");
            // A null status becomes "", so contains() can run and the cancel button stays hidden.
            String status = order.getStatus_text() == null ? "" : order.getStatus_text();
            // Cancellable only when the status text contains one of these two phrases.
            boolean cancellable = status.contains("ثبت شده") || status.contains("تایید شده");
            // Set on every bind so a recycled row never keeps the previous order's button state.
            row.cancel.setVisibility(cancellable ? View.VISIBLE : View.GONE);
            row.cancel.setOnClickListener(v -> listener.c(order));
            row.itemView.setOnClickListener(v -> listener.a(order));
        }
    }

    /**
     * Holds a product row's views, looked up once per inflated row.
     */
    static class ProductRow extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final TextView count;
        final TextView status;
        final TextView price;
        final View cancel;

        ProductRow(View view) {
            super(view);
            title = view.findViewById(R.id.item_order_product_txt_title);
            date = view.findViewById(R.id.item_order_product_txt_date);
            count = view.findViewById(R.id.item_order_product_txt_count);
            status = view.findViewById(R.id.item_order_product_txt_status);
            price = view.findViewById(R.id.item_order_product_txt_price);
            cancel = view.findViewById(R.id.item_order_product_btn_cancel);
        }
    }

    /**
     * Holds a service row's views, looked up once per inflated row.
     */
    static class ServiceRow extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView car;
        final TextView time;
        final TextView status;
        final TextView price;

        ServiceRow(View view) {
            super(view);
            title = view.findViewById(R.id.item_order_service_txt_title);
            car = view.findViewById(R.id.item_order_service_txt_car);
            time = view.findViewById(R.id.item_order_service_txt_time);
            status = view.findViewById(R.id.item_order_service_txt_status);
            price = view.findViewById(R.id.item_order_service_txt_price);
        }
    }
}
