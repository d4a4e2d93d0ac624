/*
 * Binds the waiting screen of an emergency request, which has a single control: c inflates the
 * layout with no parent, the constructor finds the cancel button, and b hands back the
 * LinearLayout root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_emergency_search (waiting for a mechanic). */
public final class f {

    private final LinearLayout root;
    /** Cancel the request. */
    public final View c_3;

    private f(LinearLayout root) {
        this.root = root;
        c_3 = root.findViewById(R.id.emergency_search_btn_cancel);
    }

    public static f c(LayoutInflater inflater) {
        return new f((LinearLayout) inflater.inflate(R.layout.activity_emergency_search, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
