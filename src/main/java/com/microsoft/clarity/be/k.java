/*
 * Binds the search-by-car result screen. c inflates activity_search_by_car_result detached, the
 * private constructor resolves each widget by id once, and b returns the LinearLayout root. It
 * reads the same store_list_ and sale_ ids as the brand and car bindings. Here, though, the filter
 * and sort dots are plain Views, so this layout may use any view class for them, while those two
 * bindings need TextViews there.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_search_by_car_result (SearchByCarResultActivity): a car's product list. */
public final class k {

    /**
     * The inflated root. b returns it, and all lookups search its subtree.
     */
    private final LinearLayout root;
    /** Search input; top categories, sub-categories, products and search results. */
    public final EditText d;
    public final RecyclerView s;
    public final RecyclerView t;
    public final RecyclerView u;
    public final RecyclerView v;
    /** Filter: icon, label, button, active dot; sort: icon, label, button, active dot. */
    public final ImageView h;
    public final TextView y;
    public final View k;
    public final View B;
    public final ImageView j;
    public final TextView z;
    public final View o;
    public final View D;
    /** Cart badge and title. */
    public final TextView x;
    public final TextView A;
    /** Progress of the list and of the search, empty list, no search result. */
    public final View q;
    public final View r;
    public final View l;
    public final View n;
    /** Search results, search bar, toolbar, content. */
    public final View c;
    public final View m;
    public final View w;
    public final View p;
    /** Cart, open search, back, close search, leave search. */
    public final View C;
    public final View i;
    public final View e;
    public final View f_3;
    public final View g_3;

    /**
     * No lookup depends on another, so their order is free. A wrong view class at an id throws
     * ClassCastException from the implicit cast, and a missing id leaves a null field.
     */
    private k(LinearLayout root) {
        this.root = root;
        // Typed as the base EditText, so an AppCompatEditText in the layout also fits. The brand
        // and car bindings instead require AppCompatEditText at this id.
        d = root.findViewById(R.id.store_list_edt_search);
        s = root.findViewById(R.id.store_list_rcv_categories);
        t = root.findViewById(R.id.store_list_rcv_children);
        u = root.findViewById(R.id.store_list_rcv_products);
        v = root.findViewById(R.id.store_list_rcv_search);
        h = root.findViewById(R.id.store_list_img_filter);
        y = root.findViewById(R.id.store_list_txt_filter);
        k = root.findViewById(R.id.store_list_btn_filter);
        B = root.findViewById(R.id.store_list_view_filter_dot);
        j = root.findViewById(R.id.store_list_img_sort);
        z = root.findViewById(R.id.store_list_txt_sort);
        o = root.findViewById(R.id.store_list_btn_sort);
        D = root.findViewById(R.id.store_list_view_sort_dot);
        x = root.findViewById(R.id.sale_txt_cart_count);
        A = root.findViewById(R.id.store_list_txt_title);
        q = root.findViewById(R.id.store_list_progress);
        r = root.findViewById(R.id.store_list_progress_search);
        l = root.findViewById(R.id.store_list_layout_empty);
        n = root.findViewById(R.id.store_list_layout_no_result);
        c = root.findViewById(R.id.store_list_layout_search_results);
        m = root.findViewById(R.id.store_list_layout_search_bar);
        w = root.findViewById(R.id.store_list_toolbar);
        p = root.findViewById(R.id.store_list_layout_content);
        C = root.findViewById(R.id.sale_img_cart);
        i = root.findViewById(R.id.store_list_btn_search);
        e = root.findViewById(R.id.sale_btn_back);
        f_3 = root.findViewById(R.id.store_list_btn_close_search);
        g_3 = root.findViewById(R.id.store_list_btn_search_back);
    }

    public static k c(LayoutInflater inflater) {
        // With no parent passed, the root's layout params from the XML are not built here. The top
        // element must be a LinearLayout.
        return new k((LinearLayout) inflater.inflate(R.layout.activity_search_by_car_result, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
