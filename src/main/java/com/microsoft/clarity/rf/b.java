package com.microsoft.clarity.rf;

import ir.zalredor.kacharcar.R;

/** The super-app screens' dimens, under the names the code uses. */
public final class b {
    // favourites and last visits: grid spacing
    public static final int a = R.dimen.comments_grid_spacing;
}
