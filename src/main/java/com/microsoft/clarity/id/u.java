/*
 * Binds each Service to an item_service_price row with its title and a price followed by the toman
 * label. E keeps the caller's list itself rather than a copy, and nothing redraws until l() calls
 * notifyDataSetChanged, so callers set the list and then call l(). A row shows its price only when
 * the adapter was built with showPrice and the chosen price is non-empty.
 */
package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.service.model.Service;
import ir.zalredor.kacharcar.R;

/**
 * Services: each one's title and, in price mode, its price (the mechanic's own, garage_price,
 * when it has one).
 */
public class u extends RecyclerView.Adapter<u.a> {

    private final boolean showPrice;
    private List<Service> items = new ArrayList<>();

    public u(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void E(List<Service> services) {
        items = services;
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_price, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Service service = items.get(position);
        // A non-empty garage_price wins over price. For example, garage_price "" with price
        // "250000" gives "250000", while garage_price "180000" gives "180000" whatever price
        // holds.
        String price = service.getGarage_price().isEmpty() ? service.getPrice() : service.getGarage_price();
        holder.title.setText(service.getTitle());
        holder.price.setText(price + " تومان");
        // Visibility is set on every bind, so a recycled row never keeps the previous service's
        // shown or hidden price.
        holder.price.setVisibility(showPrice && !price.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_service_price_txt_title);
            price = view.findViewById(R.id.item_service_price_txt_price);
        }
    }
}
