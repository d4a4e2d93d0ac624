/*
 * Shows home service categories as text chips from the adapter's own copy of the list. A tap gives
 * the optional listener the category and its current adapter position. D replaces the copy and l
 * redraws.
 */
package com.microsoft.clarity.sf;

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
import shared.common.model.CategoryChild;

/** The service categories of the home, as chips; a tap hands the category to the listener. */
public class s extends RecyclerView.Adapter<s.a> {

    /** A tapped category and its position. */
    public interface b {
        void b(CategoryChild category, int position);
    }

    private final List<CategoryChild> categories = new ArrayList<>();
    private b listener;

    public s(Context context) {
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the categories. */
    public void D(List<CategoryChild> categories) {
        // Copies rather than keeps the caller's list, so later changes to it do not show; null
        // leaves no chips.
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_service_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        CategoryChild category = categories.get(position);
        holder.name.setText(category.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Read at click time; the position can be RecyclerView.NO_POSITION (-1) while the
                // adapter is updating.
                listener.b(category, holder.getAdapterPosition());
            }
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;

        a(View view) {
            super(view);
            // The inflated layout's root must itself be a TextView, or this cast throws.
            name = (TextView) view;
        }
    }
}
