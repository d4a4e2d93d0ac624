package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_profile (ProfileActivity). */
public final class i {

    private final LinearLayout root;
    /** "(province، city)". */
    public final TextView W;
    /** The city button's label: pick or change the city. */
    public final TextView X;
    /** The customer's points; a tap opens the customers club. */
    public final TextView Y;
    /** Back and the city button. */
    public final View I;
    public final View p;
    /** The menu: orders, addresses, comments, favourites, last visits, cars, edit name, change
     * password, logout, about, rules, customers club, wallet, store. */
    public final View m;
    public final View d;
    public final View f_3;
    public final View i;
    public final View j;
    public final View l;
    public final View h;
    public final View e_3;
    public final View k;
    public final View c;
    public final View n;
    public final View g;
    public final View r;
    public final View q;

    private i(LinearLayout root) {
        this.root = root;
        W = root.findViewById(R.id.profile_txt_city);
        X = root.findViewById(R.id.profile_txt_city_button);
        Y = root.findViewById(R.id.profile_txt_points);
        I = root.findViewById(R.id.profile_btn_back);
        p = root.findViewById(R.id.profile_btn_city);
        m = root.findViewById(R.id.profile_btn_orders);
        d = root.findViewById(R.id.profile_btn_addresses);
        f_3 = root.findViewById(R.id.profile_btn_comments);
        i = root.findViewById(R.id.profile_btn_favorites);
        j = root.findViewById(R.id.profile_btn_last_visits);
        l = root.findViewById(R.id.profile_btn_cars);
        h = root.findViewById(R.id.profile_btn_edit_name);
        e_3 = root.findViewById(R.id.profile_btn_change_password);
        k = root.findViewById(R.id.profile_btn_logout);
        c = root.findViewById(R.id.profile_btn_about);
        n = root.findViewById(R.id.profile_btn_rules);
        g = root.findViewById(R.id.profile_btn_club);
        r = root.findViewById(R.id.profile_btn_wallet);
        q = root.findViewById(R.id.profile_btn_store);
    }

    public static i c(LayoutInflater inflater) {
        return new i((LinearLayout) inflater.inflate(R.layout.activity_profile, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
