/*
 * Binds the mechanic detail screen, whose CoordinatorLayout root holds a collapsing AppBarLayout
 * over a tabbed ViewPager2. The factory c inflates the layout with no parent and casts the root.
 * The private constructor looks up each of the fifteen views by id through that root, so views
 * nested inside the app bar are reached too. b returns the root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_mechanic_detail (MechanicDetailActivity). */
public final class i {

    private final CoordinatorLayout root;
    /** The collapsing header, its toolbar background and title. */
    public final AppBarLayout b;
    public final View l;
    public final TextView w;
    /** Reserve, back. */
    public final View c;
    public final View i;
    /** The header image, name, rate, services, discount, type, categories and "suggested" badge. */
    public final ImageView j;
    /**
     * In order these are t the name, m the rate bar, u the services, s the discount, x the type, v
     * the parent services (the categories) and e the suggested badge.
     */
    public final TextView t;
    public final RatingBar m;
    public final TextView u;
    public final TextView s;
    public final TextView x;
    public final TextView v;
    public final View e;
    /** The comments, prices and details tabs and their pages. */
    public final TabLayout n;
    public final ViewPager2 y;

    private i(CoordinatorLayout root) {
        this.root = root;
        b = root.findViewById(R.id.mechanic_detail_lay_appbar);
        l = root.findViewById(R.id.mechanic_detail_view_toolbar);
        w = root.findViewById(R.id.mechanic_detail_txt_title);
        c = root.findViewById(R.id.mechanic_detail_btn_reserve);
        i = root.findViewById(R.id.mechanic_detail_btn_back);
        j = root.findViewById(R.id.mechanic_detail_img_header);
        t = root.findViewById(R.id.mechanic_detail_txt_name);
        m = root.findViewById(R.id.mechanic_detail_rating_rate);
        u = root.findViewById(R.id.mechanic_detail_txt_services);
        s = root.findViewById(R.id.mechanic_detail_txt_discount);
        x = root.findViewById(R.id.mechanic_detail_txt_type);
        v = root.findViewById(R.id.mechanic_detail_txt_parent_services);
        e = root.findViewById(R.id.mechanic_detail_txt_suggested);
        n = root.findViewById(R.id.mechanic_detail_tabs);
        y = root.findViewById(R.id.mechanic_detail_pager);
    }

    /**
     * A layout root other than a CoordinatorLayout makes the cast throw ClassCastException, and
     * with no parent the root's layout_ attributes are dropped.
     */
    public static i c(LayoutInflater inflater) {
        return new i((CoordinatorLayout) inflater.inflate(R.layout.activity_mechanic_detail, null, false));
    }

    public CoordinatorLayout b() {
        return root;
    }
}
