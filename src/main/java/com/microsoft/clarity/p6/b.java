package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_gift (a gift of the market, GiftActivity). */
public final class b {

    private final LinearLayout root;
    /** The gift's title, text, expiry and price in points. */
    public final TextView p;
    public final TextView m;
    public final TextView r;
    public final TextView q;
    /** "Get the discount code". */
    public final View d_3;
    /** The code got: its frame, the code and its copy button. */
    public final View e_3;
    public final TextView n;
    public final View c;
    /** Back. */
    public final View g;

    private b(LinearLayout root) {
        this.root = root;
        p = root.findViewById(R.id.gift_txt_title);
        m = root.findViewById(R.id.gift_txt_text);
        r = root.findViewById(R.id.gift_txt_expire);
        q = root.findViewById(R.id.gift_txt_points);
        d_3 = root.findViewById(R.id.gift_btn_get_code);
        e_3 = root.findViewById(R.id.gift_lay_code);
        n = root.findViewById(R.id.gift_txt_code);
        c = root.findViewById(R.id.gift_btn_copy);
        g = root.findViewById(R.id.gift_btn_back);
    }

    public static b c(LayoutInflater inflater) {
        return new b((LinearLayout) inflater.inflate(R.layout.activity_gift, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
