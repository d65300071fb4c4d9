/*
 * Draws one anti-aliased red circle at the view's centre, using a radius that is handed in from
 * outside. isSizeMode is read on every draw and picks between a 3-pixel outline and a filled disc.
 */
package com.evbera.warper.photofilter.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The brush preview: an outline of the brush size, or a disc of its opacity. */
public class SplashBrushView extends View {
    public boolean isSizeMode = true;
    /**
     * Its paint can be reached from outside, so callers can change its alpha or colour; onDraw
     * only ever sets the paint's style.
     */
    public final Shape shape = new Shape();
    private float radius;

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.paint.setColor(Color.RED);
        shape.paint.setStrokeWidth(3);
    }

    /**
     * Only stores the radius, in whatever units the caller uses; the caller must invalidate before
     * the new size is shown.
     */
    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shape.paint.setStyle(isSizeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        // The radius is capped at half the width, so the circle never runs past the left or right
        // edge; the height is not checked.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(radius, getWidth() / 2f), shape.paint);
    }

    public static class Shape {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
