/*
 * Shows a list of short texts as coloured chips. The colour is a resource id chosen by the
 * constructor: the pros colour by default, while subclass f passes the cons colour. Both the
 * constructor and D turn a null list into an empty one, so getItemCount always has a list to
 * count.
 */
package com.microsoft.clarity.sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;

/** The pros written for a comment, as chips. */
public class e extends RecyclerView.Adapter<e.a> {

    private List<String> items;
    private final int colour;

    public e(List<String> items) {
        this(items, R.color.comments_pro);
    }

    e(List<String> items, int colour) {
        this.items = items != null ? items : new ArrayList<>();
        this.colour = colour;
    }

    /** The points shown. */
    public List<String> A() {
        // The live list, so a caller can add or remove points and then call l to redraw.
        return items;
    }

    public void D(List<String> items) {
        this.items = items != null ? items : new ArrayList<>();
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
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_point, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        holder.text.setText(items.get(position));
        // The resource id is resolved against the chip's context on every bind.
        holder.text.setTextColor(ContextCompat.getColor(holder.text.getContext(), colour));
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView text;

        a(View view) {
            super(view);
            text = view.findViewById(R.id.item_comment_point_txt_text);
        }
    }
}
