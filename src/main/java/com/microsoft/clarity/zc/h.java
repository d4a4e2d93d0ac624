/*
 * Shows the user's received gifts, with each row's title, code and expiry. Pages are added through
 * z, which appends them to the list the adapter owns and reports only the inserted range. Nothing
 * removes items, so the list only grows. F sets an optional tap callback.
 */
package com.microsoft.clarity.zc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.customers_club.model.Gift;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The gifts the user got, page after page: title, discount code and expiry. */
public class h extends RecyclerView.Adapter<h.a> {

    private final Context context;
    /**
     * Owned by the adapter, which copies each page's items into it, unlike the list-replacing
     * adapters beside it.
     */
    private final List<Gift> items = new ArrayList<>();
    private Function1<? super Gift, Unit> onOpen;

    public h(Context context) {
        this.context = context;
    }

    /** Appends a page. */
    public void z(List<Gift> gifts) {
        // A null or empty page is ignored, so no zero-length insert is reported.
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        // The old size is the first new position; for example, with 20 items and a page of 10,
        // positions 20 to 29 are reported with (20, 10).
        int start = items.size();
        items.addAll(gifts);
        notifyItemRangeInserted(start, gifts.size());
    }

    /** Tapping a gift. */
    public void F(Function1<? super Gift, Unit> onOpen) {
        this.onOpen = onOpen;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(context).inflate(R.layout.item_club_my_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Gift gift = items.get(position);
        holder.title.setText(gift.getTitle());
        holder.code.setText(gift.getCode());
        // An expired gift shows a fixed label; otherwise a prefix is followed by the expire time
        // as returned.
        holder.expire.setText(gift.is_expired() ? "منقضی شده" : "اعتبار تا " + gift.getExpire_time());
        holder.itemView.setOnClickListener(v -> {
            // The callback is optional; without F a tap does nothing.
            if (onOpen != null) {
                onOpen.invoke(gift);
            }
        });
    }

    /**
     * Holds one received-gift row's three text views.
     */
    public static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView code;
        final TextView expire;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_club_my_gift_txt_title);
            code = view.findViewById(R.id.item_club_my_gift_txt_code);
            expire = view.findViewById(R.id.item_club_my_gift_txt_expire);
        }
    }
}
