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
import shared.common.model.Car;

/** Cars by name; a tap hands the car to the listener. */
public class j0 extends RecyclerView.Adapter<j0.c_2> {

    public interface a {
        void U(Car car);
    }

    private final List<Car> items = new ArrayList<>();
    private a listener;

    public void E(a listener) {
        this.listener = listener;
    }

    /** Replaces the rows. */
    public void D(List<Car> items) {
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
        Car item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(v -> listener.U(item));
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
