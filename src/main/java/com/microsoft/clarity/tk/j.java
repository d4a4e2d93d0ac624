package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' styles, under the names the code uses. */
public final class j {
    // the light and the dark theme (add car), the PDF progress dialog's theme
    public static final int a = R.style.AppTheme;
    public static final int c = R.style.SharedDarkTheme;
    public static final int f = R.style.SharedDialogTheme;
}
