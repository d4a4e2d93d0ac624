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

import features.store.model.Brand;
import ir.zalredor.kacharcar.R;

/** Brands as cards; a tap hands the brand to the listener. */
public class d extends RecyclerView.Adapter<d.a> {

    public interface b {
        void L(Brand item);
    }

    private final Context context;
    private final List<Brand> items = new ArrayList<>();
    private b listener;

    public d(Context context) {
        this.context = context;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the items and shows them. */
    public void D(List<Brand> items) {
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
        Brand item = items.get(position);
        holder.title.setText(item.getName());
        holder.subtitle.setText("");
        Glide.with(context).load(item.getImage()).placeholder(R.drawable.store_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.L(item));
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
