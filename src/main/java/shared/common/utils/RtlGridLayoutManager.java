package shared.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A vertical grid laid out right to left, whatever the layout direction of the screen. */
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
