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

import features.store.model.Sale;
import features.store.model.SaleItem;
import ir.zalredor.kacharcar.R;

/**
 * A sale's row (golden or amazing): the first card is the sale's own "see all" card (the screen
 * puts an empty SaleItem there), the others are its products with the time left, which B() counts
 * down by a second.
 */
public class g0 extends RecyclerView.Adapter<g0.a> {

    public interface c {
        /** "See all" of the sale. */
        void F0(Sale sale);

        /** One of its products. */
        void h(SaleItem item);
    }

    private final Context context;
    private Sale sale;
    private c listener;

    /** {@code variant} 13 is the sale card; {@code withHeader} keeps the first card as "see all". */
    public g0(Context context, int variant, boolean withHeader) {
        this.context = context;
    }

    public void C(c listener) {
        this.listener = listener;
    }

    public void D(Sale sale) {
        this.sale = sale;
        notifyDataSetChanged();
    }

    /** One second has passed: every item's time left goes down by a second. */
    public void B() {
        if (sale == null) {
            return;
        }
        for (SaleItem item : sale.getItems()) {
            if (item.getDeadline() > 0) {
                item.setDeadline(item.getDeadline() - 1);
            }
        }
        notifyDataSetChanged();
    }

    /** Seconds as h:mm:ss. */
    static String left(long seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        SaleItem item = sale.getItems().get(position);
        if (position == 0) {
            holder.title.setText(sale.getName() != null && !sale.getName().isEmpty() ? sale.getName().get(0) : "");
            holder.subtitle.setText("مشاهده همه");
            holder.image.setImageResource(R.drawable.store_placeholder);
            holder.itemView.setOnClickListener(v -> listener.F0(sale));
            return;
        }
        holder.title.setText(item.getName());
        holder.subtitle.setText(String.format("%,d تومان", item.getMin_price()) + "\n" + left(item.getDeadline()));
        Glide.with(context).load(item.getImage()).placeholder(R.drawable.store_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.h(item));
    }

    @Override
    public int getItemCount() {
        return sale == null ? 0 : sale.getItems().size();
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
