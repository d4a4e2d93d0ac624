/*
 * Shows categories as chips. F replaces them and redraws, H marks a position as picked, and each
 * tap reports the category and its current position to c0. Picking changes the look only when
 * selectable is true.
 */
package com.microsoft.clarity.zd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Category;

/**
 * The parent categories. {@code selectable}: a row whose picked category stands out (the category
 * screen); otherwise plain tiles (the store home's grid). {@code small}: narrow tiles.
 */
public class t0 extends RecyclerView.Adapter<t0.a> {

    public interface b {
        void c0(Category category, int position);
    }

    private final Context context;
    private final boolean selectable;
    private final boolean small;
    private final List<Category> categories = new ArrayList<>();
    private b listener;
    /**
     * -1 means nothing is picked. It is a position, not an id, and F leaves it untouched, so after
     * a new list is set the same index stays picked.
     */
    private int selected = -1;

    public t0(Context context, boolean selectable, boolean small) {
        this.context = context;
        this.selectable = selectable;
        this.small = small;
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

    /** Marks the category at {@code position} as the picked one. */
    public void H(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.getName());
        // The size is 12 or 14; setTextSize without a unit takes sp.
        holder.name.setTextSize(small ? 12 : 14);
        // The selected flag and the color use the same test, so a chip is highlighted only when
        // selectable is true and it sits at the picked position. A recycled chip also loses an old
        // highlight.
        holder.name.setSelected(selectable && position == selected);
        holder.name.setTextColor(context.getResources().getColor(selectable && position == selected
                ? R.color.store_toolbar : R.color.store_text));
        // The position is read at tap time and can be RecyclerView.NO_POSITION once the row is
        // gone. The listener must be set with G first.
        holder.itemView.setOnClickListener(v -> listener.c0(category, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_store_chip_txt_name);
        }
    }
}
