/*
 * Binds the brand screen's layout to typed fields. c inflates activity_brand with no parent and
 * passes the root, cast to LinearLayout, to the private constructor. The constructor looks up
 * every widget by id once and stores each in a public final field. b returns that root so the
 * caller can attach it. The store_list_ and sale_ ids read here are the same ones the car binding
 * and k read, so renaming one of those ids in a layout affects all three bindings.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;
import net.cachapa.expandablelayout.ExpandableLayout;

/** View binding of activity_brand (BrandActivity). */
public final class a {

    /**
     * The inflated root. b returns it, and every lookup below searches only its subtree.
     */
    private final LinearLayout root;
    public final RecyclerView A;
    public final RecyclerView B;
    public final View b;
    public final RecyclerView C;
    public final RecyclerView D;
    public final View E;
    public final View F;
    public final View f_3;
    public final TextView G;
    public final AppCompatEditText g_3;
    public final TextView H;
    public final ExpandableLayout h;
    public final TextView I;
    public final View i;
    public final TextView J;
    public final TextView j;
    public final TextView K;
    public final TextView k;
    public final TextView L;
    public final TextView l;
    public final TextView M;
    public final ImageView m;
    public final TextView N;
    public final ImageView n;
    public final TextView O;
    public final ImageView o;
    public final TextView p;
    public final ImageView q;
    public final View r;
    public final View t;
    public final View u;
    public final TextView v;
    public final View w;
    public final View x;
    public final TextView y;
    public final TextView z;

    /**
     * findViewById is generic, so each result is cast to the field's type on assignment. An id
     * that maps to a view of another class throws ClassCastException here. An id absent from the
     * layout leaves the field null without error.
     */
    private a(LinearLayout root) {
        this.root = root;
        A = root.findViewById(R.id.store_list_rcv_categories);
        B = root.findViewById(R.id.store_list_rcv_children);
        b = root.findViewById(R.id.store_list_layout_content);
        C = root.findViewById(R.id.store_list_rcv_products);
        D = root.findViewById(R.id.store_list_rcv_search);
        E = root.findViewById(R.id.store_list_btn_expand);
        F = root.findViewById(R.id.store_list_toolbar);
        f_3 = root.findViewById(R.id.store_list_layout_search_results);
        G = root.findViewById(R.id.store_list_txt_full_text);
        g_3 = root.findViewById(R.id.store_list_edt_search);
        H = root.findViewById(R.id.sale_txt_cart_count);
        h = root.findViewById(R.id.store_list_expandable_text);
        I = root.findViewById(R.id.store_list_txt_filter);
        i = root.findViewById(R.id.store_list_layout_products);
        J = root.findViewById(R.id.store_list_txt_short_text);
        j = root.findViewById(R.id.store_list_btn_close_search);
        K = root.findViewById(R.id.store_list_txt_sort);
        k = root.findViewById(R.id.store_list_btn_search);
        L = root.findViewById(R.id.store_list_txt_title);
        l = root.findViewById(R.id.store_list_btn_search_back);
        M = root.findViewById(R.id.store_list_view_filter_dot);
        m = root.findViewById(R.id.store_list_img_filter);
        N = root.findViewById(R.id.sale_btn_back);
        n = root.findViewById(R.id.brand_img_header);
        O = root.findViewById(R.id.store_list_view_sort_dot);
        o = root.findViewById(R.id.store_list_img_expand);
        p = root.findViewById(R.id.sale_img_cart);
        q = root.findViewById(R.id.store_list_img_sort);
        r = root.findViewById(R.id.store_list_btn_filter);
        t = root.findViewById(R.id.store_list_layout_empty);
        u = root.findViewById(R.id.store_list_layout_search_bar);
        v = root.findViewById(R.id.store_list_layout_no_result);
        w = root.findViewById(R.id.store_list_btn_sort);
        x = root.findViewById(R.id.store_list_layout_header);
        y = root.findViewById(R.id.store_list_progress);
        z = root.findViewById(R.id.store_list_progress_search);
    }

    /**
     * With a null parent and attachToRoot false, the root comes back detached, and its own layout
     * attributes from the XML are not turned into parent-specific layout params here; attaching it
     * is left to the caller.
     */
    public static a c(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
        return new a((LinearLayout) inflater.inflate(R.layout.activity_brand, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
