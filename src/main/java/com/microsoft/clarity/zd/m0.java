/*
 * Lists product names as single text rows. D replaces the list, l redraws it, and E sets the
 * listener that receives a tapped product.
 */
package com.microsoft.clarity.zd;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.store.model.Product;
import ir.zalredor.kacharcar.R;

/** Products found by a search, one name a row; a tapped product goes to the listener. */
public class m0 extends RecyclerView.Adapter<m0.b> {

    /** A tapped product. */
    public interface a {
        void S0(Product product);
    }

    private final List<Product> products = new ArrayList<>();
    private a listener;

    public void E(a listener) {
        this.listener = listener;
    }

    /** Replaces the products. */
    public void D(List<Product> products) {
        this.products.clear();
        // Null clears the list, and nothing is redrawn until l is called.
        if (products != null) {
            this.products.addAll(products);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public b onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root is cast to TextView, so the item layout must be a bare TextView; the
        // holder keeps no child views.
        return new b((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_value, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull b holder, int position) {
        Product product = products.get(position);
        ((TextView) holder.itemView).setText(product.getName());
        // The listener is set again on every bind, so a recycled row always reports the product it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.S0(product));
    }

    static class b extends RecyclerView.ViewHolder {
        b(TextView view) {
            super(view);
        }
    }
}
