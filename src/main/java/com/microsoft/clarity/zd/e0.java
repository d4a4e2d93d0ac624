/*
 * Shows store products as cards with picture, name and lowest price, and hands a tapped product to
 * a listener of type c. B appends a page and C replaces the whole list; neither notifies, so the
 * screen calls l afterwards. The variant given at construction fixes the width of every card.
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

/**
 * Product cards: picture, name and lowest price; a tap hands the product to the listener.
 * {@code variant} 12 is the grid card (full width of its column), 11 the card of a horizontal row.
 */
public class e0 extends RecyclerView.Adapter<e0.a> {

    public interface c {
        void C0(Product product);
    }

    private final Context context;
    /**
     * Read in onCreateViewHolder: 11 gives fixed-width cards, any other value keeps the layout's
     * own width.
     */
    private final int variant;
    private final List<Product> products = new ArrayList<>();
    private c listener;

    public e0(Context context, int variant) {
        this.context = context;
        this.variant = variant;
    }

    public void D(c listener) {
        this.listener = listener;
    }

    /** Appends a page of products. */
    public void B(List<Product> products) {
        this.products.addAll(products);
    }

    /** Replaces the products; null clears them. */
    public void C(List<Product> products) {
        this.products.clear();
        // A null list just leaves the adapter empty.
        if (products != null) {
            this.products.addAll(products);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_product, parent, false);
        // There is a single view type here, so every card gets the same width.
        if (variant == 11) {
            // Turns 150 dp into pixels: at density 2.0 the card is 300 pixels wide, and the cast
            // drops any fraction, so 150 × 1.75 = 262.5 becomes 262.
            view.getLayoutParams().width = (int) (150 * parent.getResources().getDisplayMetrics().density);
        }
        return new a(view);
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Product product = products.get(position);
        holder.name.setText(product.getName());
        // A lowest price of 0 or less shows a fixed text in place of a price.
        holder.price.setText(product.getMin_price() > 0 ? String.format("%,d تومان", product.getMin_price()) : "ناموجود");
        Glide.with(context).load(product.getPic()).into(holder.image);
        // The listener is set through D and must be set before any card is tapped.
        holder.itemView.setOnClickListener(v -> listener.C0(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, price;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_store_product_img_pic);
            name = view.findViewById(R.id.item_store_product_txt_name);
            price = view.findViewById(R.id.item_store_product_txt_price);
        }
    }
}
