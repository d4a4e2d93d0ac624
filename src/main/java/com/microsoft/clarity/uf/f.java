/*
 * Inflates activity_last_visit and finds its back button, progress view, empty text and products
 * grid once. Build it through c and attach the root returned by b().
 */
package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_last_visit (LastVisitActivity). */
public final class f {

    private final LinearLayout root;
    /** Back. */
    public final View e;
    /** Shown while a page loads. */
    public final View f;
    /** "No product visited yet". */
    public final View g;
    /** The products grid. */
    public final RecyclerView h;

    private f(LinearLayout root) {
        this.root = root;
        // Here e is back and f is the progress view, swapped compared with the favourites binding,
        // so check the id rather than the letter.
        e = root.findViewById(R.id.last_visit_btn_back);
        f = root.findViewById(R.id.last_visit_progress_loading);
        g = root.findViewById(R.id.last_visit_txt_empty);
        h = root.findViewById(R.id.last_visit_list_products);
    }

    public static f c(LayoutInflater inflater) {
        return new f((LinearLayout) inflater.inflate(R.layout.activity_last_visit, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
