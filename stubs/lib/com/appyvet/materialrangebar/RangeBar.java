package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the material range bar library (not served by any registry here), with the members
 * the app calls: a bar of ticks from tickStart to tickEnd, step tickInterval, with a left and a
 * right pin. A touch moves the nearer pin to the nearest tick; each change is reported to the
 * listener with the pins' indices and values (whole values without decimals, as the library does).
 * With the library's attribute mrb_rangeBar="false" it is a single-thumb bar: the left pin stays
 * on the first tick, and a touch moves the right pin.
 */
public class RangeBar extends View {

    /** Told of the pins' changes and of touches. */
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private float minimumThumbDistance = -1;
    private CharSequence[] tickTopLabels;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private OnRangeBarChangeListener listener;
    private boolean rangeBar = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            android.content.res.TypedArray values = context.obtainStyledAttributes(attrs, ir.zalredor.kacharcar.R.styleable.RangeBar);
            rangeBar = values.getBoolean(ir.zalredor.kacharcar.R.styleable.RangeBar_mrb_rangeBar, true);
            values.recycle();
        }
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        clampPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        clampPins();
    }

    public void setTickInterval(float tickInterval) {
        if (tickInterval > 0) {
            this.tickInterval = tickInterval;
        }
        clampPins();
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public float getTickInterval() {
        return tickInterval;
    }

    public void setTickTopLabels(CharSequence[] labels) {
        this.tickTopLabels = labels;
        invalidate();
    }

    /** The least distance, in ticks, kept between the two pins. */
    public void setMinimumThumbDistance(float distance) {
        this.minimumThumbDistance = distance;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the pins on the ticks nearest the two values. */
    public void setRangePinsByValue(float leftValue, float rightValue) {
        // Values off the bar are clamped onto the end ticks here; the library throws
        // IllegalArgumentException for pin values outside tickStart to tickEnd.
        setPins(indexOf(leftValue), indexOf(rightValue));
    }

    public String getLeftPinValue() {
        return valueText(leftIndex);
    }

    public String getRightPinValue() {
        return valueText(rightIndex);
    }

    private int tickCount() {
        return Math.max(1, (int) Math.floor((tickEnd - tickStart) / tickInterval) + 1);
    }

    private int indexOf(float value) {
        return Math.round((value - tickStart) / tickInterval);
    }

    private float valueAt(int index) {
        return index == tickCount() - 1 ? tickEnd : tickStart + index * tickInterval;
    }

    private String valueText(int index) {
        float value = valueAt(index);
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private void clampPins() {
        int last = tickCount() - 1;
        leftIndex = Math.max(0, Math.min(leftIndex, last));
        rightIndex = Math.max(leftIndex, Math.min(rightIndex, last));
        invalidate();
    }

    private void setPins(int left, int right) {
        int last = tickCount() - 1;
        left = rangeBar ? Math.max(0, Math.min(left, last)) : 0;
        right = Math.max(left, Math.min(right, last));
        if (minimumThumbDistance > 0 && right - left < minimumThumbDistance && right != left) {
            return;
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float xOf(int index) {
        float left = getPaddingLeft() + paint.getTextSize();
        float width = getWidth() - getPaddingRight() - paint.getTextSize() - left;
        return tickCount() == 1 ? left : left + width * index / (tickCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int nearest = 0;
        for (int k = 1; k < tickCount(); k++) {
            if (Math.abs(xOf(k) - event.getX()) < Math.abs(xOf(nearest) - event.getX())) {
                nearest = k;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouchStarted(this);
                }
                return true;
            // The pins stay still while dragging and move only on ACTION_UP, so the listener gets
            // one change per touch; in the library the pin follows the finger and each move is
            // reported.
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                if (rangeBar && Math.abs(nearest - leftIndex) < Math.abs(nearest - rightIndex)) {
                    setPins(nearest, rightIndex);
                } else {
                    setPins(leftIndex, nearest);
                }
                if (listener != null) {
                    listener.onTouchEnded(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(xOf(0), y, xOf(tickCount() - 1), y, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        for (int k = 0; k < tickCount(); k++) {
            canvas.drawCircle(xOf(k), y, paint.getTextSize() / 4, paint);
            if (tickTopLabels != null && k < tickTopLabels.length) {
                String label = tickTopLabels[k].toString();
                canvas.drawText(label, xOf(k) - paint.measureText(label) / 2, y - paint.getTextSize(), paint);
            }
        }
        if (rangeBar) {
            canvas.drawCircle(xOf(leftIndex), y, paint.getTextSize() / 1.5f, paint);
        }
        canvas.drawCircle(xOf(rightIndex), y, paint.getTextSize() / 1.5f, paint);
    }
}
