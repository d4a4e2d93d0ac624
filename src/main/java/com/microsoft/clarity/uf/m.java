/*
 * Inflates fragment_comment_pending and keeps its product list, found once, in a field for the
 * fragment; c must run before b, which returns the root made here.
 */
package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_comment_pending (CommentFragment2: products waiting for a comment). */
public final class m {

    private final FrameLayout root;
    /** The products. */
    public final RecyclerView d;

    private m(FrameLayout root) {
        this.root = root;
        d = root.findViewById(R.id.comment_pending_list_products);
    }

    public static m c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added to it only when
        // attachToParent is true, so a null parent works only when that flag is false.
        View view = inflater.inflate(R.layout.fragment_comment_pending, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new m((FrameLayout) view);
    }

    public FrameLayout b() {
        return root;
    }
}
