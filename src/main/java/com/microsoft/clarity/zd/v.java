package com.microsoft.clarity.zd;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import features.store.model.LimitedProductSlot;
import ir.zalredor.kacharcar.R;

/**
 * The documents a limited product's order asks for: name (starred when required), the chosen
 * picture and "choose picture". A tap selects the slot; "choose picture" asks for one.
 */
public class v extends RecyclerView.Adapter<v.a> {

    public interface b {
        /** The slot tapped. */
        void p(LimitedProductSlot slot);

        /** A picture is wanted for the slot. */
        void K(LimitedProductSlot slot);
    }

    private final Context context;
    private final List<LimitedProductSlot> slots = new ArrayList<>();
    /**
     * Compared with slot ids. It starts at 0, so before F is called only a slot with id 0 would
     * show bold.
     */
    private int selectedId;
    private b listener;

    public v(Context context) {
        this.context = context;
    }

    public void H(b listener) {
        this.listener = listener;
    }

    public void G(List<LimitedProductSlot> slots) {
        this.slots.clear();
        // This does not redraw, so l has to follow. A null list makes addAll throw.
        this.slots.addAll(slots);
    }

    public void l() {
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it change what the adapter shows.
     */
    public List<LimitedProductSlot> C() {
        return slots;
    }

    /** Marks the slot as the selected one. */
    public void F(int slotId) {
        selectedId = slotId;
        notifyDataSetChanged();
    }

    /** Whether every required slot has a picture. */
    public boolean B() {
        for (LimitedProductSlot slot : slots) {
            // A required slot passes with either a local path or a server name. For example, one
            // required slot with only an image name and one optional slot with neither still give
            // true.
            if (slot.getIs_required() == 1 && slot.getLocalImagePath() == null && slot.getImageName() == null) {
                return false;
            }
        }
        return true;
    }

    /** The local picture chosen for a slot. */
    public void I(int slotId, String localPath) {
        for (LimitedProductSlot slot : slots) {
            if (slot.getId() == slotId) {
                slot.setLocalImagePath(localPath);
                // The new local picture replaces any earlier upload, so the server name is cleared
                // until J records the new one. The loop does not stop at a match, so every slot
                // with that id is updated.
                slot.setImageName(null);
            }
        }
        notifyDataSetChanged();
    }

    /** The server's name of a slot's uploaded picture. */
    public void J(int slotId, String imageName) {
        // There is no redraw here, because the server name is not shown in the row.
        for (LimitedProductSlot slot : slots) {
            if (slot.getId() == slotId) {
                slot.setImageName(imageName);
            }
        }
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(context).inflate(R.layout.item_limited_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        LimitedProductSlot slot = slots.get(position);
        holder.name.setText(slot.getName() + (slot.getIs_required() == 1 ? " *" : ""));
        holder.name.setTypeface(null, slot.getId() == selectedId ? Typeface.BOLD : Typeface.NORMAL);
        // Only a local path shows a picture; a slot that has only a server name shows none.
        if (slot.getLocalImagePath() != null) {
            holder.picture.setVisibility(View.VISIBLE);
            Glide.with(context).load(new File(slot.getLocalImagePath())).into(holder.picture);
        } else {
            holder.picture.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> listener.p(slot));
        holder.pick.setOnClickListener(v -> {
            // The slot is selected first and the picture is asked for second, so the host already
            // knows which slot the picture belongs to.
            listener.p(slot);
            listener.K(slot);
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView picture;
        final TextView pick;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_limited_slot_txt_name);
            picture = view.findViewById(R.id.item_limited_slot_img_pic);
            pick = view.findViewById(R.id.item_limited_slot_btn_pick);
        }
    }
}
