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

import shared.common.model.Tag;
import ir.zalredor.kacharcar.R;

/** The special tags as cards; a tap hands the tag to the listener. */
public class u0 extends RecyclerView.Adapter<u0.a> {

    public interface b {
        void e0(Tag item);
    }

    private final Context context;
    private final List<Tag> items = new ArrayList<>();
    private b listener;

    public u0(Context context) {
        this.context = context;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the items and shows them. */
    public void D(List<Tag> items) {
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
        Tag item = items.get(position);
        holder.title.setText(item.getName());
        holder.subtitle.setText("");
        Glide.with(context).load(item.getImage()).placeholder(R.drawable.store_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.e0(item));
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
