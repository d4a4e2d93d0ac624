package com.microsoft.clarity.o6;

import ir.zalredor.kacharcar.R;

/** The customers club's dimensions, under the names the code uses. */
public final class b {
    // the spacing of the gift grids
    public static final int a = R.dimen.club_grid_spacing;
}
