package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's raw files, under the names the code uses. */
public final class h {
    // ---- store-contracts (add your lines below this line)
    /** The wheel's looping background video: an empty placeholder (no video is made here). */
    public static final int a = R.raw.store_wheel_background;
}
