/*
 * Stores the picture from ImageHolder as EraseActivity's source and as its target size. It then
 * surrounds the picture with a transparent margin of 42 dp on each side and aspect-fits the framed
 * result into the canvas size as cachedBitmap. The progress dialog is dismissed last, so
 * cachedBitmap is ready before any dismiss listener runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evbera.warper.photofilter.activities.EraseActivity;

/** Puts the picture on a transparent border and fits it to the canvas: Save undoes exactly this. */
public class ImportImageRunnable implements Runnable {
    private final EraseActivity activity;
    private final ProgressDialog dialog;

    public ImportImageRunnable(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Bitmap source = ImageHolder.bitmap;
        activity.sourceBitmap = source;
        EraseActivity.targetWidth = source.getWidth();
        EraseActivity.targetHeight = source.getHeight();
        // At a density of 2 the margin is 84 px, so a 500x400 picture becomes 668x568 before
        // fitting.
        int pad = ImageUtils.dpToPx(activity, 42);
        // A newly created ARGB_8888 bitmap is fully transparent, so the margin stays clear.
        Bitmap framed = Bitmap.createBitmap(source.getWidth() + pad + pad, source.getHeight() + pad + pad,
                Bitmap.Config.ARGB_8888);
        new Canvas(framed).drawBitmap(source, pad, pad, null);
        EraseActivity.cachedBitmap = ImageUtils.resizeBitmap(framed, activity.canvasWidth, activity.canvasHeight);
        dialog.dismiss();
    }
}
