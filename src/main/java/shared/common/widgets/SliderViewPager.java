/*
 * Drives the pager with a Runnable on a main-thread Handler that moves one page and reposts itself
 * while running is true. g0 starts this loop and h0 stops it, and dispatchTouchEvent calls them so
 * a touch pauses only a loop that was running. The constructors swap ViewPager's private scroller
 * for a SlowScroller, and scrollOnce stretches durations only around its own page change.
 */
package shared.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next (or previous) page by itself every interval, from the last
 * page back to the first. A touch pauses it until the finger is lifted.
 */
public class SliderViewPager extends ViewPager {

    /** Direction: towards the lower pages (0) or the higher ones (1). */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::scrollOnce;
    private long interval = 1500;
    private int direction = RIGHT;
    private double durationFactor = 1.0;
    private boolean running;
    private boolean pausedByTouch;
    private SlowScroller scroller;

    public SliderViewPager(Context context) {
        super(context);
        useSlowScroller();
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        useSlowScroller();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** Page changes of the auto scroll last this many times longer than a swipe's. */
    public void setAutoScrollDurationFactor(double factor) {
        this.durationFactor = factor;
    }

    /** Starts the auto scroll. */
    public void g0() {
        running = true;
        // Removing first leaves one pending step, so calling g0 twice does not double the pace.
        handler.removeCallbacks(step);
        handler.postDelayed(step, interval);
    }

    /** Stops the auto scroll. */
    public void h0() {
        running = false;
        handler.removeCallbacks(step);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // Returning without reposting ends the loop until g0 runs again.
        if (!running || adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int count = adapter.getCount();
        int next = direction == LEFT ? getCurrentItem() - 1 : getCurrentItem() + 1;
        // With 4 pages, moving RIGHT from page 3 gives 4, which wraps to 0; moving LEFT from page
        // 0 gives -1, which wraps to 3.
        if (next < 0) {
            next = count - 1;
        } else if (next >= count) {
            next = 0;
        }
        // scroller is null when the reflective swap failed; the page then changes at the normal
        // speed.
        if (scroller != null) {
            scroller.factor = durationFactor;
        }
        setCurrentItem(next, true);
        // Resetting right after the call keeps user swipes at normal speed.
        if (scroller != null) {
            scroller.factor = 1.0;
        }
        handler.postDelayed(step, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && running) {
            pausedByTouch = true;
            h0();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            g0();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued step so it does not run after the view leaves the window; running keeps
        // its value.
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    /** ViewPager keeps its Scroller private: swap in one whose durations can be stretched. */
    private void useSlowScroller() {
        try {
            // If either field is missing or cannot be set, the catch leaves scroller null and the
            // pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new SlowScroller(getContext(), (Interpolator) interpolator.get(null));
            field.set(this, scroller);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            scroller = null;
        }
    }

    private static final class SlowScroller extends Scroller {
        double factor = 1.0;

        SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a 600 ms scroll with factor 3.0 lasts 1800 ms; the cast drops any fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
