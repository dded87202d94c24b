/*
 * Draws a ring-shaped progress indicator: a faint full ring, with a solid white arc on top whose
 * sweep follows progress; setProgress stores the value and asks for a redraw.
 */
package gartelor.pin.pattern.screen.Appdata.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Circular download progress (0-100) shown on a theme while its image downloads. */
public class CircleProgressView extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 6dp, converted to pixels by the screen density.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width, so the stroke, which is centred on the
        // oval's edge, stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x55FFFFFF);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.WHITE);
        // The arc starts at the top (-90 degrees) and sweeps clockwise; progress 25 gives 360 * 25
        // / 100 = 90 degrees, and 100 draws the full ring.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
