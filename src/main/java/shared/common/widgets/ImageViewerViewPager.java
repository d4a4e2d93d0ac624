package shared.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The image viewer's pager. A two-finger gesture on a page can end with a pointer the pager no
 * longer knows, which makes ViewPager throw; such an event is dropped instead.
 */
public class ImageViewerViewPager extends ViewPager {

    public ImageViewerViewPager(Context context) {
        super(context);
    }

    public ImageViewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
