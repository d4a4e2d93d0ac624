package com.microsoft.clarity.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a view that is not on screen into a bitmap of its own measured size. */
public final class ViewBitmapConverter {

    private ViewBitmapConverter() {
    }

    public static Bitmap toBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
