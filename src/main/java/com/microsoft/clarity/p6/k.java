/*
 * Binding for the gift-history layout: c() inflates it and adds it to the parent when asked, and
 * the constructor looks up the list, the empty-state text and the progress view once.
 */
package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_gift_history (my market: the gifts I got, HistoryFragment). */
public final class k {

    private final FrameLayout root;
    /** The gifts, "no gift yet" in their place, loading. */
    public final RecyclerView e_3;
    public final View b;
    public final View d_3;

    private k(FrameLayout root) {
        this.root = root;
        e_3 = root.findViewById(R.id.gift_history_list_gifts);
        b = root.findViewById(R.id.gift_history_txt_empty);
        d_3 = root.findViewById(R.id.gift_history_progress);
    }

    public static k c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the FrameLayout root, not the parent;
        // attaching happens just below when asked.
        View view = inflater.inflate(R.layout.fragment_gift_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new k((FrameLayout) view);
    }

    public FrameLayout b() {
        return root;
    }
}
