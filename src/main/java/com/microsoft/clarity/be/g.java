/*
 * Binds the eight menu buttons of the More screen. c inflates activity_more with no parent, the
 * private constructor finds each button by id as a plain View, and b returns the LinearLayout root
 * for the caller to attach.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_more (MoreActivity). */
public final class g {

    private final LinearLayout root;
    /** Referral, my orders, support tickets, call support, rules, about us, back, organizational sale. */
    public final View f_3;
    public final View e;
    public final View g_3;
    public final View d;
    public final View h;
    public final View c;
    public final View o;
    public final View i;

    /**
     * The fields are typed View, so any widget class fits these ids. An id absent from the layout
     * leaves its field null.
     */
    private g(LinearLayout root) {
        this.root = root;
        f_3 = root.findViewById(R.id.more_btn_referral);
        e = root.findViewById(R.id.more_btn_orders);
        g_3 = root.findViewById(R.id.more_btn_tickets);
        d = root.findViewById(R.id.more_btn_call);
        h = root.findViewById(R.id.more_btn_rules);
        c = root.findViewById(R.id.more_btn_about);
        o = root.findViewById(R.id.more_btn_back);
        i = root.findViewById(R.id.more_btn_organization);
    }

    public static g c(LayoutInflater inflater) {
        return new g((LinearLayout) inflater.inflate(R.layout.activity_more, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
