package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' colours, under the names the code uses. */
public final class b {
    // wallet: the payment page's toolbar, a disabled action, an enabled one
    public static final int d = R.color.wallet_toolbar;
    public static final int k = R.color.wallet_disabled;
    public static final int l = R.color.wallet_active;
}
