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
import features.store.model.Brand;

/** Search results: brands by name; a tap hands the brand to the listener. */
public class i0 extends RecyclerView.Adapter<i0.c_2> {

    public interface a {
        void p0(Brand brand);
    }

    private final List<Brand> items = new ArrayList<>();
    private a listener;

    public void E(a listener) {
        this.listener = listener;
    }

    /** Replaces the rows. */
    public void D(List<Brand> items) {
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
        Brand item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(v -> listener.p0(item));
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
