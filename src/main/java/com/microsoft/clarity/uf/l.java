/*
 * Inflates fragment_comment_rated and looks up, once, the list of rated comments and the
 * empty-state text, so the fragment reaches them through fields instead of repeated lookups. c
 * must run first; b then returns the same root.
 */
package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_comment_rated (CommentFragment: my rated comments). */
public final class l {

    private final FrameLayout root;
    /** The comments. */
    public final RecyclerView e_3;
    /** "No comment yet". */
    public final View b;

    private l(FrameLayout root) {
        this.root = root;
        e_3 = root.findViewById(R.id.comment_rated_list_comments);
        b = root.findViewById(R.id.comment_rated_txt_empty);
    }

    public static l c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params sized for
        // that parent, and the view is added to parent by hand only when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_comment_rated, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new l((FrameLayout) view);
    }

    public FrameLayout b() {
        return root;
    }
}
