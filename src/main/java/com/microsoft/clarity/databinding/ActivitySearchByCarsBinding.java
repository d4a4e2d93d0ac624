/*
 * Inflates activity_search_by_cars and holds its tab strip, view pager and back button, each found
 * once by id. getRoot returns the LinearLayout root for setContentView.
 */
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_search_by_cars: the two tabs (general search, my cars) and back. */
public final class ActivitySearchByCarsBinding {

    private final LinearLayout root;
    public final TabLayout tabLayout;
    /**
     * The androidx.viewpager ViewPager, which takes a PagerAdapter for its pages.
     */
    public final ViewPager viewPager;
    public final View backButton;

    private ActivitySearchByCarsBinding(LinearLayout root) {
        this.root = root;
        tabLayout = root.findViewById(R.id.search_by_cars_tabs);
        viewPager = root.findViewById(R.id.search_by_cars_pager);
        backButton = root.findViewById(R.id.search_by_cars_btn_back);
    }

    public static ActivitySearchByCarsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent: the cast needs a LinearLayout root, and the root's layout_
        // attributes are dropped.
        return new ActivitySearchByCarsBinding((LinearLayout) inflater.inflate(R.layout.activity_search_by_cars, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
