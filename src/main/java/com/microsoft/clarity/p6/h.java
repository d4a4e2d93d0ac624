package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_wheel_result (a prize won at the wheel, WheelResultActivity). */
public final class h {

    private final LinearLayout root;
    /** "You won ...". */
    public final TextView k;
    /** The expiry and its label. */
    public final TextView h;
    public final View i;
    /** The code and its copy button. */
    public final TextView c;
    public final View d;
    /** Close, back. */
    public final View b;
    public final View e;

    private h(LinearLayout root) {
        this.root = root;
        k = root.findViewById(R.id.wheel_result_txt_title);
        h = root.findViewById(R.id.wheel_result_txt_expire);
        i = root.findViewById(R.id.wheel_result_txt_expire_label);
        c = root.findViewById(R.id.wheel_result_txt_code);
        d = root.findViewById(R.id.wheel_result_btn_copy);
        b = root.findViewById(R.id.wheel_result_btn_close);
        e = root.findViewById(R.id.wheel_result_btn_back);
    }

    public static h c(LayoutInflater inflater) {
        return new h((LinearLayout) inflater.inflate(R.layout.activity_wheel_result, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
