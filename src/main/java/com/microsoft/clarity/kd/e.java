/*
 * Binds the emergency orders list screen: the factory c inflates the layout without a parent, the
 * constructor finds the order list and the back button by id, and b returns the LinearLayout root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_emergency_orders. */
public final class e {

    private final LinearLayout root;
    public final RecyclerView d_3;
    /** Back. */
    public final View c_3;

    private e(LinearLayout root) {
        this.root = root;
        d_3 = root.findViewById(R.id.emergency_orders_list_orders);
        c_3 = root.findViewById(R.id.emergency_orders_btn_back);
    }

    public static e c(LayoutInflater inflater) {
        return new e((LinearLayout) inflater.inflate(R.layout.activity_emergency_orders, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
