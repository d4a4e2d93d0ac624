/*
 * Inflates activity_comment and finds its tabs, pager, points text and back button once, in the
 * private constructor. The static c is the only way to build one, and b() returns the root to
 * attach.
 */
package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_comment (CommentActivity). */
public final class d {

    private final LinearLayout root;
    /** The tabs: my comments, waiting for a comment. */
    public final TabLayout s;
    /** The tabs' pages. */
    public final ViewPager2 u;
    /** The points banner. */
    public final TextView t;
    /** Back. */
    public final View q;

    private d(LinearLayout root) {
        this.root = root;
        s = root.findViewById(R.id.comment_tab_tabs);
        u = root.findViewById(R.id.comment_pager_pages);
        t = root.findViewById(R.id.comment_txt_points);
        q = root.findViewById(R.id.comment_btn_back);
    }

    public static d c(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped. The cast throws if the
        // layout's root is not a LinearLayout.
        return new d((LinearLayout) inflater.inflate(R.layout.activity_comment, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
