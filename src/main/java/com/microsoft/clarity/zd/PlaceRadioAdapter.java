/*
 * Base adapter that shows places as a single-choice radio list, with subclasses supplying each
 * place's id, title, detail and what happens when one is chosen. The selection is kept as one id,
 * starting from the constructor's value. A tap stores the tapped place's id, redraws every row so
 * only matching ids stay checked, then calls chosen. E copies the places in and redraws by itself.
 */
package com.microsoft.clarity.zd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;

/**
 * Places as a radio list: title and address; the tapped one is chosen. Shared by {@link o0} (the
 * customer's addresses) and {@link p0} (agencies), which tell a place's id, title and address and
 * hand the chosen one to their own listener.
 */
public abstract class PlaceRadioAdapter<T, L> extends RecyclerView.Adapter<PlaceRadioAdapter.b> {

    private final List<T> places = new ArrayList<>();
    /**
     * The only selection state; if no place has this id, no radio is checked, and places sharing
     * an id are checked together.
     */
    private int selectedId;
    protected L listener;

    /**
     * The initially selected id, compared against id() of each place when rows are bound.
     */
    PlaceRadioAdapter(int selectedId) {
        this.selectedId = selectedId;
    }

    abstract int id(T place);

    abstract String title(T place);

    abstract String detail(T place);

    abstract void chosen(T place);

    public void F(L listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter; unlike the order adapters, it redraws by itself.
     */
    public void E(List<T> places) {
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
        return new b(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull b holder, int position) {
        T place = places.get(position);
        // Checked state comes from the id comparison on every bind, so a recycled row never keeps
        // a stale check.
        holder.radio.setChecked(id(place) == selectedId);
        holder.title.setText(title(place));
        holder.detail.setText(detail(place));
        holder.itemView.setOnClickListener(v -> {
            // Stored before the redraw so the rebinding rows see the new id.
            selectedId = id(place);
            notifyDataSetChanged();
            // Called after the redraw; each subclass passes the place on to its own listener.
            chosen(place);
        });
    }

    /**
     * Holds one place row's radio button and two text views.
     */
    static class b extends RecyclerView.ViewHolder {
        final RadioButton radio;
        final TextView title;
        final TextView detail;

        b(View view) {
            super(view);
            radio = view.findViewById(R.id.item_service_place_rdb);
            title = view.findViewById(R.id.item_service_place_txt_title);
            detail = view.findViewById(R.id.item_service_place_txt_detail);
        }
    }
}
