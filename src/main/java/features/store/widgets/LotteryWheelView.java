/*
 * Draws a circular prize wheel. onDraw gives each rewards entry one equal pie slice and fills the
 * slices by cycling through colors. It writes each label through drawLabel, rotated along the
 * slice's middle angle, and then draws a border ring and a filled hub on top. Spinning turns the
 * whole view with its property animator, so onDraw's slice geometry stays the same while the wheel
 * spins. showRewards and setColors replace a list and request a redraw, while setRewards only
 * swaps the list, which then shows on the next draw.
 */
package features.store.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;
import com.microsoft.clarity.yd.b;
import com.microsoft.clarity.yd.e;

import java.util.List;

public final class LotteryWheelView extends View {
    private List<String> rewards;
    /**
     * Degree offset added to every slice start; canvas angles begin at the positive x axis and
     * grow clockwise.
     */
    private float startAngle;
    /**
     * Used both as slice fill and as label paint. onDraw sets the slice color before each arc, and
     * drawLabel then overwrites color, size and typeface for the text, so that order must hold.
     */
    private final Paint textPaint;
    private final Paint borderPaint;
    private final Paint hubPaint;
    private float baseRadius;
    private float outerRadius;
    private float innerRadius;
    private final Typeface typeface;
    private int color1;
    private int color2;

    /**
     * Slice colors are picked by index modulo size; they start as the two resource colors, so
     * neighbouring slices alternate.
     */
    private List<Integer> colors;

    public LotteryWheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#FFD700"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(20);
        borderPaint.setShadowLayer(15f, 0, 0, Color.GRAY);

        hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hubPaint.setColor(Color.parseColor("#FFD700"));
        hubPaint.setShadowLayer(15f, 0, 0, Color.GRAY);

        // These are starting values; onDraw sets baseRadius to the slice radius so the border
        // follows the view size. The border circle sits 30 beyond baseRadius and the hub at 50.
        baseRadius = 392f;
        outerRadius = baseRadius + 30f;
        innerRadius = 50f;

        // Shadow layers on shapes need software rendering on older Android versions, so the view
        // is switched to a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, hubPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);

        rewards = CollectionsKt.mutableListOf("Prize 1", "Prize 2", "Prize 3", "Prize 4", "Prize 5", "Prize 6");

        typeface = ResourcesCompat.getFont(getContext(), e.a);
        color1 = getResources().getColor(b.o);
        color2 = getResources().getColor(b.p);

        colors = CollectionsKt.mutableListOf(color1, color2);
    }

    private void drawLabel(Canvas canvas, float centerX, float centerY, float radius, float startAngle, float sweepAngle, String label) {
        textPaint.setColor(getResources().getColor(b.l));
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // The label sits on the slice's bisector at 60% of the radius. For example, a 60 degree
        // sweep starting at 0 with radius 300 gives angle 30 and distance 180, so the text centers
        // about 156 px right of and 90 px below the wheel center.
        float labelAngle = startAngle + (sweepAngle / 2);
        double distance = radius * 0.60;
        double labelXPos = centerX + distance * (float) Math.cos(Math.toRadians(labelAngle));
        double labelYPos = centerY + distance * (float) Math.sin(Math.toRadians(labelAngle));

        Matrix matrix = new android.graphics.Matrix();
        // Rotating around the label point by its angle makes the text run outward along the
        // bisector; save and restore keep that rotation from reaching the next slice.
        matrix.postRotate(labelAngle, (float) labelXPos, (float) labelYPos);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawText(label, (float) labelXPos, (float) labelYPos, textPaint);
        canvas.restore();
    }

    public final void spinContinuously() {
        // Makes ten full turns in 10 s, then the end action starts another round, so the wheel
        // keeps spinning and the rotation value grows by 3600 each round.
        animate().rotationBy(360 * 10f).setDuration(10000).setInterpolator(null)
                .withEndAction(() -> spinContinuously())
                .start();
    }

    public final void spinToAngle(float angle) {
        clearAnimation();

        // rotation sets an absolute target, so the distance turned is the gap from the current
        // rotation; for example, going from 0 to 1080 makes three turns over 3 s.
        animate().rotation(angle)
                .setDuration(3000)
                .start();
    }

    public final List<String> getRewards() {
        return rewards;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Half the smaller side keeps the slices inside the view; an 800x600 view gives radius
        // 300, center (400, 300) and a border circle at 330.
        float radius = Math.min(viewWidth, viewHeight) / 2;
        baseRadius = radius;
        outerRadius = baseRadius + 30f;
        float centerX = viewWidth / 2;
        float centerY = viewHeight / 2;
        // With an empty rewards list this is infinite, but the loop below then runs zero times,
        // leaving just the ring and hub.
        float arcSweep = 360f / (float) rewards.size();
        int size = rewards.size();

        for (int i = 0; i < size; i++) {
            // An empty colors list would make this modulo throw ArithmeticException, so setColors
            // needs at least one entry.
            textPaint.setColor(colors.get(i % colors.size()));
            float arcStartAngle = startAngle + (float) i * arcSweep;
            canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, arcStartAngle, arcSweep, true, textPaint);
            drawLabel(canvas, centerX, centerY, radius, startAngle + (float) i * arcSweep, arcSweep, rewards.get(i));
        }

        canvas.drawCircle(centerX, centerY, outerRadius, borderPaint);
        canvas.drawCircle(centerX, centerY, innerRadius, hubPaint);
    }

    public final void setColors(List<Integer> newColors) {
        Intrinsics.checkNotNullParameter(newColors, "newColors");
        colors = newColors;
        invalidate();
    }

    public final void setRewards(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.rewards = list;
    }

    public final void showRewards(List<String> newRewards) {
        Intrinsics.checkNotNullParameter(newRewards, "newRewards");
        rewards = newRewards;
        invalidate();
    }
}
