package com.microsoft.clarity.hd;

import ir.zalredor.kacharcar.R;

/** The service screens' ids, under the names the code uses. */
public final class c {
    // the map of the reserve and the emergency request screens
    public static final int c = R.id.service_frg_map;
}
