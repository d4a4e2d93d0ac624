/*
 * Shows products as store cards with name, lowest price and picture, and hands a tapped product to
 * a listener of type c. Products only accumulate: B appends a page without notifying, so the
 * screen calls l afterwards to redraw.
 */
package com.microsoft.clarity.zd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.store.model.Product;
import ir.zalredor.kacharcar.R;

/** The store's new products as a row of cards; a tap hands the product to the listener. */
public class b0 extends RecyclerView.Adapter<b0.a> {

    public interface c {
        void O0(Product product);
    }

    private final Context context;
    private final List<Product> products = new ArrayList<>();
    /**
     * Set through C; it must be set before any card is tapped, since the click lambda calls it
     * directly.
     */
    private c listener;

    /** {@code variant} 11 is the card of a horizontal row. */
    public b0(Context context, int variant) {
        this.context = context;
    }

    public void C(c listener) {
        this.listener = listener;
    }

    /** Appends products. */
    public void B(List<Product> products) {
        // Nothing here clears the list, so passing the same page twice shows its products twice.
        this.products.addAll(products);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Product product = products.get(position);
        holder.title.setText(product.getName());
        // A lowest price of 0 or less shows a fixed text in place of a price; otherwise %,d groups
        // thousands, e.g. 2500000 becomes 2,500,000 in a locale that groups with commas.
        holder.subtitle.setText(product.getMin_price() > 0 ? String.format("%,d تومان", product.getMin_price()) : "ناموجود");
        // Glide shows the placeholder until the picture has loaded.
        Glide.with(context).load(product.getPic()).placeholder(R.drawable.store_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.O0(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, subtitle;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_store_card_img);
            title = view.findViewById(R.id.item_store_card_txt_title);
            subtitle = view.findViewById(R.id.item_store_card_txt_subtitle);
        }
    }
}
