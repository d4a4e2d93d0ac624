package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' drawables, under the names the code uses. */
public final class d {
    // the image placeholder of the store's lists
    public static final int d = R.drawable.store_placeholder;
}
