package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_cart (CartActivity). */
public final class c {

    private final LinearLayout root;
    /** The section of the items that need installing, and its list. */
    public final View e;
    public final RecyclerView g_3;
    /** The section of the other items, and its list. */
    public final View f_3;
    public final RecyclerView h;
    /** Back, help and checkout. */
    public final View v;
    public final View w;
    public final View u;

    private c(LinearLayout root) {
        this.root = root;
        e = root.findViewById(R.id.cart_layout_install);
        g_3 = root.findViewById(R.id.cart_rcv_install);
        f_3 = root.findViewById(R.id.cart_layout_plain);
        h = root.findViewById(R.id.cart_rcv_plain);
        v = root.findViewById(R.id.cart_btn_back);
        w = root.findViewById(R.id.cart_btn_help);
        u = root.findViewById(R.id.cart_btn_checkout);
    }

    public static c c(LayoutInflater inflater) {
        return new c((LinearLayout) inflater.inflate(R.layout.activity_cart, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
