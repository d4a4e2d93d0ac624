package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's drawables, under the names the code uses. */
public final class d {
    // ---- store-home (add your lines below this line)
    public static final int c = R.drawable.bg_product_notify_on;
    public static final int h = R.drawable.bg_product_notify_off;
    public static final int q = R.drawable.product_divider;
    public static final int r = R.drawable.ic_product_favorite;
    public static final int E = R.drawable.store_placeholder;
    // ---- store-checkout (add your lines below this line)
    // ---- store-support (add your lines below this line)
    public static final int p = R.drawable.ic_store_arrow_up;
    public static final int l = R.drawable.ic_store_arrow_down;
    public static final int u = R.drawable.ic_tickets_empty;
    // ---- store-contracts (add your lines below this line)
    public static final int s = R.drawable.sale_golden_background;
    public static final int y = R.drawable.sale_special_background;
    public static final int d = R.drawable.bg_comment_recommend_yes;
    public static final int f = R.drawable.bg_comment_recommend_unsure;
    public static final int g = R.drawable.bg_comment_recommend_no;
    public static final int e = R.drawable.bg_comment_recommend_neutral;
    public static final int B = R.drawable.ic_store_warning;
    public static final int m = R.drawable.ic_store_radio_on;
    public static final int n = R.drawable.ic_store_radio_off;
    public static final int t = R.drawable.ic_store_wheel_info;
    public static final int o = R.drawable.ic_store_lose;
}
