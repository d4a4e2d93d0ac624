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
import features.store.model.Agency;

/** The agencies that install at their place, as a radio list: name and address; the tapped one is chosen. */
public class p0 extends RecyclerView.Adapter<p0.b> {

    /** The agency chosen. */
    public interface a {
        void c(Agency agency);
    }

    private final List<Agency> agencies = new ArrayList<>();
    private int selectedId;
    private a listener;

    public p0(int selectedId) {
        this.selectedId = selectedId;
    }

    public void F(a listener) {
        this.listener = listener;
    }

    public void E(List<Agency> agencies) {
        this.agencies.clear();
        if (agencies != null) {
            this.agencies.addAll(agencies);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return agencies.size();
    }

    @NonNull
    @Override
    public b onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new b(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull b holder, int position) {
        Agency agency = agencies.get(position);
        holder.radio.setChecked(agency.getId() == selectedId);
        holder.title.setText(agency.getName());
        holder.detail.setText(agency.getAddress());
        holder.itemView.setOnClickListener(v -> {
            selectedId = agency.getId();
            notifyDataSetChanged();
            listener.c(agency);
        });
    }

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
