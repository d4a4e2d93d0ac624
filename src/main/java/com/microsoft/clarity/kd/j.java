/*
 * Binds the mechanic filter screen: two service type rows with their check boxes, a distance
 * RangeBar with two labels, a minimum rating bar and a suggested check box. The factory c inflates
 * the layout with no parent, the private constructor finds each view by id, and b returns the
 * LinearLayout root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import ir.zalredor.kacharcar.R;

/** View binding of activity_mechanic_filter (MechanicFilterActivity). */
public final class j {

    private final LinearLayout root;
    /** Back and submit. */
    public final View l;
    public final View c_3;
    /** The dynamic (mobile) and static service types: their rows and check boxes. */
    public final View j;
    public final View k;
    public final CompoundButton d_3;
    public final CompoundButton e;
    /** The distance range and its two values. */
    public final RangeBar n;
    /**
     * Going by their ids, y shows the range's lower value and x its upper one.
     */
    public final TextView y;
    public final TextView x;
    /** The least rate, and "Kachar suggests". */
    public final RatingBar m;
    public final CompoundButton r;

    private j(LinearLayout root) {
        this.root = root;
        l = root.findViewById(R.id.mechanic_filter_btn_back);
        c_3 = root.findViewById(R.id.mechanic_filter_btn_submit);
        j = root.findViewById(R.id.mechanic_filter_lay_dynamic);
        k = root.findViewById(R.id.mechanic_filter_lay_static);
        d_3 = root.findViewById(R.id.mechanic_filter_chk_dynamic);
        e = root.findViewById(R.id.mechanic_filter_chk_static);
        n = root.findViewById(R.id.mechanic_filter_range_distance);
        y = root.findViewById(R.id.mechanic_filter_txt_distance_from);
        x = root.findViewById(R.id.mechanic_filter_txt_distance_to);
        m = root.findViewById(R.id.mechanic_filter_rating_rate);
        r = root.findViewById(R.id.mechanic_filter_chk_suggested);
    }

    public static j c(LayoutInflater inflater) {
        return new j((LinearLayout) inflater.inflate(R.layout.activity_mechanic_filter, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
