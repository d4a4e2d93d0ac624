/*
 * Each row shows the title and price of the Service inside a GuildService. The price is the stored
 * string with the toman suffix appended, without digit grouping.
 */
package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.service.model.GuildService;
import ir.zalredor.kacharcar.R;

/** The guild's prices of a mechanic's services: each service and its price. */
public class k extends RecyclerView.Adapter<k.a> {

    private List<GuildService> items = new ArrayList<>();

    public void D(List<GuildService> prices) {
        // The caller's list is kept and nothing is notified here.
        items = prices;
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
        GuildService price = items.get(position);
        holder.title.setText(price.getService().getTitle());
        // The price is used exactly as stored: "150000" shows as "150000 تومان", and an empty
        // price gives just the suffix.
        holder.price.setText(price.getService().getPrice() + " تومان");
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        /**
         * The two views are looked up once per holder.
         */
        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_service_price_txt_title);
            price = view.findViewById(R.id.item_service_price_txt_price);
        }
    }
}
