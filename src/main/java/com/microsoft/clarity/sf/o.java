/*
 * Shows visited products as cells with a picture, name and price. H appends each loaded page to
 * the adapter's own list, which nothing here clears, and l redraws every cell, so a page appears
 * only once l follows H.
 */
package com.microsoft.clarity.sf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.super_app.model.Product;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The products last visited, as grid cells; each page loaded is added after the others. */
public class o extends RecyclerView.Adapter<o.a> {

    private final Context context;
    /**
     * Final and only appended to, so earlier cells keep their positions as pages arrive.
     */
    private final List<Product> items = new ArrayList<>();
    private Function1<? super Product, Unit> onOpen;

    public o(Context context) {
        this.context = context;
    }

    /** Adds a page of products. */
    public void H(List<Product> products) {
        // Does not notify; products must not be null, and a page passed twice shows twice.
        items.addAll(products);
    }

    /** Tapping a cell. */
    public void I(Function1<? super Product, Unit> onOpen) {
        this.onOpen = onOpen;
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
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_visit, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Product product = items.get(position);
        holder.name.setText(product.getName());
        // The price is followed by the fixed currency word; e.g. 250000 becomes "250000 تومان".
        holder.price.setText(product.getPrice() + " تومان");
        Glide.with(context).load(product.getPic()).into(holder.picture);
        // The open listener is read at click time; while it is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onOpen != null) {
                onOpen.invoke(product);
            }
        });
    }

    public static class a extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView price;

        a(View view) {
            super(view);
            picture = view.findViewById(R.id.item_last_visit_img_picture);
            name = view.findViewById(R.id.item_last_visit_txt_name);
            price = view.findViewById(R.id.item_last_visit_txt_price);
        }
    }
}
