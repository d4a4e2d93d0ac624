// Stand-in for the discrete-scrollview library (not served by any registry here): a horizontal
// RecyclerView that snaps one item to the centre, tells its listeners when a scroll to an item
// starts and ends, and lets an item transformer scale the items by their distance from the centre.
// A programmatic smooth scroll lands at once (no animation).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /**
         * This stub never calls onScroll, while the library calls it as items move between
         * positions.
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final List<ScrollStateChangeListener<ViewHolder>> listeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem;
    /**
     * This value is stored but never read here, so it has no effect; in the library it sets how
     * long an item transition takes.
     */
    private int itemTransitionTimeMillis = 150;
    /**
     * This stub stores the slide-on-fling flag and its threshold but ignores them, while the
     * library lets a fast enough fling slide past more than one item.
     */
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    notifyStart(currentItem);
                } else if (state == SCROLL_STATE_IDLE) {
                    View centre = snapHelper.findSnapView(getLayoutManager());
                    if (centre != null) {
                        currentItem = getChildAdapterPosition(centre);
                        notifyEnd(currentItem);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                transformItems();
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        notifyStart(currentItem);
        scrollToPosition(position);
        notifyEnd(position);
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        listeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    public void removeScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        listeners.remove(listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        transformItems();
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
    }

    /** Gives each item its place from -1 (a width left of the centre) to 1 (a width right of it). */
    private void transformItems() {
        if (itemTransformer == null)
            return;
        float centre = getWidth() / 2f;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            float width = Math.max(1, child.getWidth());
            float offset = ((child.getLeft() + child.getRight()) / 2f - centre) / width;
            itemTransformer.transformItem(child, Math.max(-1, Math.min(1, offset)));
        }
    }

    private void notifyStart(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null)
            for (ScrollStateChangeListener<ViewHolder> listener : new ArrayList<>(listeners))
                listener.onScrollStart(holder, position);
    }

    private void notifyEnd(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null)
            for (ScrollStateChangeListener<ViewHolder> listener : new ArrayList<>(listeners))
                listener.onScrollEnd(holder, position);
    }
}
