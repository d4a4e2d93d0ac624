package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's colours, under the names the code uses. */
public final class b {
    // ---- store-home (add your lines below this line)
    public static final int s = R.color.store_notify;
    public static final int n = R.color.store_grey;
    public static final int q = R.color.store_text_enabled;
    // ---- store-checkout (add your lines below this line)
    public static final int h = R.color.store_text;
    public static final int e = R.color.store_toolbar;
    // ---- store-support (add your lines below this line)
    public static final int k = R.color.store_radio_inactive;
    public static final int a = R.color.black;
    public static final int b = R.color.colorAccent;
    public static final int c = R.color.ticket_open_badge;
    // ---- store-contracts (add your lines below this line)
    public static final int r = R.color.store_failure;
    public static final int m = R.color.store_success;
    public static final int o = R.color.store_wheel_slice_a;
    public static final int p = R.color.store_wheel_slice_b;
    public static final int l = R.color.white;
}
