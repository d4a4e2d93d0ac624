/*
 * Shows the user's comments as title, text, rating and time. The constructor's list and each later
 * page from C are appended to the adapter's own list, and l redraws all rows.
 */
package com.microsoft.clarity.sf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Comment;
import shared.common.model.CommentDetails;

/** The user's rated comments; each page loaded is added after the others. */
public class q extends RecyclerView.Adapter<q.a> {

    private final List<Comment> items = new ArrayList<>();

    public q(Context context, List<Comment> comments) {
        // The context is not kept; the first comments go through C, so null is accepted here too.
        C(comments);
    }

    /** Adds a page of comments. */
    public void C(List<Comment> comments) {
        // A null page adds nothing, and an empty one changes nothing.
        if (comments != null) {
            items.addAll(comments);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Comment comment = items.get(position);
        CommentDetails details = comment.getDetails();
        // Without details the title is blank and the text falls back to the comment's own text;
        // with details, both come from them.
        holder.title.setText(details != null ? details.getTitle() : "");
        holder.text.setText(details != null ? details.getText() : comment.getText());
        // The rate sits inside fixed Persian text marking a score out of five; e.g. a rate of 4
        // shows the 4 inside that label.
        holder.rate.setText("امتیاز: " + comment.getRate() + " از ۵");
        holder.time.setText(comment.getTime());
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;
        final TextView rate;
        final TextView time;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_my_comment_txt_title);
            text = view.findViewById(R.id.item_my_comment_txt_text);
            rate = view.findViewById(R.id.item_my_comment_txt_rate);
            time = view.findViewById(R.id.item_my_comment_txt_time);
        }
    }
}
