/*
 * Binds three views of the order-info screen. c inflates activity_order_info unattached, the
 * constructor finds the delivery section and its two labels by id, and b returns the root.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_order_info (OrderInfoActivity). */
public final class h {

    private final LinearLayout root;
    /** The delivery section, and the labels of its address and time parts. */
    public final View b;
    public final TextView C;
    public final TextView D;

    /**
     * Both labels must be TextViews at these ids, or the assignment throws ClassCastException.
     */
    private h(LinearLayout root) {
        this.root = root;
        b = root.findViewById(R.id.order_info_layout_delivery);
        C = root.findViewById(R.id.order_info_txt_address_label);
        D = root.findViewById(R.id.order_info_txt_time_label);
    }

    public static h c(LayoutInflater inflater) {
        return new h((LinearLayout) inflater.inflate(R.layout.activity_order_info, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
