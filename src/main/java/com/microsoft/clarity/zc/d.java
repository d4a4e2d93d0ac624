/*
 * Shows the gifts on offer, each row with an image, title, brand and price in points. E keeps a
 * reference to the caller's list and l redraws the rows. F sets an optional tap callback, and
 * Glide loads each gift's image with the constructor's Context.
 */
package com.microsoft.clarity.zc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.customers_club.model.Gift;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The gifts of the market: image, title, brand and price in points; a tap opens one. */
public class d extends RecyclerView.Adapter<d.a> {

    private final Context context;
    /**
     * Refers to the caller's list after E; it is not a copy.
     */
    private List<Gift> items = new ArrayList<>();
    private Function1<? super Gift, Unit> onOpen;

    public d(Context context) {
        this.context = context;
    }

    public void E(List<Gift> gifts) {
        // A null list becomes a new empty list, so the item count is 0.
        items = gifts != null ? gifts : new ArrayList<>();
    }

    /** Tapping a gift. */
    public void F(Function1<? super Gift, Unit> onOpen) {
        this.onOpen = onOpen;
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(context).inflate(R.layout.item_club_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Gift gift = items.get(position);
        // Starts a fresh load on every bind; Glide's into() replaces any earlier request on a
        // recycled ImageView, so a row never ends up with another gift's image.
        Glide.with(context).load(gift.getImage()).into(holder.image);
        holder.title.setText(gift.getTitle());
        holder.brand.setText(gift.getBrand());
        // For example, 150 required points shows "150" followed by the points word.
        holder.points.setText(gift.getRequired_points() + " امتیاز");
        holder.itemView.setOnClickListener(v -> {
            // The callback is optional; without F a tap does nothing.
            if (onOpen != null) {
                onOpen.invoke(gift);
            }
        });
    }

    /**
     * Holds one gift row's image and text views.
     */
    public static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView brand;
        final TextView points;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_club_gift_img_image);
            title = view.findViewById(R.id.item_club_gift_txt_title);
            brand = view.findViewById(R.id.item_club_gift_txt_brand);
            points = view.findViewById(R.id.item_club_gift_txt_points);
        }
    }
}
