/*
 * Binds the detail screen of one service request: seven text fields, a list of problems and four
 * buttons. The factory c inflates the layout with no parent, the private constructor finds each
 * view by id, and b returns the LinearLayout root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_service_request_detail. */
public final class n {

    private final LinearLayout root;
    /** Status, date and time, number, car, description, mechanic, address. */
    public final TextView l;
    public final TextView m;
    /**
     * This field has the class's own name; inside the class, a plain n means this TextView.
     */
    public final TextView n;
    public final TextView i;
    public final TextView h;
    public final TextView k;
    public final TextView g;
    /**
     * Going by its id, f lists the request's problems.
     */
    public final RecyclerView f;
    /** Back, show on the map, the mechanic, cancel the request. */
    public final View c_3;
    public final View e;
    public final View d_3;
    public final View b;

    private n(LinearLayout root) {
        this.root = root;
        l = root.findViewById(R.id.service_request_txt_status);
        m = root.findViewById(R.id.service_request_txt_date);
        n = root.findViewById(R.id.service_request_txt_number);
        i = root.findViewById(R.id.service_request_txt_car);
        h = root.findViewById(R.id.service_request_txt_description);
        k = root.findViewById(R.id.service_request_txt_garage);
        g = root.findViewById(R.id.service_request_txt_address);
        f = root.findViewById(R.id.service_request_list_problems);
        c_3 = root.findViewById(R.id.service_request_btn_back);
        e = root.findViewById(R.id.service_request_btn_map);
        d_3 = root.findViewById(R.id.service_request_btn_garage);
        b = root.findViewById(R.id.service_request_btn_cancel);
    }

    public static n c(LayoutInflater inflater) {
        return new n((LinearLayout) inflater.inflate(R.layout.activity_service_request_detail, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
