package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' raw files, under the names the code uses. */
public final class h {
    // the maps' style
    public static final int a = R.raw.map_style;
}
