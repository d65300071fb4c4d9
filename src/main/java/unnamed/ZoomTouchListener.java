/*
 * Moves and scales the view it is attached to through its translation and scale properties, using
 * raw screen coordinates for dragging and the spread between pointers for pinching. It keeps the
 * previous event's pointer count, position and spread, and acts on a MOVE only when the count has
 * not changed, so the first move after fingers change only sets the baseline.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** One finger drags the view, two pinch-scale it. */
public class ZoomTouchListener implements View.OnTouchListener {
    private int count;
    private float lastX;
    private float lastY;
    private float distance;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are used because the view itself moves; local ones would shift with
        // every translation.
        float x = event.getRawX();
        float y = event.getRawY();
        int n = event.getPointerCount();
        // Local coordinates shrink as the view grows: times the scale gives screen pixels.
        float d = n > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                * v.getScaleX() : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && n == count) {
            if (n > 1) {
                // For example, at scale 1 with a spread that was 200 and is now 300, the new scale
                // is 1.5.
                float scale = v.getScaleX() * d / distance;
                v.setScaleX(scale);
                v.setScaleY(scale);
            } else {
                // Drags by the raw movement since the last event.
                v.setTranslationX(v.getTranslationX() + x - lastX);
                v.setTranslationY(v.getTranslationY() + y - lastY);
            }
        }
        // A finger lifted: the next move starts afresh from whichever fingers remain.
        count = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : n;
        // Saved on every event, DOWN included, so the next move has a baseline.
        lastX = x;
        lastY = y;
        distance = d;
        return true;
    }
}
