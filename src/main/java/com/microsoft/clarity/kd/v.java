/*
 * Binds the order list of an orders tab: one RecyclerView, found by id under a FrameLayout root
 * that b returns.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_service_orders (the archive and the current orders tab). */
public final class v {

    private final FrameLayout root;
    public final RecyclerView b;

    private v(FrameLayout root) {
        this.root = root;
        b = root.findViewById(R.id.service_orders_list_orders);
    }

    public static v c(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passing the parent with attach false still gives the root the parent's layout params.
        // The root is then added by hand, so parent must be non-null when attach is true.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_service_orders, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new v(root);
    }

    public FrameLayout b() {
        return root;
    }
}
