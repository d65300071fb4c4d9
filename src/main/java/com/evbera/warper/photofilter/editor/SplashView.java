/*
 * Keeps an editable copy of the gray picture and paints into it with a round stroke whose shader
 * is sourceBitmap, so each brushed point takes the source colour of the same pixel. The copy is
 * drawn shifted by offsetX/offsetY and scaled by fitScale * shownScale, and touches are mapped
 * back through that same transform into bitmap pixels. initCanvas must run first, after
 * SplashActivityEdit has set grayBitmap, originalBitmap, screenWidth and brushView. scale is only
 * a target: applyScale or a pinch turns it into shownScale. Each finished stroke's path is
 * appended to SplashActivityEdit.history.
 */
package com.evbera.warper.photofilter.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evbera.warper.photofilter.activities.SplashActivityEdit;

import unnamed.ColorAdapter;

/**
 * The colour splash canvas. The picture is fitted to the screen width, then zoomed by scale.
 * touchMode 0 paints sourceBitmap's pixels into resultBitmap; touchMode 1 drags and pinches.
 */
public class SplashView extends View {
    /**
     * The radius is in bitmap pixels, because strokes are drawn on resultCanvas in bitmap
     * coordinates; it is not in screen pixels.
     */
    public float brushRadius = 40;
    /**
     * Brush alpha from 0 to 255; it only takes effect once updateBrush copies it into brushPaint.
     */
    public int opacity = 255;
    /**
     * The zoom wanted, relative to the fit-to-width size; it is not shown until zoomAround copies
     * it into shownScale.
     */
    public float scale = 1.0F;
    /**
     * Only the value 1 drags and pinches; every other value paints.
     */
    public int touchMode;
    // -1 and -2 paint the source as it is (the original, or its gray copy); 0 and up tint it
    // with that entry of the colour list.
    public int colorMode = -1;
    /**
     * The shader reads this bitmap at the same coordinates that the brush paints in resultBitmap,
     * so the two line up pixel for pixel when they are the same size; beyond its edges, CLAMP
     * repeats the border pixels.
     */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    private Canvas resultCanvas;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * fitScale turns bitmap pixels into a picture as wide as the screen, shownScale is the zoom
     * drawn now, and the offsets are where the bitmap's top-left corner lands in the view.
     */
    private float fitScale = 1, shownScale = 1, offsetX, offsetY;
    /**
     * lastX/lastY hold bitmap coordinates while painting and view coordinates while moving;
     * startDistance and startScale are the baseline of a pinch.
     */
    private float lastX, lastY, startDistance, startScale;
    /**
     * The path of the stroke in progress, null between strokes; it is only handed to history,
     * because the pixels are painted segment by segment as the finger moves.
     */
    private Path stroke;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round caps and joins, together with a width of twice the radius, make a single drawPoint
        // a disc of brushRadius and give smooth bends.
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** A fresh canvas: the gray picture, painted from the original's colours. */
    public void initCanvas() {
        // The copy has to be mutable for a Canvas to draw on it; grayBitmap itself stays
        // untouched, so a later initCanvas starts again from a clean gray picture.
        resultBitmap = SplashActivityEdit.grayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        sourceBitmap = SplashActivityEdit.originalBitmap;
        colorMode = -1;
        // For example, a screenWidth of 1080 and a bitmap 80 pixels wide give 13.5 screen pixels
        // per bitmap pixel.
        fitScale = (float) SplashActivityEdit.screenWidth / resultBitmap.getWidth();
        // The shader, the stroke width and the colour filter are all set before the first touch
        // can paint; centerImage comes last because it needs fitScale.
        updateLayers();
        updateBrush();
        redrawImage();
        centerImage();
    }

