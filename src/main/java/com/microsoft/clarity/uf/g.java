package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_home (the super-app home, MainActivity). */
public final class g {

    private final FrameLayout root;
    /** The saved city, or a prompt to pick one. */
    public final TextView P;
    /** The cart bar: the number of items in the cart and its caption. */
    public final View c;
    public final TextView O;
    public final TextView N;
    /** The service categories and their section. */
    public final RecyclerView F;
    public final View v;
    /** The blog posts. */
    public final RecyclerView D;
    /** Profile, city, support chat, seller intro, wallet, customers club. */
    public final View p;
    public final View d;
    public final View q;
    public final View r;
    public final View n;
    public final View m;
    /** The store: its card, its "all products" link and its banner. */
    public final View i;
    public final View L;
    public final View b;
    /** The services: their card and their "all services" link. */
    public final View k;
    public final View M;
    /** Shopping by car. */
    public final View A;
    /** The cart bar's button, and the cart icon. */
    public final View s;
    public final View I;
    /** Car reminder. */
    public final View e_3;

    private g(FrameLayout root) {
        this.root = root;
        P = root.findViewById(R.id.home_txt_city);
        c = root.findViewById(R.id.home_lay_cart);
        O = root.findViewById(R.id.home_txt_cart_count);
        N = root.findViewById(R.id.home_txt_cart_caption);
        F = root.findViewById(R.id.home_list_service_categories);
        v = root.findViewById(R.id.home_lay_services);
        D = root.findViewById(R.id.home_list_blog);
        p = root.findViewById(R.id.home_btn_profile);
        d = root.findViewById(R.id.home_btn_city);
        q = root.findViewById(R.id.home_btn_chat);
        r = root.findViewById(R.id.home_btn_seller_intro);
        n = root.findViewById(R.id.home_btn_wallet);
        m = root.findViewById(R.id.home_btn_club);
        i = root.findViewById(R.id.home_btn_store);
        L = root.findViewById(R.id.home_btn_store_all);
        b = root.findViewById(R.id.home_btn_store_banner);
        k = root.findViewById(R.id.home_btn_services);
        M = root.findViewById(R.id.home_btn_services_all);
        A = root.findViewById(R.id.home_btn_shop_by_car);
        s = root.findViewById(R.id.home_btn_cart);
        I = root.findViewById(R.id.home_img_cart);
        e_3 = root.findViewById(R.id.home_btn_car_reminder);
    }

    public static g c(LayoutInflater inflater) {
        return new g((FrameLayout) inflater.inflate(R.layout.activity_home, null, false));
    }

    public FrameLayout b() {
        return root;
    }
}
