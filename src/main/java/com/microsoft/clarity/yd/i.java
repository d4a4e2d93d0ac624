package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's styles, under the names the code uses. */
public final class i {
    // ---- store-support
    public static final int a = R.style.FilterSheetTheme;
}
