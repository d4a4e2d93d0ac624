package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_wheel (the wheel of fortune, WheelOfFortuneActivity). */
public final class g {

    private final LinearLayout root;
    /** The user's points. */
    public final TextView j;
    /** The wheel (turned by its rotation) and the spin button. */
    public final View f;
    public final View b;
    /** Back. */
    public final View d;

    private g(LinearLayout root) {
        this.root = root;
        j = root.findViewById(R.id.wheel_txt_points);
        f = root.findViewById(R.id.wheel_img_wheel);
        b = root.findViewById(R.id.wheel_btn_spin);
        d = root.findViewById(R.id.wheel_btn_back);
    }

    public static g c(LayoutInflater inflater) {
        return new g((LinearLayout) inflater.inflate(R.layout.activity_wheel, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
