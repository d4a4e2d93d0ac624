package com.microsoft.clarity.o6;

import ir.zalredor.kacharcar.R;

/** The customers club's layouts, under the names the code uses. */
public final class e {
    // a tab of the history screen
    public static final int r = R.layout.item_club_history_tab;
}
