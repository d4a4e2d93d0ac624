/*
 * Lists cities for picking in a RecyclerView; D replaces the list and redraws at once. The current
 * city id and theme given to the constructor are fixed for the adapter's life, so marking another
 * city or theme needs a new adapter. A tap passes the bound City to the listener set with E, if
 * one is set by then.
 */
package com.microsoft.clarity.uk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.City;

/**
 * Cities to pick from: the current city is marked, a city with sub-cities shows an arrow. A tap
 * hands the city to the listener.
 */
public class h extends RecyclerView.Adapter<h.a> {

    /** A tapped city. */
    public interface b {
        void g(City city);
    }

    private final int currentCityId;
    private final boolean darkTheme;
    private final List<City> cities = new ArrayList<>();
    private b listener;

    public h(int currentCityId, boolean darkTheme) {
        this.currentCityId = currentCityId;
        this.darkTheme = darkTheme;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the list. */
    public void D(List<City> cities) {
        this.cities.clear();
        if (cities != null) {
            this.cities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        City city = cities.get(position);
        holder.name.setText(city.getName());
        // Names are white on a dark theme and black otherwise; the color is set on every bind, so
        // a recycled row never keeps another's color.
        holder.name.setTextColor(holder.itemView.getResources().getColor(
                darkTheme ? R.color.white : R.color.black));
        // The marker compares ids, so it shows only on a row whose id equals currentCityId, and on
        // none when no city matches.
        holder.current.setVisibility(city.getId() == currentCityId ? View.VISIBLE : View.GONE);
        // The arrow shows only when sub-cities exist; a null list counts as none.
        holder.more.setVisibility(city.getCities() != null && !city.getCities().isEmpty() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.g(city);
            }
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;
        final View current;
        final View more;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_city_txt_name);
            current = view.findViewById(R.id.item_city_img_current);
            more = view.findViewById(R.id.item_city_img_more);
        }
    }
}
