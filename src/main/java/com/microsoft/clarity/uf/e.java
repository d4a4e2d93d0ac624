/*
 * Inflates activity_favorite and finds its progress view, back button, empty text and grid once.
 * Build it through c and attach the root returned by b().
 */
package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_favorite (FavoriteActivity). */
public final class e {

    private final LinearLayout root;
    /** Shown while a page loads. */
    public final View e;
    /** Back. */
    public final View f;
    /** "No favourites". */
    public final View g;
    /** The favourites grid. */
    public final RecyclerView h;

    private e(LinearLayout root) {
        this.root = root;
        // Here e is the progress view and f is back, the reverse of the last-visit binding, so a
        // letter does not mean the same view across bindings.
        e = root.findViewById(R.id.favorite_progress_loading);
        f = root.findViewById(R.id.favorite_btn_back);
        g = root.findViewById(R.id.favorite_txt_empty);
        h = root.findViewById(R.id.favorite_list_products);
    }

    public static e c(LayoutInflater inflater) {
        return new e((LinearLayout) inflater.inflate(R.layout.activity_favorite, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
