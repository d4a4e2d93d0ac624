/*
 * Binds activity_product_orders: c inflates it without a parent, the constructor finds the back
 * button, the tab layout and the view pager, and b returns the root.
 */
package com.microsoft.clarity.ai;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_product_orders (ProductOrdersActivity). */
public final class b {

    private final LinearLayout root;
    /** The back button. */
    public final View b;
    /**
     * c and d are the tab strip and the ViewPager of the orders screen; nothing here links them.
     */
    public final TabLayout c;
    public final ViewPager d;

    private b(LinearLayout root) {
        this.root = root;
        b = root.findViewById(R.id.product_orders_img_back);
        c = root.findViewById(R.id.product_orders_tab);
        d = root.findViewById(R.id.product_orders_vpg);
    }

    /**
     * The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
     */
    public static b c(LayoutInflater inflater) {
        return new b((LinearLayout) inflater.inflate(R.layout.activity_product_orders, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
