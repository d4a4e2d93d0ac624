/*
 * Shows gallery thumbnails in a RecyclerView from the adapter's own copy of the image list; D
 * replaces it, null meaning empty, and redraws. Each bind loads the thumbnail with Glide and sets
 * a click that reports the image and its current adapter position to the listener set with E.
 */
package com.microsoft.clarity.uk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;

/** The thumbnails of an image gallery; a tap hands the image and its position to the listener. */
public class l extends RecyclerView.Adapter<l.a> {

    /** A tapped thumbnail. */
    public interface b {
        void R0(String image, int position);
    }

    private final Context context;
    private final List<String> images = new ArrayList<>();
    private b listener;

    public l(Context context) {
        this.context = context;
    }

    /** Replaces the list. */
    public void D(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    public void E(b listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root is cast to ImageView, so item_image_viewer_thumb must be a bare
        // ImageView; the holder keeps that view as its image.
        return new a((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_viewer_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        String image = images.get(position);
        Glide.with(context).load(image).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when tapped, not captured at bind, so it follows later
                // moves; it is RecyclerView.NO_POSITION (-1) once the row is no longer bound.
                listener.R0(image, holder.getAdapterPosition());
            }
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;

        a(ImageView view) {
            super(view);
            image = view;
        }
    }
}
