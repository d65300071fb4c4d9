/*
 * Drives the erase screen under Robolectric with a 60×40 picture, red on the left half and blue on
 * the right, and checks each tool by reading pixels of the view's final bitmap. Every test first
 * calls imported(), which starts the screen, waits for the import and derives pad and s. touch()
 * and px() then share that mapping to turn picture coordinates into view and bitmap coordinates.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.evbera.warper.photofilter.R;
import com.evbera.warper.photofilter.activities.EraseActivity;
import com.evbera.warper.photofilter.activities.NeonActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
    private ActivityController<EraseActivity> ctl;
    private EraseActivity a;
    private MaskEditView v;
    private Bitmap src;
    /**
     * The mapping treats the base bitmap as the picture with pad added on each side, all scaled by
     * s.
     */
    private float pad;
    /**
     * Base-bitmap pixels per picture pixel. For example, a base bitmap 288 wide with pad 42 gives
     * s = 288 / (60 + 84) = 2.
     */
    private float s;

    @Before
    public void start() {
        src = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        Canvas c = new Canvas(src);
        // The clip covers x 0–29, so only the left half turns red. The tests rely on red at (15,
        // y) and blue at (45, y).
        c.clipRect(0, 0, 30, 40);
        c.drawColor(Color.RED);
        ImageHolder.bitmap = src;
        ctl = Robolectric.buildActivity(EraseActivity.class, new Intent().putExtra("openFrom", "openFromNeon"));
    }

    /**
     * Each round idles the main looper and also parks 20 ms of real time, up to 300 rounds (about
     * 6 s), so that work finishing elsewhere can post back. The check fails if the condition is
     * still false after that.
     */
    private void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    private void imported() {
        a = ctl.setup().get();
        // Moves the looper clock past the delayed import. Its result can still arrive later, so
        // eraserView is polled for.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitFor(() -> a.eraserView != null);
        v = a.eraserView;
        pad = ImageUtils.dpToPx(a, 42);
        s = v.baseBitmap.getWidth() / (60 + 2 * pad);
    }

    // Points of the picture: down at the first, up at the last.
    private boolean touch(float... p) {
        boolean handled = false;
        for (int i = 0; i < p.length; i += 2) {
            // Sends action 0 (down) for the first pair, 1 (up) for the last and 2 (move) in
            // between. Picture x maps to (pad + x) × s, and y also gets the view's offset. With
            // pad 42 and s 1, the point (8, 20) lands at (50, 62 + offset).
            handled = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? 0 : i == p.length - 2 ? 1 : 2,
                    (pad + p[i]) * s, (pad + p[i + 1]) * s + v.getOffset(), 0));
        }
        return handled;
    }

    private int px(int x, int y) {
        // Samples the centre of picture pixel (x, y) in the bitmap, so no offset is added. With
        // pad 42 and s 1, px(15, 20) reads (58, 63), because Math.round(57.5) is 58.
        return v.getFinalBitmap().getPixel(Math.round((pad + x + .5f) * s), Math.round((pad + y + .5f) * s));
    }

    private void click(View button) {
        button.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Undo and redo show a dialog while they work, so pixels are checked only after it closes.
        waitFor(() -> !d.isShowing());
    }

    @Test
    public void importShowsPicture() {
        imported();
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.importing_image), shadowOf(d).getMessage());
        assertFalse(d.isShowing());
        assertSame(a.mainLayout, v.getParent());
        assertSame(src, a.sourceBitmap);
        assertEquals(60, EraseActivity.targetWidth);
        assertEquals(View.VISIBLE, a.eraserModeLayout.getVisibility());
        assertEquals(Color.RED, px(15, 20));
        // (2, 2) lies in the margin, which must stay transparent.
        assertEquals(0, v.getFinalBitmap().getPixel(2, 2));
    }

    @Test
    public void eraseThenRestore() {
        imported();
        a.sizeSeekBar.setProgress(20);
        a.brushOffsetSeekBar.setProgress(100);
        // The stroke runs along row 20 from x 8 to 22. It must clear (15, 20) but not (15, 30),
        // ten rows below.
        touch(8, 20, 22, 20);
        assertEquals(0, Color.alpha(px(15, 20)));
        assertEquals(Color.RED, px(15, 30));
        a.restoreModeButton.performClick();
        touch(8, 20, 22, 20);
        assertEquals(Color.RED, px(15, 20));
    }

    @Test
    public void autoErase() {
        imported();
        a.autoModeButton.performClick();
        a.thresholdSeekBar.setProgress(10);
        // A tap on red at threshold 10 must clear the far red corner (2, 37) yet keep blue, so the
        // whole red half goes.
        touch(15, 20, 15, 20);
        assertEquals(0, Color.alpha(px(2, 37)));
        assertEquals(Color.BLUE, px(45, 20));
    }

    @Test
    public void lassoCuts() {
        imported();
        a.extractModeButton.performClick();
        a.outsideCutLayout.performClick();
        // With outsideCutLayout chosen, the inside of this square is cleared and pixels outside it
        // stay.
        touch(10, 15, 20, 15, 20, 25, 10, 25);
        assertEquals(0, Color.alpha(px(15, 20)));
        assertEquals(Color.RED, px(15, 35));
        a.insideCutLayout.performClick();
        // With insideCutLayout, only the inside of this square in the blue half survives, and
        // everything outside it becomes transparent.
        touch(40, 15, 50, 15, 50, 25, 40, 25);
        assertEquals(Color.BLUE, px(45, 20));
        assertEquals(0, Color.alpha(px(15, 35)));
        assertEquals(0, Color.alpha(px(55, 35)));
    }

    /**
     * Pointer id 0 sits at (0, 0) and id 1 at (x1, 0), so their spread is x1.
     */
    private static MotionEvent pinch(int action, float x1) {
        PointerProperties[] pp = {new PointerProperties(), new PointerProperties()};
        pp[1].id = 1;
        PointerCoords[] pc = {new PointerCoords(), new PointerCoords()};
        pc[1].x = x1;
        return MotionEvent.obtain(0, 0, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void zoomMovesLayout() {
        imported();
        a.zoomModeButton.performClick();
        // In zoom mode the eraser view refuses touches and leaves them to mainLayout. There, a
        // drag from (100, 100) to (130, 120) must translate it by (30, 20).
        assertFalse(touch(15, 20, 15, 20));
        a.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 100, 100, 0));
        a.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, 2, 130, 120, 0));
        assertEquals(30, a.mainLayout.getTranslationX(), 0.01);
        assertEquals(20, a.mainLayout.getTranslationY(), 0.01);
        // Pointer index 1 goes down at spread 100 and then moves to 200. Doubling the spread must
        // double the scale.
        a.mainLayout.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100));
        a.mainLayout.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200));
        assertEquals(2, a.mainLayout.getScaleX(), 0.01);
    }

    @Test
    public void undoRedo() {
        imported();
        touch(8, 20, 22, 20);
        click(a.undoButton);
        assertEquals(Color.RED, px(15, 20));
        assertFalse(a.undoButton.isEnabled());
        assertTrue(a.redoButton.isEnabled());
        click(a.redoButton);
        assertEquals(0, Color.alpha(px(15, 20)));
        assertTrue(a.undoButton.isEnabled());
        assertFalse(a.redoButton.isEnabled());
        click(a.undoButton);
        touch(15, 5, 15, 8);
        // A new stroke after an undo discards the undone entry, so the history holds only the new
        // one.
        assertEquals(1, v.historyList.size());
    }

    @Test
    public void backgroundCycles() {
        imported();
        for (int i = 0; i < 6; i++) {
            BitmapShader old = EraseActivity.shader;
            a.backgroundButton.performClick();
            // The index starts at 1, runs 2, 3, 4, 5, 6 and then wraps to 1. Every click must
            // build a new shader.
            assertEquals(i < 5 ? i + 2 : 1, EraseActivity.backgroundIndex);
            assertNotSame(old, EraseActivity.shader);
        }
        Bitmap shot = v.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        v.draw(new Canvas(shot));
        // Back at index 1, the transparent margin pixel shows the top-left pixel of the tbg
        // drawable.
        assertEquals(BitmapFactory.decodeResource(a.getResources(), R.drawable.tbg).getPixel(0, 0), shot.getPixel(2, 2));
        a.setImageOnUi(a.backgroundCover, R.drawable.tbg3, true);
        shadowOf(getMainLooper()).idle();
        assertTrue(a.altBackground);
    }

    @Test
    public void saveHandsOnCutOut() {
        imported();
        touch(8, 20, 22, 20);
        a.saveButton.performClick();
        // Saving hands the cut-out to NeonActivity.R at the picture's own 60×40 size, without the
        // margin.
        Bitmap r = NeonActivity.R;
        assertEquals(60, r.getWidth());
        assertEquals(40, r.getHeight());
        assertEquals(0, Color.alpha(r.getPixel(15, 20)));
        assertEquals(Color.RED, r.getPixel(15, 35));
        assertEquals(Color.BLUE, r.getPixel(45, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void beforeImport() {
        // Frames held, or the banner's shimmer runs the clock on past the 1 s import in setup.
        ShadowChoreographer.setPaused(true);
        a = ctl.setup().get();
        // Only 100 ms pass, so the import has not run when save and back are pressed.
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        a.saveButton.performClick();
        assertEquals(a.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
        a.backButton.performClick();
        assertTrue(a.isFinishing());
        ctl.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Even once the import delay has passed on the destroyed screen, no dialog may have been
        // shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
