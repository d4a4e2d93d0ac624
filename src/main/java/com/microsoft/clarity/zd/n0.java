/*
 * Shows text values as single rows and makes bold the one equal to the value given at
 * construction. D fills the list, l redraws it, and a tap reports the value through the listener
 * set with E.
 */
package com.microsoft.clarity.zd;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;

/** The values of a choice filter; the current one is bold; a tapped value goes to the listener. */
public class n0 extends RecyclerView.Adapter<n0.a> {

    /** A tapped value. */
    public interface b {
        void r(String value);
    }

    /**
     * Fixed for the adapter's life; if it is null, no row is bold.
     */
    private final String currentValue;
    private final List<String> values = new ArrayList<>();
    private b listener;

    public n0(String currentValue) {
        this.currentValue = currentValue;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the values. */
    public void D(List<String> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_value, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        String value = values.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(value);
        // Both typefaces are set explicitly, so a recycled row that was bold goes back to normal.
        // Values are compared with equals, so the list must not hold null.
        view.setTypeface(null, value.equals(currentValue) ? Typeface.BOLD : Typeface.NORMAL);
        // The listener must be set before any tap, because the lambda calls it directly.
        view.setOnClickListener(v -> listener.r(value));
    }

    static class a extends RecyclerView.ViewHolder {
        a(TextView view) {
            super(view);
        }
    }
}
