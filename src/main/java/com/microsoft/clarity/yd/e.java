package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's fonts, under the names the code uses. */
public final class e {
    // ---- store-contracts (add your lines below this line)
    public static final int a = R.font.store_wheel;
}
