/*
 * Binds the service orders screen, where a TabLayout over a ViewPager2 switches between the
 * archive and the current orders. c inflates the layout with no parent, the constructor finds the
 * tabs, the pager and the back button by id, and b returns the root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_service_orders (archive and current tabs). */
public final class l {

    private final LinearLayout root;
    public final TabLayout d_3;
    public final ViewPager2 e;
    /** Back. */
    public final View c_3;

    private l(LinearLayout root) {
        this.root = root;
        d_3 = root.findViewById(R.id.service_orders_tabs);
        e = root.findViewById(R.id.service_orders_pager);
        c_3 = root.findViewById(R.id.service_orders_btn_back);
    }

    public static l c(LayoutInflater inflater) {
        return new l((LinearLayout) inflater.inflate(R.layout.activity_service_orders, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
