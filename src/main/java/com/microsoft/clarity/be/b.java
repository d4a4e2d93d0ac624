/*
 * Binds the car screen's layout. c inflates activity_car without a parent, the private constructor
 * resolves each widget by id once into a public final field, and b returns the root LinearLayout.
 * Besides the shared store_list_ and sale_ ids, it reads car_switch_just_fabric as a
 * CompoundButton, car_img_header, and store_list_layout_categories, which the brand binding does
 * not read. The fields keep whatever view was found at construction, so views added or replaced
 * later are not seen.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;
import net.cachapa.expandablelayout.ExpandableLayout;

/** View binding of activity_car (CarActivity). */
public final class b {

    /**
     * Root of the inflated tree, returned by b. Every lookup searches only below it.
     */
    private final LinearLayout root;
    public final RecyclerView A;
    public final RecyclerView B;
    public final RecyclerView C;
    public final View D;
    public final CompoundButton E;
    public final View e;
    public final View F;
    public final AppCompatEditText f_3;
    public final TextView G;
    public final ExpandableLayout g_3;
    public final TextView H;
    public final TextView h;
    public final TextView I;
    public final TextView i;
    public final TextView J;
    public final TextView j;
    public final TextView K;
    public final ImageView k;
    public final TextView L;
    public final ImageView l;
    public final ImageView m;
    public final TextView N;
    public final TextView n;
    public final TextView O;
    public final ImageView o;
    public final TextView P;
    public final View q;
    public final View s;
    public final View t;
    public final TextView u;
    public final View v;
    public final View w;
    public final TextView x;
    public final TextView y;
    public final RecyclerView z;

    /**
     * The lookups do not depend on each other. A missing id gives a null field. A view of the
     * wrong class fails the implicit cast from findViewById with ClassCastException before the
     * binding is returned.
     */
    private b(LinearLayout root) {
        this.root = root;
        A = root.findViewById(R.id.store_list_rcv_children);
        B = root.findViewById(R.id.store_list_rcv_products);
        C = root.findViewById(R.id.store_list_rcv_search);
        D = root.findViewById(R.id.store_list_btn_expand);
        // Typed CompoundButton, so the layout's view at this id must be a CompoundButton or one of
        // its subclasses.
        E = root.findViewById(R.id.car_switch_just_fabric);
        e = root.findViewById(R.id.store_list_layout_search_results);
        F = root.findViewById(R.id.store_list_toolbar);
        f_3 = root.findViewById(R.id.store_list_edt_search);
        G = root.findViewById(R.id.store_list_txt_full_text);
        g_3 = root.findViewById(R.id.store_list_expandable_text);
        H = root.findViewById(R.id.sale_txt_cart_count);
        h = root.findViewById(R.id.store_list_btn_close_search);
        I = root.findViewById(R.id.store_list_txt_filter);
        i = root.findViewById(R.id.store_list_btn_search);
        J = root.findViewById(R.id.store_list_txt_short_text);
        j = root.findViewById(R.id.store_list_btn_search_back);
        K = root.findViewById(R.id.store_list_txt_sort);
        k = root.findViewById(R.id.store_list_img_filter);
        L = root.findViewById(R.id.store_list_txt_title);
        l = root.findViewById(R.id.car_img_header);
        m = root.findViewById(R.id.store_list_img_expand);
        N = root.findViewById(R.id.store_list_view_filter_dot);
        n = root.findViewById(R.id.sale_img_cart);
        O = root.findViewById(R.id.sale_btn_back);
        o = root.findViewById(R.id.store_list_img_sort);
        P = root.findViewById(R.id.store_list_view_sort_dot);
        q = root.findViewById(R.id.store_list_btn_filter);
        s = root.findViewById(R.id.store_list_layout_empty);
        t = root.findViewById(R.id.store_list_layout_search_bar);
        u = root.findViewById(R.id.store_list_layout_no_result);
        v = root.findViewById(R.id.store_list_btn_sort);
        w = root.findViewById(R.id.store_list_layout_categories);
        x = root.findViewById(R.id.store_list_progress);
        y = root.findViewById(R.id.store_list_progress_search);
        z = root.findViewById(R.id.store_list_rcv_categories);
    }

    /**
     * No parent is passed, so the root is neither attached nor given parent-specific layout
     * params; the caller attaches it. The cast requires a LinearLayout at the top of activity_car.
     */
    public static b c(LayoutInflater inflater) {
        return new b((LinearLayout) inflater.inflate(R.layout.activity_car, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
