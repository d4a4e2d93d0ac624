/*
 * Binds the mechanic finder screen: the category strip, a TabLayout with a ViewPager2 for its
 * pages, and six buttons. The factory c inflates the layout without a parent, the private
 * constructor finds each view by id once, and b returns the LinearLayout root. The fields stay
 * fixed for the binding's life.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_service_main (the mechanic finder, service MainActivity). */
public final class h {

    private final LinearLayout root;
    /** The category chips. */
    public final RecyclerView c_3;
    /** The list and map tabs and their pages. */
    public final TabLayout o;
    public final ViewPager2 p;
    /** Back, filter, my orders, address, category, roadside help. */
    public final View h;
    public final View j;
    public final View l;
    public final View e;
    public final View d_3;
    public final View g;

    private h(LinearLayout root) {
        this.root = root;
        c_3 = root.findViewById(R.id.service_main_list_categories);
        o = root.findViewById(R.id.service_main_tabs);
        p = root.findViewById(R.id.service_main_pager);
        h = root.findViewById(R.id.service_main_btn_back);
        j = root.findViewById(R.id.service_main_btn_filter);
        l = root.findViewById(R.id.service_main_btn_orders);
        e = root.findViewById(R.id.service_main_btn_address);
        d_3 = root.findViewById(R.id.service_main_btn_category);
        g = root.findViewById(R.id.service_main_btn_emergency);
    }

    public static h c(LayoutInflater inflater) {
        return new h((LinearLayout) inflater.inflate(R.layout.activity_service_main, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
