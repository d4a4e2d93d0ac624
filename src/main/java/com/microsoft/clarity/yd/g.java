package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's layouts, under the names the code uses. */
public final class g {
    public static final int o = R.layout.activity_description;
}
