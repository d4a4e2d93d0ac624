/*
 * Builds product cards from a list that the host sets with F and redraws with l. Each card shows a
 * name, a price and a picture loaded by Glide. A tap goes to q0 with the card's current adapter
 * position, so G must be called before any card is tapped.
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

/** Search results: product cards in a row (narrow with {@code small}); a tap hands the product to the listener. */
public class l0 extends RecyclerView.Adapter<l0.a> {

    public interface b {
        void q0(Product product, int position);
    }

    private final Context context;
    private final boolean small;
    private final List<Product> products = new ArrayList<>();
    private b listener;

    public l0(Context context, boolean small) {
        this.context = context;
        this.small = small;
    }

    public void G(b listener) {
        this.listener = listener;
    }

    /** Replaces the products. */
    public void F(List<Product> products) {
        this.products.clear();
        // A null list leaves the adapter empty instead of failing; the caller still has to call l
        // to redraw.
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
        // Sets the card width in pixels from dp: 120 or 150 times the screen density. At density
        // 2.0 a small card is 240 px and a normal one is 300 px.
        view.getLayoutParams().width = (int) ((small ? 120 : 150) * parent.getResources().getDisplayMetrics().density);
        return new a(view);
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Product product = products.get(position);
        holder.name.setText(product.getName());
        // A positive minimum price is shown with grouping separators and the currency word, so
        // 1250000 becomes 1,250,000 in an English locale. Zero or less shows a fixed label
        // instead.
        holder.price.setText(product.getMin_price() > 0 ? String.format("%,d تومان", product.getMin_price()) : "ناموجود");
        Glide.with(context).load(product.getPic()).into(holder.image);
        // The position is read when the card is tapped, not when it is bound, so it follows later
        // moves. After the row is removed it can be RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(v -> listener.q0(product, holder.getAdapterPosition()));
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
