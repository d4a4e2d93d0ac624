package com.microsoft.clarity.zd;

import android.content.Context;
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

import ir.zalredor.kacharcar.R;
import shared.common.model.Document;

/**
 * Document photo tiles, shared by {@link p} and {@link r}, which take the tap on their own
 * listeners: the document's name and, once chosen, its picture (a local file); a tap asks the
 * listener for a picture. {@link #B} tells whether every required document has been uploaded (the
 * server's file name is set).
 */
public abstract class DocumentTilesAdapter<L> extends RecyclerView.Adapter<DocumentTilesAdapter.a> {

    private final Context context;
    private final List<Document> documents = new ArrayList<>();
    protected L listener;

    DocumentTilesAdapter(Context context) {
        this.context = context;
    }

    abstract void tapped(Document document);

    public void F(L listener) {
        this.listener = listener;
    }

    /** Shows the documents; the list is shared with the caller, which fills in their pictures. */
    public void E(List<Document> documents) {
        this.documents.clear();
        this.documents.addAll(documents);
        notifyDataSetChanged();
    }

    public boolean B() {
        for (Document document : documents) {
            if (document.getIs_required() == 1 && (document.getFile() == null || document.getFile().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_document, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Document document = documents.get(position);
        holder.name.setText(document.getName());
        if (document.getImage() != null) {
            Glide.with(context).load(new File(document.getImage())).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.store_document_empty);
        }
        holder.itemView.setOnClickListener(v -> tapped(document));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_store_document_img_pic);
            name = view.findViewById(R.id.item_store_document_txt_name);
        }
    }
}
