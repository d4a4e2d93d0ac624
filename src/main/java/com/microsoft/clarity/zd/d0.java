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

import features.store.model.Car;
import ir.zalredor.kacharcar.R;

/** Popular cars as cards; a tap hands the car to the listener. */
public class d0 extends RecyclerView.Adapter<d0.a> {

    public interface b {
        void t0(Car item);
    }

    private final Context context;
    private final List<Car> items = new ArrayList<>();
    private b listener;

    public d0(Context context) {
        this.context = context;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the items and shows them. */
    public void D(List<Car> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Car item = items.get(position);
        holder.title.setText(item.getCar_name());
        holder.subtitle.setText(item.getText());
        Glide.with(context).load(item.getImage()).placeholder(R.drawable.store_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.t0(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, subtitle;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_store_card_img);
            title = view.findViewById(R.id.item_store_card_txt_title);
            subtitle = view.findViewById(R.id.item_store_card_txt_subtitle);
        }
    }
}
