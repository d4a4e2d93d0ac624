/*
 * Stand-in for the page indicator library (com.romandanylyk:pageindicatorview), which no registry
 * here serves: a row of dots under a ViewPager, the current page's dot filled. Only what the app
 * calls: the view itself (used in layouts) and setViewPager.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one dot per page in a centred row, the current one opaque white and the rest half
 * transparent. Unlike the real view, it reads none of its own layout attributes, so size and
 * colours are fixed.
 */
public class PageIndicatorView extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float padding;
    private ViewPager viewPager;
    private int count;
    private int selection;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selection = position;
            invalidate();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        padding = 6 * density;
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
    }

    /** Shows one dot per page of the pager and follows its current page. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            PagerAdapter adapter = pager.getAdapter();
            count = adapter != null ? adapter.getCount() : 0;
            selection = pager.getCurrentItem();
        } else {
            count = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, three dots need 3 × 12 + 2 × 12 = 60 px plus padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float y = getHeight() / 2f;
        float start = (getWidth() - (count * 2 * radius + Math.max(0, count - 1) * padding)) / 2f + radius;
        for (int dot = 0; dot < count; dot++) {
            canvas.drawCircle(start + dot * (2 * radius + padding), y, radius,
                    dot == selection ? selectedPaint : unselectedPaint);
        }
    }
}
