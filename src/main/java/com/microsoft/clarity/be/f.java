/*
 * Binds the five buttons of the lottery wheel screen as plain Views. c inflates
 * activity_lottery_wheel detached, the constructor finds each button by id, and b returns the
 * root.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_lottery_wheel (LotteryWheelActivity): its buttons. */
public final class f {

    private final FrameLayout root;
    /** Copy the code, back, the club (two ways) and the wheel's help. */
    public final View h;
    public final View n;
    public final View p;
    public final View d;
    public final View e;

    private f(FrameLayout root) {
        this.root = root;
        h = root.findViewById(R.id.lottery_btn_copy);
        n = root.findViewById(R.id.lottery_btn_back);
        p = root.findViewById(R.id.lottery_btn_club);
        d = root.findViewById(R.id.lottery_btn_club_points);
        e = root.findViewById(R.id.lottery_btn_info);
    }

    public static f c(LayoutInflater inflater) {
        // Unlike the other bindings here, the root is cast to FrameLayout, so the layout must
        // start with one or this line throws ClassCastException.
        return new f((FrameLayout) inflater.inflate(R.layout.activity_lottery_wheel, null, false));
    }

    public FrameLayout b() {
        return root;
    }
}
