/*
 * Shows a list of certificates in a RecyclerView: each row inflates item_certificate, puts the
 * certificate's title in a text view and loads its image with Glide. A tap passes that row's
 * Certificate to the function set with setOnItemClickListener.
 */
package com.microsoft.clarity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.service.model.Certificate;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A mechanic's certificates: picture and title; a tap goes to the callback. */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.Holder> {

    private final List<Certificate> items = new ArrayList<>();
    private Function1<Certificate, Unit> onItemClick;

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the rows. It does not notify the adapter of the change.
     */
    public void setItems(List<Certificate> certificates) {
        items.clear();
        items.addAll(certificates);
    }

    public void setOnItemClickListener(Function1<Certificate, Unit> listener) {
        onItemClick = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Certificate certificate = items.get(position);
        holder.title.setText(certificate.getTitle());
        Glide.with(holder.image).load(certificate.getImage()).into(holder.image);
        // The listener is read when the tap happens, not at bind time, so one set after binding
        // still gets taps. With none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(certificate);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_certificate_img);
            title = view.findViewById(R.id.item_certificate_txt_title);
        }
    }
}
