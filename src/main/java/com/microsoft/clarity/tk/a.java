package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' animations, under the names the code uses. */
public final class a {
    // image viewer: the bars fade in, fade out
    public static final int a = R.anim.image_viewer_bars_show;
    public static final int b = R.anim.image_viewer_bars_hide;
}
