package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;

import shared.common.widgets.SliderViewPager;

/** View binding of activity_club (the customers club's home, CustomerClubActivity); R names its field, so the app R is written out. */
public final class a {

    private final CoordinatorLayout root;
    /** The collapsing header; the toolbar's background (alpha) and title shown when collapsed. */
    public final AppBarLayout b;
    public final View E;
    public final View W;
    /** The slider, its dots and its frame. */
    public final SliderViewPager Y;
    public final PageIndicatorView z;
    public final View p;
    /** The current lottery: its link, title, description, days and hh : mm : ss left; "no lottery". */
    public final TextView N;
    public final TextView P;
    public final TextView O;
    public final TextView K;
    public final TextView V;
    public final View A;
    /** The user's points (a tap opens their history) and name. */
    public final TextView U;
    public final View S;
    public final TextView R;
    /** Market, history, wheel of fortune, back, "coming soon". */
    public final View j;
    public final View i;
    public final View n;
    public final View s;
    public final View h;
    /** Shortcuts to the app's other parts. */
    public final View g;
    public final View k;
    public final View f;
    public final View m;

    private a(CoordinatorLayout root) {
        this.root = root;
        b = root.findViewById(ir.zalredor.kacharcar.R.id.club_appbar);
        E = root.findViewById(ir.zalredor.kacharcar.R.id.club_view_toolbar_bg);
        W = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_toolbar_title);
        Y = root.findViewById(ir.zalredor.kacharcar.R.id.club_pager_slider);
        z = root.findViewById(ir.zalredor.kacharcar.R.id.club_indicator_slider);
        p = root.findViewById(ir.zalredor.kacharcar.R.id.club_lay_slider);
        N = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_lottery);
        P = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_lottery_title);
        O = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_lottery_description);
        K = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_lottery_days);
        V = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_lottery_time);
        A = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_no_lottery);
        U = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_points);
        S = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_points);
        R = root.findViewById(ir.zalredor.kacharcar.R.id.club_txt_name);
        j = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_market);
        i = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_history);
        n = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_wheel);
        s = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_back);
        h = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_coming_soon);
        g = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_nav_store);
        k = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_nav_store_a);
        f = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_nav_b_c);
        m = root.findViewById(ir.zalredor.kacharcar.R.id.club_btn_nav_b_a);
    }

    public static a c(LayoutInflater inflater) {
        return new a((CoordinatorLayout) inflater.inflate(ir.zalredor.kacharcar.R.layout.activity_club, null, false));
    }

    public CoordinatorLayout b() {
        return root;
    }
}
