/*
 * Lists the places an address search found in a RecyclerView, one text row per PickedLocation. D
 * copies the given list into the adapter's own, treating null as empty, and redraws; a tap passes
 * the bound place to the listener set with E, if one is set when tapped.
 */
package com.microsoft.clarity.uk;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.PickedLocation;

/** The places an address search found; a tap hands the place to the listener. */
public class n extends RecyclerView.Adapter<n.b> {

    /** A tapped place. */
    public interface a {
        void T0(PickedLocation pickedLocation);
    }

    private final List<PickedLocation> places = new ArrayList<>();
    private a listener;

    public void E(a listener) {
        this.listener = listener;
    }

    /** Replaces the list. */
    public void D(List<PickedLocation> places) {
        this.places.clear();
        if (places != null) {
            this.places.addAll(places);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @NonNull
    @Override
    public b onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root is cast to TextView, so item_location_result must be a lone TextView;
        // the holder uses it directly as the name.
        return new b((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull b holder, int position) {
        PickedLocation place = places.get(position);
        holder.name.setText(place.getName());
        // The place is captured at bind time, so a tap reports the object this row was last bound
        // to.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.T0(place);
            }
        });
    }

    static class b extends RecyclerView.ViewHolder {
        final TextView name;

        b(TextView view) {
            super(view);
            name = view;
        }
    }
}
