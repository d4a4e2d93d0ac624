/*
 * Holds the category list and one selected index. A tap only reports the category and position to
 * the listener, so the highlight moves only when the caller then calls F.
 */
package com.microsoft.clarity.id;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.CategoryChild;

/** The category chips of the mechanic finder; the one at the selected position stands out. */
public class a extends RecyclerView.Adapter<a.a_2> {

    /** A chip tapped: its category and position. */
    public interface b {
        void b(CategoryChild child, int position);
    }

    private final Context context;
    private List<CategoryChild> items = new ArrayList<>();
    private b listener;
    /**
     * -1 highlights nothing, since no position equals it.
     */
    private int selected = -1;

    public a(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as is and nothing is notified here, so the caller must refresh the
     * adapter.
     */
    public void D(List<CategoryChild> categories) {
        items = categories;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Marks the chip at the position as selected. */
    public void F(int position) {
        selected = position;
        // Every row is redrawn, because both the old and the new highlighted rows need rebinding.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a_2((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_category_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(a_2 holder, int position) {
        CategoryChild child = items.get(position);
        // Unselected rows are set back to normal and black explicitly, because holders are reused
        // and may still carry an earlier highlight.
        boolean chosen = position == selected;
        holder.name.setText(child.getName());
        holder.name.setSelected(chosen);
        holder.name.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
        holder.name.setTextColor(ContextCompat.getColor(context, chosen ? R.color.colorPrimary : R.color.black));
        holder.name.setOnClickListener(v -> {
            if (listener != null) {
                // The holder's position is read at tap time rather than captured at bind time.
                listener.b(child, holder.getAdapterPosition());
            }
        });
    }

    static class a_2 extends RecyclerView.ViewHolder {
        final TextView name;

        a_2(TextView view) {
            super(view);
            name = view;
        }
    }
}
