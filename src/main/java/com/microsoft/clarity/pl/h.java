package com.microsoft.clarity.pl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import shared.common.modules.image_cropper.ImageCropperActivity;

/**
 * Opens the image cropper for a picture: {@code h.d(uri).c(shape).a(x, y).e(requestCode).f(activity)};
 * the cropped picture's Uri comes back as the result's data.
 */
public class h {

    private final Uri source;
    private int shape = 1;
    private int ratioX;
    private int ratioY;
    private int requestCode;

    private h(Uri source) {
        this.source = source;
    }

    public static h d(Uri source) {
        return new h(source);
    }

    /** The crop window's shape: 10 rectangle, 11 oval. */
    public h c(int shape) {
        this.shape = shape;
        return this;
    }

    /** A fixed aspect ratio x:y. */
    public h a(int x, int y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    public h e(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void f(Activity activity) {
        Intent intent = new Intent(activity, ImageCropperActivity.class)
                .setData(source)
                .putExtra("X_RATIO", ratioX)
                .putExtra("Y_RATIO", ratioY)
                .putExtra("SHAPE", shape);
        activity.startActivityForResult(intent, requestCode);
    }
}
