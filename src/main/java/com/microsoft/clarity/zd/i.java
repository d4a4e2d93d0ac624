/*
 * Shows up to max comments as cards, optionally followed by one extra card. The host sets the
 * listener with B, fills the list with A, then redraws with l. Each comment card sends its tap to
 * V and the extra card sends its tap to D.
 */
package com.microsoft.clarity.zd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Comment;

/**
 * A product's comments as a row of cards, at most {@code max}; a tap on a comment opens those of
 * its vendor item (V), and with {@code showMore} a last card opens all of them (D).
 */
public class i extends RecyclerView.Adapter<i.a> {

    public interface b {
        void D();

        void V();
    }

    private final int max;
    private final boolean showMore;
    private final List<Comment> comments = new ArrayList<>();
    private b listener;

    public i(Context context, int max, boolean showMore) {
        this.max = max;
        this.showMore = showMore;
    }

    public void B(b listener) {
        this.listener = listener;
    }

    public void A(List<Comment> comments) {
        this.comments.clear();
        // Keeps only the first max comments: with 5 comments and max 3, items 0 to 2 are copied. A
        // negative max makes subList throw. Nothing is redrawn here, so l must follow.
        this.comments.addAll(comments.size() > max ? comments.subList(0, max) : comments);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        holder.image.setVisibility(View.GONE);
        // A position equal to the comment count exists only when getItemCount added the extra
        // card, so it is always the last row.
        if (position == comments.size()) {
            holder.title.setText("همه دیدگاه‌ها");
            // Cleared so that a recycled holder that showed a comment's text does not carry it
            // over.
            holder.subtitle.setText("");
            holder.itemView.setOnClickListener(v -> listener.D());
            return;
        }
        Comment comment = comments.get(position);
        holder.title.setText(comment.getName());
        holder.subtitle.setText(comment.getText());
        holder.itemView.setOnClickListener(v -> listener.V());
    }

    @Override
    public int getItemCount() {
        // With no comments there are no rows at all, so the extra card never shows alone. For
        // example, 3 comments with showMore give 4 rows, and the fourth is the extra card.
        return comments.isEmpty() ? 0 : comments.size() + (showMore ? 1 : 0);
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, subtitle;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_store_card_img);
            title = view.findViewById(R.id.item_store_card_txt_title);
            subtitle = view.findViewById(R.id.item_store_card_txt_subtitle);
        }
    }
}
