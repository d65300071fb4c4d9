/*
 * Static bitmap helpers for the eraser: converting dp to pixels, aspect-fit scaling, masking a
 * source with a cut-out's alpha, decoding a resource at a fixed size, and building the repeating
 * shader that MaskEditView paints behind the picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.evbera.warper.photofilter.activities.EraseActivity;

public class ImageUtils {
    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 42 dp at a density of 2.625 is 110.25, which becomes 110.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scaled to fit within w x h keeping the aspect, so one side may come out smaller. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        // For example, 1000x500 fitted into 800x800 uses min(0.8, 1.6) = 0.8 and gives 800x400.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** The source's pixels where the cut-out kept any, transparent where it erased them. */
    public static Bitmap mergeBitmaps(Bitmap source, Bitmap cutout) {
        // Works on a mutable copy, so source itself is left as it was.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // DST_IN keeps the source's pixels scaled by the cut-out's alpha and ignores the cut-out's
        // colours; only the area the cut-out covers, from (0,0), is masked.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(result).drawBitmap(cutout, 0, 0, paint);
        return result;
    }

    public static Bitmap decodeScaledResource(Context context, int id, int w, int h) {
        // Stretches to exactly w x h, whatever the resource's aspect ratio.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), id), w, h, true);
    }

    public static void loadBackgroundPattern(Context context, int id) {
        // REPEAT tiles the resource at its decoded size; the static shader is what
        // MaskEditView.onDraw paints behind the picture.
        EraseActivity.shader = new BitmapShader(BitmapFactory.decodeResource(context.getResources(), id),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
}
