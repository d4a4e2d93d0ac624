/*
 * Binds the views of activity_product_order_detail. The static c inflates the layout with no
 * parent, the private constructor looks up each view once into public fields, and b returns the
 * root LinearLayout.
 */
package com.microsoft.clarity.ai;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_product_order_detail (ProductOrderDetailActivity). */
public final class a {

    /**
     * The inflated root; every field below is looked up inside it, and an id absent from the
     * layout leaves its field null.
     */
    private final LinearLayout root;
    /** Installments: monthly profit, months, monthly payment, pre-payment, installation cost. */
    public final TextView G;
    /**
     * E, D, F and C follow G in the order given above: months, monthly payment, pre-payment and
     * installation cost.
     */
    public final TextView E;
    public final TextView D;
    public final TextView F;
    public final TextView C;
    /** The delivery cost, and its row. */
    public final TextView u;
    public final View b;
    /** The travel expenses, and their row. */
    public final TextView z;
    public final View f;
    /** The discount's row. */
    public final View c;
    /** The pay type's row. */
    public final View e;

    /**
     * Private, so instances come only from c, which always inflates this layout.
     */
    private a(LinearLayout root) {
        this.root = root;
        G = root.findViewById(R.id.product_order_detail_txt_monthly_profit);
        E = root.findViewById(R.id.product_order_detail_txt_months);
        D = root.findViewById(R.id.product_order_detail_txt_monthly_payment);
        F = root.findViewById(R.id.product_order_detail_txt_pre_payment);
        C = root.findViewById(R.id.product_order_detail_txt_installation_cost);
        u = root.findViewById(R.id.product_order_detail_txt_delivery_cost);
        b = root.findViewById(R.id.product_order_detail_ll_delivery_cost);
        z = root.findViewById(R.id.product_order_detail_txt_travel_expenses);
        f = root.findViewById(R.id.product_order_detail_ll_travel_expenses);
        c = root.findViewById(R.id.product_order_detail_ll_total_discount);
        e = root.findViewById(R.id.product_order_detail_ll_pay_type);
    }

    /**
     * The root is cast to LinearLayout, so the layout's root element must be one. With no parent,
     * the root's XML layout parameters take effect only when it is attached.
     */
    public static a c(LayoutInflater inflater) {
        return new a((LinearLayout) inflater.inflate(R.layout.activity_product_order_detail, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
