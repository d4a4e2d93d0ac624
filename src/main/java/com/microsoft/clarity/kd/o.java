/*
 * Binds the reserve screen, the largest form here. It holds car and service pickers, a service
 * type choice, day and hour pickers, description, address and discount inputs, a saved-address
 * card, map notes, and back and submit. The factory c inflates the layout with no parent, the
 * private constructor finds all twenty-eight views by id, and b returns the LinearLayout root.
 * Clickable rows and the text or check box they drive are separate fields, so text and listeners
 * go on different views.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of activity_reserve (ReserveActivity). */
public final class o {

    private final LinearLayout root;
    /** Back and submit. */
    public final View v;
    public final View f;
    /** The car and service pickers and what they show. */
    public final View k;
    public final TextView P;
    public final View m;
    public final TextView S;
    /** The service type: static and dynamic options, or the mechanic's one type. */
    public final View o;
    public final CompoundButton y;
    public final View i;
    public final CompoundButton w;
    public final View l;
    public final CompoundButton x;
    public final TextView G;
    /** The day and hour pickers and what they show. */
    public final View h;
    public final TextView Q;
    public final View j;
    public final TextView R;
    /** Description and address. */
    public final EditText q;
    public final EditText p;
    /** "Choose from my addresses" and the address chosen. */
    public final View g;
    public final View n;
    public final TextView O;
    public final TextView M;
    public final TextView N;
    /** The map's hint, and the note shown once a place is picked. */
    public final View c_3;
    public final View b;
    /** The discount code and its button. */
    public final EditText r;
    public final View e;

    /**
     * The resource class is written out in full because the TextView field R hides the simple name
     * R inside this class, so a bare R.id would not resolve.
     */
    private o(LinearLayout root) {
        this.root = root;
        v = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_back);
        f = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_submit);
        k = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_car);
        P = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_car);
        m = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_service);
        S = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_service);
        o = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_static);
        y = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_rdb_static);
        i = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_dynamic);
        w = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_rdb_dynamic);
        l = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_lay_fixed_type);
        x = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_rdb_fixed_type);
        G = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_fixed_type);
        h = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_day);
        Q = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_day);
        j = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_hour);
        R = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_hour);
        q = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_edt_description);
        p = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_edt_address);
        g = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_address);
        n = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_lay_address);
        O = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_address_title);
        M = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_address);
        N = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_address_phone);
        c_3 = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_map_hint);
        b = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_txt_map_picked);
        r = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_edt_discount);
        e = root.findViewById(ir.zalredor.kacharcar.R.id.reserve_btn_discount);
    }

    public static o c(LayoutInflater inflater) {
        return new o((LinearLayout) inflater.inflate(ir.zalredor.kacharcar.R.layout.activity_reserve, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
