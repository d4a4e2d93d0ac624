/*
 * Lists consumer items in a RecyclerView, each row showing the item's name and its price formatted
 * for the device locale, followed by the word تومان.
 */
package com.microsoft.clarity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import features.service.model.ConsumerItem;
import ir.zalredor.kacharcar.R;

/** The parts and materials a service order used, each with its price. */
public class ConsumerItemAdapter extends RecyclerView.Adapter<ConsumerItemAdapter.Holder> {

    private final List<ConsumerItem> items = new ArrayList<>();

    /**
     * Replaces the contents of the adapter's own list rather than keeping the given one, so the
     * caller may reuse its list afterwards. The adapter is not notified here.
     */
    public void updateItems(List<ConsumerItem> consumerItems) {
        items.clear();
        items.addAll(consumerItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_consumer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ConsumerItem item = items.get(position);
        holder.title.setText(item.getItem());
        // NumberFormat.getInstance() follows the default locale. For example, a price of 1500000
        // shows as "1,500,000 تومان" in an English locale, and the digits and separators change
        // with the locale.
        holder.price.setText(NumberFormat.getInstance().format(item.getPrice()) + " تومان");
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_service_consumer_item_txt_title);
            price = view.findViewById(R.id.item_service_consumer_item_txt_price);
        }
    }
}
