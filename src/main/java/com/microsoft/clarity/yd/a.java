package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's animations, under the names the code uses. */
public final class a {
    // ---- store-home (add your lines below this line)
    // ---- store-checkout (add your lines below this line)
    // ---- store-support (add your lines below this line)
    // ---- store-contracts (add your lines below this line)
    public static final int a = R.anim.store_cart_bar_in;
    public static final int b = R.anim.store_cart_bar_out;
}
