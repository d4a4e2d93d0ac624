/*
 * Shows sub-category chips and colours the picked one apart from the rest. The picked state lives
 * on each CategoryChild through setSelected, not in the adapter, so F writes it on every child and
 * then redraws. A tap only reports the chip and its position; the screen decides whether to call
 * F.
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
import shared.common.model.CategoryChild;

/** The sub-categories of the picked category as chips; the picked one stands out. */
public class h extends RecyclerView.Adapter<h.a> {

    public interface b {
        void b(CategoryChild category, int position);
    }

    private final Context context;
    private final List<CategoryChild> children = new ArrayList<>();
    private b listener;

    public h(Context context) {
        this.context = context;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the chips. */
    public void D(List<CategoryChild> children) {
        this.children.clear();
        // Selection flags already set on the incoming children are kept as they are.
        this.children.addAll(children);
        notifyDataSetChanged();
    }

    /** Marks the chip at {@code position} as the picked one, and no other. */
    public void F(int position) {
        // Every child is written, so exactly one is picked when position is in range and none
        // otherwise, e.g. -1 clears them all.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        CategoryChild child = children.get(position);
        holder.name.setText(child.getName());
        holder.name.setTextColor(context.getResources().getColor(child.isSelected() ? R.color.store_toolbar : R.color.store_text));
        // getAdapterPosition gives the position at tap time, which stays right after items shift,
        // and is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.b(child, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_store_chip_txt_name);
        }
    }
}
