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

import ir.zalredor.kacharcar.R;

/**
 * Items as store cards (title, subtitle and picture), shared by {@link d} (brands), {@link u0}
 * (special tags) and {@link d0} (popular cars), which tell an item's title and picture, and its
 * subtitle where it has one, and hand a tapped item to their own listener.
 */
public abstract class StoreCardsAdapter<T, L> extends RecyclerView.Adapter<StoreCardsAdapter.a> {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    protected L listener;

    StoreCardsAdapter(Context context) {
        this.context = context;
    }

    abstract String title(T item);

    abstract String image(T item);

    /** The line under the title; none unless an adapter tells one. */
    String subtitle(T item) {
        return "";
    }

    abstract void tapped(T item);

    public void E(L listener) {
        this.listener = listener;
    }

    /** Replaces the items and shows them. */
    public void D(List<T> items) {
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
        T item = items.get(position);
        holder.title.setText(title(item));
        holder.subtitle.setText(subtitle(item));
        Glide.with(context).load(image(item)).placeholder(R.drawable.store_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> tapped(item));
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
