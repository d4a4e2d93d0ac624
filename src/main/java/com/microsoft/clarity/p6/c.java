/*
 * Inflates activity_club_history without a parent and looks up its tab strip, pager and back view
 * once, holding them in final fields; b() returns the root for use as content.
 */
package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_club_history (my market and my lotteries, HistoryActivity). */
public final class c {

    private final LinearLayout root;
    public final TabLayout p;
    public final ViewPager2 q;
    /** Back. */
    public final View o;

    private c(LinearLayout root) {
        this.root = root;
        p = root.findViewById(R.id.club_history_tabs);
        q = root.findViewById(R.id.club_history_pager);
        o = root.findViewById(R.id.club_history_btn_back);
    }

    public static c c(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new c((LinearLayout) inflater.inflate(R.layout.activity_club_history, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