    public void updateLayers() {
        // A new shader is built on every call, so this must be called again whenever sourceBitmap
        // is replaced.
        brushPaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void updateBrush() {
        // The stroke width is the diameter: a radius of 40 paints a band 80 bitmap pixels wide.
        brushPaint.setStrokeWidth(brushRadius * 2);
        brushPaint.setAlpha(opacity);
        // The preview gets the radius as it is, in bitmap pixels, with no zoom applied; brushView
        // must already be set.
        SplashActivityEdit.brushView.setShapeRadiusRatio(brushRadius);
        SplashActivityEdit.brushView.invalidate();
    }

    public void redrawImage() {
        // MULTIPLY multiplies the source colour by the list colour, channel by channel: a gray
        // pixel of (128,128,128) times blue (0,0,255) gives (0,0,128). A negative colorMode
        // removes the filter.
        brushPaint.setColorFilter(colorMode < 0 ? null
                : new PorterDuffColorFilter(ColorAdapter.COLORS[colorMode], PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    /** Shows the picture at scale, keeping the point at the view's centre where it is. */
    public void applyScale() {
        zoomAround(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Places the scaled bitmap in the middle of the view: with a view of 1080x1920 and an 80x60
     * bitmap at 13.5, offsetX is 0 and offsetY is (1920 - 810) / 2 = 555.
     */
    public void centerImage() {
        float s = fitScale * shownScale;
        offsetX = (getWidth() - resultBitmap.getWidth() * s) / 2;
        offsetY = (getHeight() - resultBitmap.getHeight() * s) / 2;
        invalidate();
    }

    /**
     * Rescales about (x, y) so the bitmap point under it stays put. With shownScale 1, scale 2, x
     * 540 and offsetX 0, the new offsetX is 540 - 540 * 2 = -540, and (540 - (-540)) / 2f equals
     * the old 540 / f.
     */
    private void zoomAround(float x, float y) {
        float k = scale / shownScale;
        offsetX = x - (x - offsetX) * k;
        offsetY = y - (y - offsetY) * k;
        shownScale = scale;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Re-centres at the new size; before initCanvas there is no bitmap to place.
        if (resultBitmap != null) {
            centerImage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until initCanvas has made the result bitmap.
        if (resultBitmap == null) {
            return;
        }
        float s = fitScale * shownScale;
        // save and restore keep this translation and scale from carrying over into any later
        // drawing on the canvas.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(s, s);
        canvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so touches are not consumed before initCanvas.
        if (resultBitmap == null) {
            return false;
        }
        if (touchMode == 1) {
            moveImage(event);
            return true;
        }
        float s = fitScale * shownScale;
        // This inverts the transform used in onDraw: with offsetX 0 and s 13.5, a touch at x 270
        // lands on bitmap x 20.
        float x = (event.getX() - offsetX) / s, y = (event.getY() - offsetY) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Path();
                stroke.moveTo(x, y);
                // Paints a disc right away, so a tap with no move still leaves a mark.
                resultCanvas.drawPoint(x, y, brushPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke under way, such as one that began while moving the
                // picture, paints nothing.
                if (stroke == null) {
                    return true;
                }
                stroke.lineTo(x, y);
                // Only the newest segment is painted, from the previous point to this one.
                resultCanvas.drawLine(lastX, lastY, x, y, brushPaint);
                break;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    SplashActivityEdit.history.add(stroke);
                }
                stroke = null;
                break;
        }
        // Every event, DOWN included, becomes the starting point of the next segment.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * A second finger going down sets the pinch baseline; while two are down the zoom follows the
     * spread, and a single finger pans.
     */
    private void moveImage(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startScale = scale;
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance is 0 after a finger lifts, so the pinch pauses until a new second
                // finger sets a baseline, and the division below never divides by 0.
                if (event.getPointerCount() > 1 && startDistance > 0) {
                    // For example, fingers that start 40 px apart at scale 1 and move to 80 px
                    // apart give a scale of 2.
                    scale = startScale * distance(event) / startDistance;
                    // Zooms about the midpoint between the two fingers.
                    zoomAround((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else if (event.getPointerCount() == 1) {
                    // Pans by the finger's movement in view pixels since the last event.
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays takes over the drag from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                startDistance = 0;
                // Returns before the lines below, because getX() reads pointer 0, which may be the
                // finger that lifted.
                return;
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    private static float distance(MotionEvent event) {
        // Reads pointers 0 and 1, so callers use it only when at least two pointers are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
