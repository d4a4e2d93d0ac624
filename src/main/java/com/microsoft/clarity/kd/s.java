package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_mechanic_details (MechanicDetailsFragment). */
public final class s {

    private final NestedScrollView root;
    /** The description and the number of services. */
    public final TextView n;
    public final TextView p;
    /** The working days: the row that shows or hides them, the first day's hours, the days. */
    public final View c_3;
    public final TextView o;
    public final RecyclerView i;
    /** Opens the certificates. */
    public final View b;

    private s(NestedScrollView root) {
        this.root = root;
        n = root.findViewById(R.id.mechanic_details_txt_details);
        p = root.findViewById(R.id.mechanic_details_txt_services_count);
        c_3 = root.findViewById(R.id.mechanic_details_lay_days);
        o = root.findViewById(R.id.mechanic_details_txt_hours);
        i = root.findViewById(R.id.mechanic_details_list_days);
        b = root.findViewById(R.id.mechanic_details_btn_certificates);
    }

    public static s c(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new s((NestedScrollView) inflater.inflate(R.layout.fragment_mechanic_details, parent, attach));
    }

    public NestedScrollView b() {
        return root;
    }
}
