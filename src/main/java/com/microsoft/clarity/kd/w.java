package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_mechanic_services (MechanicServicesFragment). */
public final class w {

    private final NestedScrollView root;
    /** The services and their prices, and what shows when there are none. */
    public final RecyclerView c_3;
    public final View g;
    /** Opens the guild's price list. */
    public final View f;

    private w(NestedScrollView root) {
        this.root = root;
        c_3 = root.findViewById(R.id.mechanic_services_list_services);
        g = root.findViewById(R.id.mechanic_services_txt_empty);
        f = root.findViewById(R.id.mechanic_services_btn_guild_prices);
    }

    public static w c(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new w((NestedScrollView) inflater.inflate(R.layout.fragment_mechanic_services, parent, attach));
    }

    public NestedScrollView b() {
        return root;
    }
}
