/*
 * Renders product comments from a list the caller owns: the constructor keeps that list, A appends
 * later pages to it, and l redraws. Each row merges fields from the comment and its optional
 * details object, and prefers the details where they exist.
 */
package com.microsoft.clarity.zd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Comment;

/** A product's comments: title, writer, rate and recommendation, text, pros and cons. */
public class q extends RecyclerView.Adapter<q.a> {

    private final Context context;
    private final List<Comment> comments;

    /**
     * The list is stored as given, not copied, so A also grows the caller's list, which must
     * therefore be modifiable.
     */
    public q(Context context, List comments) {
        this.context = context;
        this.comments = comments;
    }

    /** Appends a page of comments. */
    public void A(List comments) {
        // Appends rather than replaces; a null argument makes addAll throw.
        this.comments.addAll(comments);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(context).inflate(R.layout.item_product_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Comment comment = comments.get(position);
        String title = comment.getDetails() != null ? comment.getDetails().getTitle() : null;
        // The text comes from the details when both the details and their text exist, otherwise
        // from the comment itself. A missing title shows as empty.
        String text = comment.getDetails() != null && comment.getDetails().getText() != null
                ? comment.getDetails().getText() : comment.getText();
        holder.title.setText(title != null ? title : "");
        // An is_ordered of exactly 1 adds a buyer marker after the name and time.
        holder.name.setText(comment.getName() + " - " + comment.getTime()
                + (comment.getIs_ordered() == 1 ? " (خریدار)" : ""));
        String[] recommend = {"مطمئن نیستم", "پیشنهاد می‌کنم", "پیشنهاد نمی‌کنم"};
        int r = comment.getIs_recommended();
        // is_recommended indexes the three labels. With rate 4 and a value of 1, the score line
        // gets the second label. Any value outside 0 to 2 shows the score alone.
        holder.rate.setText("امتیاز " + comment.getRate() + " از ۵" + (r >= 0 && r < 3 ? " - " + recommend[r] : ""));
        holder.text.setText(text != null ? text : "");
        StringBuilder points = new StringBuilder();
        if (comment.getDetails() != null) {
            if (comment.getDetails().getAdvantages() != null) {
                for (String advantage : comment.getDetails().getAdvantages()) {
                    points.append("+ ").append(advantage).append('\n');
                }
            }
            if (comment.getDetails().getDisadvantages() != null) {
                for (String disadvantage : comment.getDetails().getDisadvantages()) {
                    points.append("- ").append(disadvantage).append('\n');
                }
            }
        }
        // Pros come first with a plus sign, then cons with a minus sign, one per line. trim drops
        // the last newline, and the view is hidden when nothing was appended.
        holder.points.setText(points.toString().trim());
        holder.points.setVisibility(points.length() > 0 ? View.VISIBLE : View.GONE);
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView name;
        final TextView rate;
        final TextView text;
        final TextView points;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_product_comment_txt_title);
            name = view.findViewById(R.id.item_product_comment_txt_name);
            rate = view.findViewById(R.id.item_product_comment_txt_rate);
            text = view.findViewById(R.id.item_product_comment_txt_text);
            points = view.findViewById(R.id.item_product_comment_txt_points);
        }
    }
}
