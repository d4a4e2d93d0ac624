/*
 * Binds service orders to rows. The emergency flag is fixed at construction and changes only the
 * label prefix. G copies the items into the adapter's own list without notifying, so l() must
 * follow to redraw. A tap passes the bound order to the function set through H.
 */
package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import features.service.model.Order;
import features.service.model.Service;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Service orders and requests: number, status, mechanic, services, car, date and price. In the
 * emergency list (the flag) a row is an emergency order. A tap hands the order to the listener.
 */
public class p extends RecyclerView.Adapter<p.a> {

    private final boolean emergency;
    /**
     * The adapter owns this list, so later changes to the caller's list do not reach it.
     */
    private final List<Order> orders = new ArrayList<>();
    private Function1<Order, Unit> onClick;

    public p(boolean emergency) {
        this.emergency = emergency;
    }

    /** Replaces the list (null: empty). */
    public void G(List<Order> items) {
        // The list is cleared first, so a null argument leaves it empty rather than keeping the
        // old rows.
        orders.clear();
        if (items != null) {
            orders.addAll(items);
        }
    }

    public void H(Function1<Order, Unit> onClick) {
        this.onClick = onClick;
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Order order = orders.get(position);
        // The emergency flag wins over is_request, giving relief, then request, then order. For
        // example, a non-emergency request with id 42 reads "درخواست 42#".
        String kind = emergency ? "امداد" : order.is_request() ? "درخواست" : "سفارش";
        holder.number.setText(kind + " " + order.getId() + "#");
        holder.status.setText(order.getStatus());
        holder.garage.setText(order.getGarage() != null ? order.getGarage().getName() : "");
        List<String> titles = new ArrayList<>();
        // A null services list leaves titles empty, and joining an empty list gives "".
        if (order.getServices() != null) {
            for (Service service : order.getServices()) {
                titles.add(service.getTitle());
            }
        }
        holder.services.setText(String.join("، ", titles));
        // Falls back to car_name when there is no car object.
        holder.car.setText(order.getCar() != null ? order.getCar().getName() : order.getCar_name());
        holder.date.setText(order.getDate());
        // NumberFormat.getInstance groups digits by the default locale: a final price of 1500000
        // shows as "1,500,000 تومان" in an English locale.
        holder.price.setText(NumberFormat.getInstance().format(order.getFinal_price()) + " تومان");
        holder.itemView.setOnClickListener(v -> {
            if (onClick != null) {
                // The order captured at bind time is passed on.
                onClick.invoke(order);
            }
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView status;
        final TextView garage;
        final TextView services;
        final TextView car;
        final TextView date;
        final TextView price;

        a(View view) {
            super(view);
            number = view.findViewById(R.id.item_service_order_txt_number);
            status = view.findViewById(R.id.item_service_order_txt_status);
            garage = view.findViewById(R.id.item_service_order_txt_garage);
            services = view.findViewById(R.id.item_service_order_txt_services);
            car = view.findViewById(R.id.item_service_order_txt_car);
            date = view.findViewById(R.id.item_service_order_txt_date);
            price = view.findViewById(R.id.item_service_order_txt_price);
        }
    }
}
