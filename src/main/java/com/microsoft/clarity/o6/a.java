package com.microsoft.clarity.o6;

import ir.zalredor.kacharcar.R;

/** The customers club's colours, under the names the code uses. */
public final class a {
    // the chance count of a lottery registration: within the allowed chances, or over them
    public static final int green = R.color.club_green;
    public static final int red = R.color.club_red;
}
