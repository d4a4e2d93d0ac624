/*
 * Shows purchased products, each with a picture, a name and three buttons. Each button passes the
 * row's product to its own optional listener through call. G keeps the given list, turning null
 * into an empty one, and does not notify, so l must follow for the rows to change.
 */
package com.microsoft.clarity.sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.super_app.model.Product;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Bought products waiting for a comment, each with "add comment", "view" and "report" buttons. */
public class w extends RecyclerView.Adapter<w.a> {

    private List<Product> items = new ArrayList<>();
    private Function1<? super Product, Unit> onAddComment;
    private Function1<? super Product, Unit> onView;
    private Function1<? super Product, Unit> onAddIssue;

    public void G(List<Product> products) {
        items = products != null ? products : new ArrayList<>();
    }

    public void l() {
        notifyDataSetChanged();
    }

    /** Tapping "add comment". */
    public void H(Function1<? super Product, Unit> listener) {
        onAddComment = listener;
    }

    /** Tapping "report a problem". */
    public void I(Function1<? super Product, Unit> listener) {
        onAddIssue = listener;
    }

    /** Tapping "view product". */
    public void J(Function1<? super Product, Unit> listener) {
        onView = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unrated_product, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Product product = items.get(position);
        holder.name.setText(product.getName());
        // Glide is given the view itself, so the adapter needs no stored context.
        Glide.with(holder.picture).load(product.getPic()).into(holder.picture);
        // Each click captures this row's product; listeners are read when clicked, so they may be
        // set after binding.
        holder.addComment.setOnClickListener(v -> call(onAddComment, product));
        holder.view.setOnClickListener(v -> call(onView, product));
        holder.addIssue.setOnClickListener(v -> call(onAddIssue, product));
    }

    /**
     * Skips a listener that is not set, so a button without one does nothing.
     */
    private static void call(Function1<? super Product, Unit> listener, Product product) {
        if (listener != null) {
            listener.invoke(product);
        }
    }

    public static class a extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final View addComment;
        final View view;
        final View addIssue;

        a(View view) {
            super(view);
            picture = view.findViewById(R.id.item_unrated_product_img_picture);
            name = view.findViewById(R.id.item_unrated_product_txt_name);
            addComment = view.findViewById(R.id.item_unrated_product_btn_add_comment);
            // this is needed because the parameter view hides the field of the same name; without
            // it the line would assign the parameter and leave the final field unset, which does
            // not compile.
            this.view = view.findViewById(R.id.item_unrated_product_btn_view);
            addIssue = view.findViewById(R.id.item_unrated_product_btn_add_issue);
        }
    }
}
