package com.microsoft.clarity.o6;

import ir.zalredor.kacharcar.R;

/** The customers club's drawables, under the names the code uses. */
public final class c {
    // the icon of the "coming soon" dialog
    public static final int a = R.drawable.ic_club_coming_soon;
}
