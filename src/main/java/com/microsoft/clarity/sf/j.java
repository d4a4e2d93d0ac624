/*
 * Lists a comment's pictures behind a fixed "add" tile at position 0, so adapter position p shows
 * image p - 1 and the count is always one more than the images. Taps on the add tile go to the
 * optional listener. B appends a picked picture, and E later stores the server name from its
 * upload response on that same object. Tiles load each picture from its local path, not from the
 * server name.
 */
package com.microsoft.clarity.sf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.CommentImage;
import shared.common.model.UploadResponse;

/** A comment's pictures: first an "add picture" tile, then one tile per picture. */
public class j extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when the "add picture" tile is tapped. */
    public interface b {
        void l();
    }

    private static final int TYPE_ADD = 0;
    private static final int TYPE_IMAGE = 1;

    private final Context context;
    private final List<CommentImage> images = new ArrayList<>();
    private b listener;

    public j(Context context) {
        this.context = context;
    }

    public void D(b listener) {
        this.listener = listener;
    }

    /** The pictures, in the order added. */
    public List<CommentImage> C() {
        return images;
    }

    /** Adds a picture. */
    public void B(CommentImage image) {
        images.add(image);
        // After the add, the new picture is image size - 1 and, with the tile offset, adapter
        // position size; e.g. a third picture is image 2 at position 3.
        notifyItemInserted(images.size());
    }

    /** Records the server's name of the picture at index once it is uploaded. */
    public void E(UploadResponse response, int index) {
        // index counts images, not tiles, so the row to refresh is index + 1; an index outside the
        // list makes get throw.
        CommentImage image = images.get(index);
        image.setPic_name(response.getName());
        image.setPic(response.getName());
        notifyItemChanged(index + 1);
    }

    /** The tiles shown, the "add" tile included. */
    public int g() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_comment_image_add, parent, false);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.l();
                }
            });
            // The add tile has nothing to bind, so a plain holder is enough, and onBindViewHolder
            // skips it because it is not an a.
            return new RecyclerView.ViewHolder(view) { };
        }
        return new a(inflater.inflate(R.layout.item_comment_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof a) {
            CommentImage image = images.get(position - 1);
            Glide.with(context).load(new File(image.getLocal_path())).into(((a) holder).picture);
        }
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView picture;

        a(View view) {
            super(view);
            picture = view.findViewById(R.id.item_comment_image_img_picture);
        }
    }
}
