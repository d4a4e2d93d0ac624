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

/** The favourite products, as grid cells with a remove button. */
public class m extends RecyclerView.Adapter<m.a> {

    private final Context context;
    private List<Product> items = new ArrayList<>();
    private Function1<? super Product, Unit> onOpen;
    private Function1<? super Product, Unit> onRemove;

    public m(Context context) {
        this.context = context;
    }

    /** Shows this list (kept, not copied: removals from it show at the next notify). */
    public void I(List<Product> products) {
        items = products;
    }

    /** Tapping a cell. */
    public void K(Function1<? super Product, Unit> onOpen) {
        this.onOpen = onOpen;
    }

    /** Tapping a cell's remove button. */
    public void J(Function1<? super Product, Unit> onRemove) {
        this.onRemove = onRemove;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Product product = items.get(position);
        holder.name.setText(product.getName());
        // The price is followed by the fixed currency word; e.g. 250000 shows as "250000 تومان".
        holder.price.setText(product.getPrice() + " تومان");
        // Glide loads the picture url into the cell, bound to the adapter's context rather than to
        // the view.
        Glide.with(context).load(product.getPic()).into(holder.picture);
        // Listeners are read at click time, so they may be set after binding; each click passes
        // the product bound here.
        holder.itemView.setOnClickListener(v -> {
            if (onOpen != null) {
                onOpen.invoke(product);
            }
        });
        // Removing only reports the product; the cell stays until the caller changes the list and
        // notifies.
        holder.remove.setOnClickListener(v -> {
            if (onRemove != null) {
                onRemove.invoke(product);
            }
        });
    }

    public static class a extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView price;
        final View remove;

        a(View view) {
            super(view);
            picture = view.findViewById(R.id.item_favorite_img_picture);
            name = view.findViewById(R.id.item_favorite_txt_name);
            price = view.findViewById(R.id.item_favorite_txt_price);
            remove = view.findViewById(R.id.item_favorite_btn_remove);
        }
    }
}
