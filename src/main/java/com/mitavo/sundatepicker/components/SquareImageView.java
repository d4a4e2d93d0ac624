/*
 * Image view whose measured size is square, derived from its height.
 */
package com.mitavo.sundatepicker.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the height spec as the width too makes both dimensions follow the height
        // constraint.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
