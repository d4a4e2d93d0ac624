/*
 * One row per working day, showing the day's name and its active hours as received, with no
 * formatting. B swaps in the list without notifying.
 */
package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.ServiceDay;

/** A mechanic's working days and their hours. */
public class f extends RecyclerView.Adapter<f.a> {

    private List<ServiceDay> items = new ArrayList<>();

    public void B(List<ServiceDay> days) {
        // The caller's list itself is kept, so changes show only after the adapter is refreshed.
        items = days;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mechanic_day, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        ServiceDay day = items.get(position);
        holder.name.setText(day.getName());
        // The hours string is shown exactly as received.
        holder.hours.setText(day.getActive_hours());
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView hours;

        /**
         * Both views are found once per holder and reused on each bind.
         */
        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_mechanic_day_txt_name);
            hours = view.findViewById(R.id.item_mechanic_day_txt_hours);
        }
    }
}
