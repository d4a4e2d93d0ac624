package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' layouts, under the names the code uses. */
public final class g {
    // add address, add car (light and dark: one layout, coloured by the theme), image viewer, location picker
    public static final int a = R.layout.activity_add_address;
    public static final int b = R.layout.activity_add_car;
    public static final int c = R.layout.activity_add_car;
    public static final int e = R.layout.activity_image_viewer;
    public static final int f = R.layout.activity_location_picker;
    // image cropper
    public static final int d = R.layout.activity_image_cropper;
}
