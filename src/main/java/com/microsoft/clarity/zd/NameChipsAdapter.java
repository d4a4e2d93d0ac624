package com.microsoft.clarity.zd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;

/**
 * Items by name as chips, shared by {@link i0} (brands), {@link j0} (cars) and {@link k0}
 * (categories), which tell an item's name and hand a tapped item, with its position, to their own
 * listener.
 */
public abstract class NameChipsAdapter<T, L> extends RecyclerView.Adapter<NameChipsAdapter.c_2> {

    private final List<T> items = new ArrayList<>();
    protected L listener;

    abstract String name(T item);

    abstract void tapped(T item, int position);

    public void E(L listener) {
        this.listener = listener;
    }

    /** Replaces the rows. */
    public void D(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public c_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new c_2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position) {
        T item = items.get(position);
        holder.name.setText(name(item));
        holder.itemView.setOnClickListener(v -> tapped(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class c_2 extends RecyclerView.ViewHolder {
        final TextView name;

        c_2(View view) {
            super(view);
            name = view.findViewById(R.id.item_store_chip_txt_name);
        }
    }
}
