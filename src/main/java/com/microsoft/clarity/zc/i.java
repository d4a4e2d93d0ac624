/*
 * Lists the history of the user's points, each row showing its type, date and signed amount. z
 * keeps a reference to the caller's list, l redraws the rows, and A sets an optional tap callback.
 * A row is green when its points are zero or more and red when they are below zero.
 */
package com.microsoft.clarity.zc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.customers_club.model.Point;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The history of the user's points: what for, when, and the points got (green) or spent (red). */
public class i extends RecyclerView.Adapter<i.a> {

    /**
     * Refers to the caller's list after z; it is not a copy.
     */
    private List<Point> items = new ArrayList<>();
    private Function1<? super Point, Unit> onOpen;

    public void z(List<Point> points) {
        // A null list becomes a new empty list.
        items = points != null ? points : new ArrayList<>();
    }

    /** Tapping an entry. */
    public void A(Function1<? super Point, Unit> onOpen) {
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
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_point, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Point point = items.get(position);
        // Zero counts as got, so it shows "+0" in green.
        boolean got = point.getPoints() >= 0;
        holder.type.setText(point.getType());
        holder.date.setText(point.getCreated_at());
        // A plus sign is added only for got points; negatives already carry their minus, for
        // example 50 gives "+50" and -20 gives "-20".
        holder.points.setText((got ? "+" : "") + point.getPoints());
        // The colour is set on every bind so a recycled row never keeps the previous entry's
        // colour.
        holder.points.setTextColor(ContextCompat.getColor(holder.points.getContext(), got ? R.color.club_green : R.color.club_red));
        holder.itemView.setOnClickListener(v -> {
            // The callback is optional; without A a tap does nothing.
            if (onOpen != null) {
                onOpen.invoke(point);
            }
        });
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView date;
        final TextView points;

        a(View view) {
            super(view);
            type = view.findViewById(R.id.item_club_point_txt_type);
            date = view.findViewById(R.id.item_club_point_txt_date);
            points = view.findViewById(R.id.item_club_point_txt_points);
        }
    }
}
