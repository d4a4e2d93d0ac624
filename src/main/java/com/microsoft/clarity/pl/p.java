package com.microsoft.clarity.pl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Page transformer: the page leaving fades out and shrinks a little as the next one slides in. */
public class p implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
        } else {
            float distance = Math.abs(position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - distance);
            page.setAlpha(1 - distance);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
