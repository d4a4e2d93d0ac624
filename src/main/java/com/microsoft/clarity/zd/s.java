/*
 * Shows product features as two-line rows using the platform's simple_list_item_2 layout, with the
 * title in text1 and the value in text2. B replaces the list and l redraws it.
 */
package com.microsoft.clarity.zd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.store.model.ProductFeature;

/** A product's features, one "title / value" row each. */
public class s extends RecyclerView.Adapter<s.a> {

    private final List<ProductFeature> features = new ArrayList<>();

    public void B(List<ProductFeature> features) {
        this.features.clear();
        // The list must not be null, because addAll would throw. Nothing redraws until l is
        // called.
        this.features.addAll(features);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        // Both texts are set on each bind, so a recycled row never keeps an earlier feature.
        holder.title.setText(features.get(position).getTitle());
        holder.value.setText(features.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView title, value;

        a(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
