/*
 * Reads the picture named by -Dimage and starts either the erase screen, with the openFromNeon
 * extra, or the splash screen. It then renders the window's decor view into a PNG at -Dout. For
 * the erase screen it advances the looper one second, then polls up to 500 times at 10 ms of real
 * time until eraserView exists. If that never happens, the shot is still taken, without failing.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evbera.warper.photofilter.activities.EraseActivity;
import com.evbera.warper.photofilter.activities.SplashActivityEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part, not a test: hands the picture -Dimage to the screen -Dscreen (splash or erase)
 * and writes what the window shows to -Dout. Run with: mvn -B test -Dtest=Launch -D...
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(System.getProperty("image"))) {
            picture = BitmapFactory.decodeStream(in);
        }
        // The copy gives the screen a mutable ARGB_8888 bitmap whatever config the file decoded
        // to. A file that cannot be decoded leaves picture null and fails here.
        ImageHolder.bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        Activity activity;
        if ("erase".equals(System.getProperty("screen"))) {
            Intent intent = new Intent().putExtra("openFrom", "openFromNeon");
            EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int i = 0; i < 500 && erase.eraserView == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            activity = erase;
        } else {
            activity = Robolectric.buildActivity(SplashActivityEdit.class).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the window reports a width or height of 0.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("out"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
