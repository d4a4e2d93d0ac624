/*
 * Lists the services of one service order, each row showing a name and a price. B copies the
 * services in and l redraws the rows, so callers call them in that order. Rows have no click
 * handling.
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

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.model.service.ServiceSubmittedOrderItem;

/** The services of a service order: name and price. */
public class e extends RecyclerView.Adapter<e.a> {

    /**
     * Formats prices in the device's default locale.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance();
    private final List<ServiceSubmittedOrderItem> services = new ArrayList<>();

    /** Replaces the services. */
    public void B(List<ServiceSubmittedOrderItem> services) {
        // Clears then copies; a null list leaves the adapter empty. It does not notify, so l must
        // follow.
        this.services.clear();
        if (services != null) {
            this.services.addAll(services);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        ServiceSubmittedOrderItem service = services.get(position);
        holder.name.setText(service.getName());
        // For example, 300000 is shown as "300,000" followed by the currency word, in a locale
        // that groups digits with commas.
        holder.price.setText(numberFormat.format(service.getPrice()) + " تومان");
    }

    /**
     * Holds one row's name and price views.
     */
    static class a extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_service_order_item_txt_name);
            price = view.findViewById(R.id.item_service_order_item_txt_price);
        }
    }
}
