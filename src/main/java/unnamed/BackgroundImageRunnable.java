/*
 * Applies a chosen background to EraseActivity. It records altBackground, stretches the drawable
 * to exactly canvasWidth by canvasHeight for imageView, then decodes the same resource again as
 * the repeating shader that MaskEditView paints behind the picture. canvasWidth and canvasHeight
 * must already be set when it runs.
 */
package unnamed;

import android.widget.ImageView;

import com.evbera.warper.photofilter.activities.EraseActivity;

public class BackgroundImageRunnable implements Runnable {
    private final EraseActivity activity;
    private final ImageView imageView;
    private final int drawableId;
    private final boolean altBackground;

    public BackgroundImageRunnable(EraseActivity activity, ImageView imageView, int drawableId, boolean altBackground) {
        this.activity = activity;
        this.imageView = imageView;
        this.drawableId = drawableId;
        this.altBackground = altBackground;
    }

    @Override
    public void run() {
        activity.altBackground = altBackground;
        imageView.setImageBitmap(ImageUtils.decodeScaledResource(activity, drawableId,
                activity.canvasWidth, activity.canvasHeight));
        ImageUtils.loadBackgroundPattern(activity, drawableId);
    }
}
