/*
 * Shows sale items with name, sale price, struck-through old price and a countdown, and hands a
 * tapped item to a listener of type c. Each SaleItem's deadline holds the seconds left; C lowers
 * every positive one by one and redraws, so the screen calls it once a second. D replaces the list
 * with a full redraw, while B appends and reports only the new range.
 */
package com.microsoft.clarity.zd;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import features.store.model.SaleItem;
import ir.zalredor.kacharcar.R;

/**
 * Sale items (11: a horizontal row, 12: the grid): name, sale price, old price and the time left,
 * which C() counts down by a second.
 */
public class h0 extends RecyclerView.Adapter<h0.a> {

    /** A tapped sale item. */
    public interface c {
        void h(SaleItem item);
    }

    private final Context context;
    /**
     * Returned for every position, so all rows share one view type and one card width.
     */
    private final int viewType;
    private final List<SaleItem> items = new ArrayList<>();
    private c listener;

    public h0(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public void E(c listener) {
        this.listener = listener;
    }

    /** Replaces the items. */
    public void D(List<SaleItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Appends a page of items. */
    public void B(List<SaleItem> items) {
        // The size before adding is where the new range starts: with 10 items and a page of 5,
        // rows 10 to 14 are reported as inserted.
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** One second passed: every deadline left drops by a second. */
    public void C() {
        for (SaleItem item : items) {
            // Deadlines stop at 0 and never go negative.
            if (item.getDeadline() > 0) {
                item.setDeadline(item.getDeadline() - 1);
            }
        }
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale, parent, false);
        if (type == 11) {
            // Turns 160 dp into whole pixels: at density 3.0 the card is 480 pixels wide.
            view.getLayoutParams().width = (int) (160 * context.getResources().getDisplayMetrics().density);
        }
        return new a(view);
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        SaleItem item = items.get(position);
        holder.name.setText(item.getName());
        // Locale.US keeps Latin digits and comma grouping whatever the device locale, e.g. 1250000
        // becomes 1,250,000.
        holder.price.setText(String.format(Locale.US, "%,d تومان", item.getMin_price()));
        holder.oldPrice.setText(String.format(Locale.US, "%,d", (long) item.getOld_price()));
        // The strike-through flag is ORed onto the existing flags, so other flags stay and binding
        // the same holder again changes nothing.
        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        long left = item.getDeadline();
        // Hours are not capped at 24: 90061 seconds gives 25:01:01; a deadline of 0 shows a fixed
        // text in place of the timer.
        holder.timer.setText(left > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60)
                : "پایان یافته");
        holder.itemView.setOnClickListener(v -> listener.h(item));
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView oldPrice;
        final TextView timer;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_sale_txt_name);
            price = view.findViewById(R.id.item_sale_txt_price);
            oldPrice = view.findViewById(R.id.item_sale_txt_old_price);
            timer = view.findViewById(R.id.item_sale_txt_timer);
        }
    }
}
