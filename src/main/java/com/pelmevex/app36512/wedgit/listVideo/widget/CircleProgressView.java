/*
 * Draws progress as a white 6 px arc that starts at twelve o'clock and sweeps clockwise;
 * setProgress stores the value and invalidates, and onDraw turns it into degrees.
 */
package com.pelmevex.app36512.wedgit.listVideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress (0..1) as an arc.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by 3 px, half the stroke width, keeps the whole stroke inside the view so its
        // outer edge is not clipped.
        oval.set(3, 3, getWidth() - 3, getHeight() - 3);
        // The sweep is 360 * progress, so 0.25 sweeps 90 degrees, ending at three o'clock; values
        // outside 0..1 are not clamped.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
