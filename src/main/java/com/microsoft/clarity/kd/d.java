/*
 * Holds the views of the emergency order detail screen, looked up once from the inflated layout.
 * The static factory b inflates the layout with no parent and passes the root to the private
 * constructor, which fills each final field by id. Callers read the views straight from the
 * fields, the root included as l.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_emergency_order_detail. */
public final class d {

    /** The root, shown once the order is loaded. */
    public final LinearLayout l;
    /** Mechanic, phone, car. */
    public final TextView s;
    public final TextView v;
    public final TextView n;
    /** Services and extras with their headings. */
    public final RecyclerView k;
    /**
     * Going by their ids, e is the heading over the services list k, and d_3 the heading over the
     * extras list j.
     */
    public final View e;
    public final RecyclerView j;
    public final View d_3;
    /** Address, price, date. */
    public final TextView m;
    public final TextView x;
    public final TextView p;
    public final View f;

    private d(LinearLayout root) {
        l = root;
        s = root.findViewById(R.id.emergency_order_txt_garage);
        v = root.findViewById(R.id.emergency_order_txt_phone);
        n = root.findViewById(R.id.emergency_order_txt_car);
        k = root.findViewById(R.id.emergency_order_list_services);
        e = root.findViewById(R.id.emergency_order_txt_services_title);
        j = root.findViewById(R.id.emergency_order_list_extras);
        d_3 = root.findViewById(R.id.emergency_order_txt_extras_title);
        m = root.findViewById(R.id.emergency_order_txt_address);
        x = root.findViewById(R.id.emergency_order_txt_price);
        p = root.findViewById(R.id.emergency_order_txt_date);
        f = root.findViewById(R.id.emergency_order_btn_back);
    }

    /**
     * With a null parent, the root's own layout_ attributes are not applied. The cast throws
     * ClassCastException if the layout's root is not a LinearLayout.
     */
    public static d b(LayoutInflater inflater) {
        return new d((LinearLayout) inflater.inflate(R.layout.activity_emergency_order_detail, null, false));
    }
}
