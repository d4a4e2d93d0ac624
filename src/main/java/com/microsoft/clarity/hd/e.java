package com.microsoft.clarity.hd;

import ir.zalredor.kacharcar.R;

/** The service screens' raw files, under the names the code uses. */
public final class e {
    // the maps' style
    public static final int a = R.raw.map_style;
}
