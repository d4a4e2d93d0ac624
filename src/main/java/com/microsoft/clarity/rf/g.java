package com.microsoft.clarity.rf;

import ir.zalredor.kacharcar.R;

/** The super-app screens' raw files, under the names the code uses. */
public final class g {
    // home background video
    public static final int a = R.raw.home_background;
}
