/*
 * Inflates activity_notifications and finds its back button and list once, in the private
 * constructor. Build it through c and attach the root returned by b().
 */
package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_notifications (NotificationsActivity). */
public final class h {

    private final LinearLayout root;
    /** Back. */
    public final View c;
    /** The notifications. */
    public final RecyclerView d;

    private h(LinearLayout root) {
        this.root = root;
        c = root.findViewById(R.id.notifications_btn_back);
        d = root.findViewById(R.id.notifications_list_items);
    }

    public static h c(LayoutInflater inflater) {
        // The cast assumes a LinearLayout root; any other root type throws here.
        return new h((LinearLayout) inflater.inflate(R.layout.activity_notifications, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
