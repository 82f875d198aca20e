/*
 * Draws a battery from size alone: a white outline, a terminal on the right, a fill whose width
 * follows the level, and a yellow bolt outlined in black while charging. onMeasure asks for size
 * plus padding in width and half of size plus padding in height. onDraw derives every proportion
 * from size; for example, 32 dp at density 2 gives size 64 px, height 32, stroke 4 and a body that
 * ends near 58.7 px.
 */
package qlocker.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Draws a battery: an outline with a terminal, filled by the charge level, with a bolt while
 * charging. The battery is batterySize dp wide and half as high, inside the padding.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bolt = new Path();
    private float size;
    private int level;
    private boolean charging;

    public BatteryView(Context context) {
        super(context);
        setBatterySize(32);
    }

    /**
     * Sets the battery's width in dp.
     */
    public void setBatterySize(float size) {
        // Kept in pixels as dp times density, so 32 dp at density 3 is 96 px; both measuring and
        // drawing change with it.
        this.size = size * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    /**
     * Shows level, a percentage from 0 to 100, and whether the battery charges.
     */
    public void setBattery(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
        setContentDescription(level + "%" + (charging ? ", charging" : ""));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) size + getPaddingLeft() + getPaddingRight();
        int height = (int) (size / 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec limits it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float height = size / 2;
        float stroke = size / 16;
        // The last twelfth of the width is left for the terminal beside the body.
        float right = left + size - size / 12;

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the rectangle's edge, so insetting by half a stroke keeps the
        // outline inside the body.
        canvas.drawRect(left + stroke / 2, top + stroke / 2, right - stroke / 2, top + height - stroke / 2, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(right, top + height * 0.3f, left + size, top + height * 0.7f, paint);

        float inset = stroke * 2;
        // The fill sits two strokes in from each side and scales with level; with size 64 the
        // inner width is about 42.7, so level 50 fills about 21.3 px.
        float fillWidth = (right - left - 2 * inset) * level / 100f;
        canvas.drawRect(left + inset, top + inset, left + inset + fillWidth, top + height - inset, paint);

        if (charging) {
            float cx = (left + right) / 2;
            float cy = top + height / 2;
            // The bolt is plotted in tenths of the body height around its centre, so it spans 8
            // units, or 80% of the height.
            float u = height / 10;
            bolt.reset();
            bolt.moveTo(cx + u, cy - 4 * u);
            bolt.lineTo(cx - 2 * u, cy + 0.5f * u);
            bolt.lineTo(cx - 0.2f * u, cy + 0.5f * u);
            bolt.lineTo(cx - u, cy + 4 * u);
            bolt.lineTo(cx + 2 * u, cy - 0.5f * u);
            bolt.lineTo(cx + 0.2f * u, cy - 0.5f * u);
            bolt.close();
            paint.setColor(Color.YELLOW);
            canvas.drawPath(bolt, paint);
            // The same path is filled first, then stroked in black so the bolt stands out against
            // the white fill.
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke / 2);
            canvas.drawPath(bolt, paint);
        }
    }
}
