/*
 * Shows shop categories in a RecyclerView, each an icon loaded by Glide and an optional name. Both
 * flags are fixed at construction: horizontal decides the item width when a row is created,
 * hideNames the name's visibility on every bind. F replaces the list, null meaning empty, and
 * redraws; a tap reports the category and its current adapter position to the listener set with G.
 */
package com.microsoft.clarity.uk;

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

import ir.zalredor.kacharcar.R;
import shared.navigator.model.Category;

/**
 * The store's categories as round icons with their names. In a horizontal list each item keeps a
 * fixed width; with names hidden only the icons show.
 */
public class s extends RecyclerView.Adapter<s.a> {

    /** A tapped category and its position. */
    public interface b {
        void F(Category category, int position);
    }

    private final Context context;
    private final boolean horizontal;
    private final boolean hideNames;
    private final List<Category> categories = new ArrayList<>();
    private b listener;

    public s(Context context, boolean horizontal, boolean hideNames) {
        this.context = context;
        this.horizontal = horizontal;
        this.hideNames = hideNames;
    }

    public void G(b listener) {
        this.listener = listener;
    }

    /** Replaces the categories. */
    public void F(List<Category> categories) {
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_shop_category, parent, false);
        // Vertical lists stretch each item to the parent's width, overriding the layout's own
        // width; horizontal lists keep it so items sit side by side. The layout params exist
        // because inflate was given the parent.
        if (!horizontal) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new a(view);
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.getName());
        // Visibility is set both ways on every bind, so a recycled holder never keeps a stale
        // state.
        holder.name.setVisibility(hideNames ? View.GONE : View.VISIBLE);
        Glide.with(context).load(category.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time; it is RecyclerView.NO_POSITION (-1) if the row
                // has been unbound.
                listener.F(category, holder.getAdapterPosition());
            }
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_home_shop_category_img);
            name = view.findViewById(R.id.item_home_shop_category_txt_name);
        }
    }
}
