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
import shared.common.model.Address;

/** The customer's addresses as a radio list: title and address; the tapped one is chosen. */
public class o0 extends RecyclerView.Adapter<o0.b> {

    /** The address chosen. */
    public interface a {
        void a(Address address);
    }

    private final List<Address> addresses = new ArrayList<>();
    private int selectedId;
    private a listener;

    public o0(int selectedId) {
        this.selectedId = selectedId;
    }

    public void F(a listener) {
        this.listener = listener;
    }

    public void E(List<Address> addresses) {
        this.addresses.clear();
        if (addresses != null) {
            this.addresses.addAll(addresses);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @NonNull
    @Override
    public b onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new b(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull b holder, int position) {
        Address address = addresses.get(position);
        holder.radio.setChecked(address.getId() == selectedId);
        holder.title.setText(address.getTitle());
        holder.detail.setText(address.getAddress());
        holder.itemView.setOnClickListener(v -> {
            selectedId = address.getId();
            notifyDataSetChanged();
            listener.a(address);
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
