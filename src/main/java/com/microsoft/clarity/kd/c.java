package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_emergency_main (the roadside emergency home). */
public final class c {

    /** The root, shown once the active request or order is known. */
    public final LinearLayout t;
    /** The "active order" heading, the order's card, and the panel shown with nothing active. */
    public final View c_3;
    public final View p;
    public final View q;
    /** The order: mechanic, phone, car, services and extras with their headings, address, price, date. */
    public final TextView C;
    public final TextView F;
    public final TextView x;
    public final RecyclerView s;
    public final View g;
    public final RecyclerView r;
    public final View f;
    public final TextView w;
    public final TextView H;
    public final TextView z;
    /** New request, emergency orders, back. */
    public final View d_3;
    public final View e;
    public final View j;

    private c(LinearLayout root) {
        t = root;
        c_3 = root.findViewById(R.id.emergency_main_txt_active_title);
        p = root.findViewById(R.id.emergency_main_lay_order);
        q = root.findViewById(R.id.emergency_main_lay_empty);
        C = root.findViewById(R.id.emergency_main_txt_garage);
        F = root.findViewById(R.id.emergency_main_txt_phone);
        x = root.findViewById(R.id.emergency_main_txt_car);
        s = root.findViewById(R.id.emergency_main_list_services);
        g = root.findViewById(R.id.emergency_main_txt_services_title);
        r = root.findViewById(R.id.emergency_main_list_extras);
        f = root.findViewById(R.id.emergency_main_txt_extras_title);
        w = root.findViewById(R.id.emergency_main_txt_address);
        H = root.findViewById(R.id.emergency_main_txt_price);
        z = root.findViewById(R.id.emergency_main_txt_date);
        d_3 = root.findViewById(R.id.emergency_main_btn_request);
        e = root.findViewById(R.id.emergency_main_btn_orders);
        j = root.findViewById(R.id.emergency_main_btn_back);
    }

    public static c b(LayoutInflater inflater) {
        return new c((LinearLayout) inflater.inflate(R.layout.activity_emergency_main, null, false));
    }
}
