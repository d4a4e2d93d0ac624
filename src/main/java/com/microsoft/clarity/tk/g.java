package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' layouts, under the names the code uses. */
public final class g {
    // image cropper
    public static final int d = R.layout.activity_image_cropper;
}
