/*
 * Lists mechanics in a RecyclerView through the ItemMechanicBinding view binding. Each card shows
 * the picture loaded by Glide with ic_clock until it arrives, the name, and the text that
 * com.microsoft.clarity.id.m.typeText returns for the mechanic's type. A tap hands that Mechanic
 * to the listener.
 */
package com.microsoft.clarity.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.microsoft.clarity.databinding.ItemMechanicBinding;

import java.util.ArrayList;
import java.util.List;

import features.service.model.Mechanic;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The mechanics' cards over the map: picture, name and service type; a tap goes to the callback. */
public class MechanicsAdapter extends RecyclerView.Adapter<MechanicsAdapter.Holder> {

    private List<Mechanic> items = new ArrayList<>();
    private Function1<Mechanic, Unit> onItemClick;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear on
     * the next bind. A null argument makes getItemCount throw. No change is notified here.
     */
    public void setItems(List<Mechanic> mechanics) {
        items = mechanics;
    }

    public void setOnItemClickListener(Function1<Mechanic, Unit> listener) {
        onItemClick = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemMechanicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Mechanic mechanic = items.get(position);
        Glide.with(holder.binding.mechanicImage).load(mechanic.getImage()).placeholder(R.drawable.ic_clock)
                .into(holder.binding.mechanicImage);
        holder.binding.mechanicName.setText(mechanic.getName());
        holder.binding.mechanicType.setText(com.microsoft.clarity.id.m.typeText(mechanic.getType()));
        // The listener is looked up on each tap, so it may be set after the cards are bound.
        // Without one, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(mechanic);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemMechanicBinding binding;

        Holder(ItemMechanicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
