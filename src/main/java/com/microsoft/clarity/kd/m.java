package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_emergency_request. */
public final class m {

    /** The root, shown once the services are loaded. */
    public final LinearLayout o;
    public final RecyclerView n;
    /** Back, "choose from my addresses", the car picker, submit. */
    public final View m;
    public final View f;
    public final View g;
    public final View e;
    /** The exact address typed. */
    public final EditText i;
    /** The address chosen: its card, title, address and phone. */
    public final View h;
    public final TextView x;
    public final TextView v;
    public final TextView w;
    /** The car chosen. */
    public final TextView y;
    /** The map's hint, and its note once a place is picked. */
    public final View c_3;
    public final View b;

    private m(LinearLayout root) {
        o = root;
        n = root.findViewById(R.id.emergency_request_list_services);
        m = root.findViewById(R.id.emergency_request_btn_back);
        f = root.findViewById(R.id.emergency_request_btn_address);
        g = root.findViewById(R.id.emergency_request_txt_car);
        e = root.findViewById(R.id.emergency_request_btn_submit);
        i = root.findViewById(R.id.emergency_request_edt_address);
        h = root.findViewById(R.id.emergency_request_lay_address);
        x = root.findViewById(R.id.emergency_request_txt_address_title);
        v = root.findViewById(R.id.emergency_request_txt_address);
        w = root.findViewById(R.id.emergency_request_txt_address_phone);
        y = root.findViewById(R.id.emergency_request_txt_car);
        c_3 = root.findViewById(R.id.emergency_request_txt_map_hint);
        b = root.findViewById(R.id.emergency_request_txt_map_picked);
    }

    public static m b(LayoutInflater inflater) {
        return new m((LinearLayout) inflater.inflate(R.layout.activity_emergency_request, null, false));
    }
}
