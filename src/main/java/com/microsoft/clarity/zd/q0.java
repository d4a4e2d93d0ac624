/*
 * Lists delivery types and tracks the chosen one by id. A tap stores its id, redraws every row so
 * that only that row is bold and selected, then reports the type to the listener set with F.
 */
package com.microsoft.clarity.zd;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import features.store.model.ShippingType;
import ir.zalredor.kacharcar.R;

/** The ways of delivery to choose from; the chosen one is bold and goes to the listener. */
public class q0 extends RecyclerView.Adapter<q0.b> {

    /** The way of delivery chosen. */
    public interface a {
        void M(ShippingType type);
    }

    /**
     * Kept by reference, and it must not be null, because getItemCount reads its size.
     */
    private List<ShippingType> types;
    private int selectedId;
    private a listener;

    public q0(List<ShippingType> types, int selectedId) {
        this.types = types;
        this.selectedId = selectedId;
    }

    public void F(a listener) {
        this.listener = listener;
    }

    /** Replaces the ways of delivery. */
    public void E(List<ShippingType> types) {
        this.types = types;
        // Unlike the other setters in these adapters, this one redraws by itself.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @NonNull
    @Override
    public b onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new b((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull b holder, int position) {
        ShippingType type = types.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(type.getName());
        view.setTypeface(null, type.getId() == selectedId ? Typeface.BOLD : Typeface.NORMAL);
        // The selected flag uses the same test as the typeface, so both stay in step on recycled
        // rows.
        view.setSelected(type.getId() == selectedId);
        view.setOnClickListener(v -> {
            selectedId = type.getId();
            // The redraw comes before the callback, so the new choice is already shown when the
            // listener runs.
            notifyDataSetChanged();
            listener.M(type);
        });
    }

    static class b extends RecyclerView.ViewHolder {
        b(TextView view) {
            super(view);
        }
    }
}
