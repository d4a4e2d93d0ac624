/*
 * Shows each reminder field as two read-only lines, one for its current value and one for its
 * future value, from the list passed to C as is.
 */
package com.microsoft.clarity.sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.super_app.model.CarReminderField;
import ir.zalredor.kacharcar.R;

/** The reminder fields of a car, read-only: "key: old value" and "future key: future value". */
public class d extends RecyclerView.Adapter<d.a> {

    private List<CarReminderField> items = new ArrayList<>();

    public void C(List<CarReminderField> fields) {
        // Kept by reference and not notified; fields must not be null, and the caller refreshes
        // the adapter.
        items = fields;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder_info, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        CarReminderField field = items.get(position);
        holder.old.setText(line(field.getKey(), field.getOld_value()));
        holder.future.setText(line(field.getFuture_key(), field.getFuture_value()));
    }

    private static String line(String key, String value) {
        // A null value shows as a dash; e.g. key "Oil" with value null gives "Oil: -", and with
        // "5000" gives "Oil: 5000".
        return key + ": " + (value != null ? value : "-");
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView old;
        final TextView future;

        a(View view) {
            super(view);
            old = view.findViewById(R.id.item_reminder_info_txt_old);
            future = view.findViewById(R.id.item_reminder_info_txt_future);
        }
    }
}
