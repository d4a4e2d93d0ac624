package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's dimensions, under the names the code uses. */
public final class c {
    public static final int b = R.dimen.store_grid_spacing;
    public static final int c = R.dimen.ticket_status_radius;
}
