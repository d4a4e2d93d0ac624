/*
 * Shows blog posts as cards in a RecyclerView, optionally followed by a "more" card. A copies at
 * most max posts into the adapter's own list but does not redraw, so l must be called after it to
 * notify the view. A card tap opens the post's link through an ACTION_VIEW intent, while the more
 * card forwards to the b_2 listener set with B.
 */
package com.microsoft.clarity.uk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import ir.zalredor.kacharcar.R;
import shared.common.model.Blog;

/**
 * Blog posts as cards, at most {@code max} of them; a tap opens the post's page. With
 * {@code showMore} a last card "more posts" asks the listener to open the blog.
 */
public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The "more posts" card was tapped. */
    public interface b_2 {
        void n();
    }

    private static final int POST = 0;
    private static final int MORE = 1;

    private final Context context;
    private final int max;
    private final boolean showMore;
    private final List<Blog> posts = new ArrayList<>();
    private b_2 listener;

    public b(Context context, int max, boolean showMore) {
        this.context = context;
        this.max = max;
        this.showMore = showMore;
    }

    public void B(b_2 listener) {
        this.listener = listener;
    }

    /** Replaces the posts. */
    public void A(List<Blog> posts) {
        this.posts.clear();
        if (posts != null) {
            // Example: with max 3 and five posts given, subList(0, 3) keeps the first three; a
            // null list leaves the adapter empty.
            this.posts.addAll(posts.size() > max ? posts.subList(0, max) : posts);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no posts nothing shows, not even the more card; otherwise three posts with showMore
        // give four items, the last being the more card.
        return posts.isEmpty() ? 0 : posts.size() + (showMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the posts can only be the single trailing more card, so it is typed
        // MORE; with three posts that is position 3.
        return position < posts.size() ? POST : MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == MORE) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_blog_more, parent, false)) { };
        }
        return new a(inflater.inflate(R.layout.item_home_blog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the more card's holder is not an a, so this branch just wires it to the listener,
        // read at tap time, and binds nothing else.
        if (!(holder instanceof a)) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.n();
                }
            });
            return;
        }
        Blog post = posts.get(position);
        a card = (a) holder;
        card.title.setText(post.getTitle());
        card.date.setText(post.getCreated_at());
        // Only the post's first image is shown; a missing or empty image list passes null to
        // Glide.
        String image = post.getImage() != null && !post.getImage().isEmpty() ? post.getImage().get(0) : null;
        Glide.with(context).load(image).into(card.image);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        card.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.getLink()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_home_blog_img);
            title = view.findViewById(R.id.item_home_blog_txt_title);
            date = view.findViewById(R.id.item_home_blog_txt_date);
        }
    }
}
