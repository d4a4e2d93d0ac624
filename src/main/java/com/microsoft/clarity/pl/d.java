/*
 * getItemOffsets reserves a gap the size of the drawable beside each qualifying item, and onDraw
 * paints the drawable into that same gap; both ask hasDivider, so the reserved space and the
 * painted dividers agree.
 */
package com.microsoft.clarity.pl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawable between the items of a list: {@code horizontal} for a row (the divider stands
 * between items side by side), {@code afterLast} also draws one after the last item.
 */
public class d extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean horizontal;
    private final boolean afterLast;

    public d(Drawable divider, boolean horizontal, boolean afterLast) {
        this.divider = divider;
        this.horizontal = horizontal;
        this.afterLast = afterLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // With afterLast false and 4 items, positions 0 to 2 get a divider and 3 does not; the
        // adapter must be set, or getAdapter() gives null here.
        return afterLast || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            if (horizontal) {
                // A row puts the gap on each item's left edge, a column puts it under each item.
                outRect.left = divider.getIntrinsicWidth();
            } else {
                outRect.bottom = divider.getIntrinsicHeight();
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn just for the items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (horizontal) {
                int right = child.getLeft();
                // Spans from the child's left minus the drawable's width up to its left, over the
                // child's full height.
                divider.setBounds(right - divider.getIntrinsicWidth(), child.getTop(), right, child.getBottom());
            } else {
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            }
            divider.draw(canvas);
        }
    }
}
