/*
 * Inflates activity_garage_order_detail and, once in the constructor, looks up the order's text
 * views, its four lists, the consumer-items section and its four buttons. A screen then reaches
 * them through fields instead of repeated findViewById calls. getRoot returns the inflated
 * LinearLayout to pass to setContentView.
 */
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_garage_order_detail: one service order. */
public final class ActivityOrderDetailBinding {

    private final LinearLayout root;
    public final TextView tvStatus;
    /**
     * Bound to garage_order_txt_date; the field name and the id differ.
     */
    public final TextView tvDateTime;
    public final TextView tvOrderNumber;
    public final TextView tvCarName;
    public final TextView tvDescription;
    public final TextView tvServiceReport;
    public final TextView tvServiceStartAt;
    public final TextView tvServiceEndAt;
    public final TextView tvAddress;
    public final TextView tvFinalPrice;
    public final TextView tvGarageName;
    public final RecyclerView rvProblems;
    public final RecyclerView rvServices;
    public final RecyclerView rvConsumerItems;
    public final RecyclerView rvFactors;
    /**
     * The consumer-items section view (garage_order_lay_consumer_items), held apart from its list
     * rvConsumerItems.
     */
    public final View layoutConsumerItems;
    public final View btnBack;
    public final View btnLocation;
    public final View btnGarage;
    public final View btnCancel;

    /**
     * Any field whose id is missing from the layout ends up null, because findViewById returns
     * null.
     */
    private ActivityOrderDetailBinding(LinearLayout root) {
        this.root = root;
        tvStatus = root.findViewById(R.id.garage_order_txt_status);
        tvDateTime = root.findViewById(R.id.garage_order_txt_date);
        tvOrderNumber = root.findViewById(R.id.garage_order_txt_number);
        tvCarName = root.findViewById(R.id.garage_order_txt_car);
        tvDescription = root.findViewById(R.id.garage_order_txt_description);
        tvServiceReport = root.findViewById(R.id.garage_order_txt_report);
        tvServiceStartAt = root.findViewById(R.id.garage_order_txt_start);
        tvServiceEndAt = root.findViewById(R.id.garage_order_txt_end);
        tvAddress = root.findViewById(R.id.garage_order_txt_address);
        tvFinalPrice = root.findViewById(R.id.garage_order_txt_price);
        tvGarageName = root.findViewById(R.id.garage_order_txt_garage);
        rvProblems = root.findViewById(R.id.garage_order_list_problems);
        rvServices = root.findViewById(R.id.garage_order_list_services);
        rvConsumerItems = root.findViewById(R.id.garage_order_list_consumer_items);
        rvFactors = root.findViewById(R.id.garage_order_list_factors);
        layoutConsumerItems = root.findViewById(R.id.garage_order_lay_consumer_items);
        btnBack = root.findViewById(R.id.garage_order_btn_back);
        // btnLocation is bound to the id garage_order_btn_map.
        btnLocation = root.findViewById(R.id.garage_order_btn_map);
        btnGarage = root.findViewById(R.id.garage_order_btn_garage);
        btnCancel = root.findViewById(R.id.garage_order_btn_cancel);
    }

    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root must be a LinearLayout for the cast and its layout_
        // attributes are dropped.
        return new ActivityOrderDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_garage_order_detail, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
