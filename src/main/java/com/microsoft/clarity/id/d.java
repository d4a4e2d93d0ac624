/*
 * Shows one row per comment. The list is held untyped and each item is cast to Comment only when
 * its row is bound, so every item must be a Comment.
 */
package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.service.model.Comment;
import ir.zalredor.kacharcar.R;

/** A mechanic's comments: who wrote it, when, the rate and the text. */
public class d extends RecyclerView.Adapter<d.a> {

    private List<?> items = new ArrayList<>();

    /** The comments (Comment items). */
    public void B(List<?> comments) {
        // The given list itself is kept and nothing is notified; the caller refreshes the adapter.
        items = comments;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mechanic_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Comment comment = (Comment) items.get(position);
        // A comment with no customer shows an empty name.
        holder.name.setText(comment.getCustomer() != null ? comment.getCustomer().getName() : "");
        holder.date.setText(comment.getDate());
        // The RatingBar draws the rate as filled stars.
        holder.rate.setRating(comment.getRate());
        holder.content.setText(comment.getContent());
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;
        final RatingBar rate;
        final TextView content;

        /**
         * The four views are looked up once per holder, so binding does not search the view tree
         * again.
         */
        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_mechanic_comment_txt_name);
            date = view.findViewById(R.id.item_mechanic_comment_txt_date);
            rate = view.findViewById(R.id.item_mechanic_comment_rating_rate);
            content = view.findViewById(R.id.item_mechanic_comment_txt_content);
        }
    }
}
