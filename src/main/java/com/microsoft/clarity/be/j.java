/*
 * Binds the sale screen. c inflates activity_product_sale with no parent, and the private
 * constructor finds by id the cart badge, the title, the last-chance section and its list, the
 * item list, the progress view and four buttons. b returns the LinearLayout root. The brand, car
 * and search-by-car bindings also read the cart badge, cart image and back-button sale_ ids in
 * their own layouts.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_product_sale (ProductSaleActivity). */
public final class j {

    private final LinearLayout root;
    /** Cart badge and the sale's title. */
    public final TextView s;
    public final TextView t;
    /** The last-chance section and its row. */
    public final View i;
    public final RecyclerView o;
    /** The sale's items. */
    public final RecyclerView p;
    public final View m;
    /** Back, search, cart and the last-chance title. */
    public final View u;
    public final View g_3;
    public final View h;
    public final View f_3;

    /**
     * The two RecyclerViews o and p are left without layout managers or adapters; this class sets
     * neither.
     */
    private j(LinearLayout root) {
        this.root = root;
        s = root.findViewById(R.id.sale_txt_cart_count);
        t = root.findViewById(R.id.sale_txt_title);
        i = root.findViewById(R.id.sale_layout_last_chance);
        o = root.findViewById(R.id.sale_rcv_last_chance);
        p = root.findViewById(R.id.sale_rcv_items);
        m = root.findViewById(R.id.sale_pgb);
        u = root.findViewById(R.id.sale_btn_back);
        g_3 = root.findViewById(R.id.sale_btn_search);
        h = root.findViewById(R.id.sale_img_cart);
        f_3 = root.findViewById(R.id.sale_btn_last_chance);
    }

    public static j c(LayoutInflater inflater) {
        return new j((LinearLayout) inflater.inflate(R.layout.activity_product_sale, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
