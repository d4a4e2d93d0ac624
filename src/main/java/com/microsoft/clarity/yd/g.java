/*
 * Gives the store's layout resources short constant names, each a copy of an R.layout id, grouped
 * under marker comments by store area. New entries go below their area's marker. Code that
 * inflates a store screen or list item can use these names and gets the same ids as R.
 */
package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's layouts, under the names the code uses. */
public final class g {
    /**
     * This entry sits above every area marker, so it belongs to none of the areas.
     */
    public static final int o = R.layout.activity_description;
    // ---- store-home (add your lines below this line)
    public static final int I = R.layout.activity_tag;
    /**
     * Within an area the entries follow no name order, so look a constant up by its resource
     * rather than by its position.
     */
    public static final int a = R.layout.item_store_tab;
    public static final int H = R.layout.activity_store;
    // ---- store-checkout (add your lines below this line)
    public static final int B = R.layout.activity_payment;
    public static final int h = R.layout.activity_category;
    public static final int q = R.layout.activity_installment;
    // ---- store-support (add your lines below this line)
    public static final int p = R.layout.activity_filter;
    public static final int F0 = R.layout.item_filter_choice;
    public static final int D0 = R.layout.item_filter_text;
    public static final int G0 = R.layout.item_filter_input;
    public static final int p0 = R.layout.item_filter_car;
    public static final int E0 = R.layout.item_filter_price;
    public static final int B0 = R.layout.item_filter_exists;
    public static final int C0 = R.layout.item_filter_limited;
    public static final int g0 = R.layout.dialog_filter_selection;
    public static final int f = R.layout.activity_cars;
    public static final int K = R.layout.activity_tickets;
    public static final int J = R.layout.activity_ticket;
    public static final int w = R.layout.activity_new_message;
    public static final int x = R.layout.activity_new_ticket;
    // ---- store-contracts (add your lines below this line)
    public static final int l = R.layout.activity_contract_rules;
    public static final int m = R.layout.activity_contract_sent;
    public static final int E = R.layout.activity_referral;
    public static final int j = R.layout.activity_product_comments;
    public static final int c = R.layout.activity_store_add_comment;
    public static final int y = R.layout.activity_ticket_to_vendor_product;
    public static final int z = R.layout.activity_ticket_to_vendor_vendor;
    public static final int M = R.layout.activity_vendors;
    public static final int i = R.layout.activity_choose_service_type;
    public static final int t = R.layout.activity_limited_product_docs;
    public static final int s = R.layout.activity_limited_product_authentication;
}
