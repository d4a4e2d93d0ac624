package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_lottery (a lottery, LotteryActivity). */
public final class d {

    private final CoordinatorLayout root;
    /** The collapsing header; the toolbar's background (alpha) and title shown when collapsed. */
    public final AppBarLayout b;
    public final View k;
    public final View z;
    /** Days and hh : mm : ss left. */
    public final TextView r;
    public final TextView y;
    /** Title and description, in the header and in the body. */
    public final TextView u;
    public final TextView t;
    public final TextView v;
    public final TextView s;
    /** "One chance per N points", the user's points, the chances they may still take. */
    public final TextView w;
    public final TextView A;
    public final TextView p;
    /** The awards. */
    public final RecyclerView n;
    /** Register, back. */
    public final View x;
    public final View d_3;

    private d(CoordinatorLayout root) {
        this.root = root;
        b = root.findViewById(R.id.lottery_appbar);
        k = root.findViewById(R.id.lottery_view_toolbar_bg);
        z = root.findViewById(R.id.lottery_txt_toolbar_title);
        r = root.findViewById(R.id.lottery_txt_days);
        y = root.findViewById(R.id.lottery_txt_time);
        u = root.findViewById(R.id.lottery_txt_header_title);
        t = root.findViewById(R.id.lottery_txt_header_description);
        v = root.findViewById(R.id.lottery_txt_title);
        s = root.findViewById(R.id.lottery_txt_description);
        w = root.findViewById(R.id.lottery_txt_rule);
        A = root.findViewById(R.id.lottery_txt_points);
        p = root.findViewById(R.id.lottery_txt_allowed);
        n = root.findViewById(R.id.lottery_list_awards);
        x = root.findViewById(R.id.lottery_btn_register);
        d_3 = root.findViewById(R.id.lottery_btn_back);
    }

    public static d c(LayoutInflater inflater) {
        return new d((CoordinatorLayout) inflater.inflate(R.layout.activity_lottery, null, false));
    }

    public CoordinatorLayout b() {
        return root;
    }
}
