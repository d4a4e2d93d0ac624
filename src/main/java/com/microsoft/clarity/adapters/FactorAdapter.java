/*
 * Shows invoice pictures: each row is an ImageView inflated from item_service_factor and filled by
 * Glide from the Factor's URL.
 */
package com.microsoft.clarity.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.service.model.Factor;
import ir.zalredor.kacharcar.R;

/** The pictures of a service order's invoices (Factor). */
public class FactorAdapter extends RecyclerView.Adapter<FactorAdapter.Holder> {

    /**
     * Held as Object so updateItems accepts a list of any element type. onBindViewHolder casts
     * each element back to Factor, so any other element type throws ClassCastException at bind
     * time.
     */
    private final List<Object> items = new ArrayList<>();

    public void updateItems(List<?> factors) {
        items.clear();
        items.addAll(factors);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must itself be an ImageView, since the inflated view is cast to one.
        return new Holder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_factor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Glide.with(holder.image).load(((Factor) items.get(position)).getUrl()).into(holder.image);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView view) {
            super(view);
            image = view;
        }
    }
}
