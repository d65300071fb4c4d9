/*
 * Robolectric tests for SplashActivityEdit and its SplashView. Each test seeds ImageHolder with an
 * 80x60 picture that is red on the left and green on the right, starts the activity, and checks
 * pixels of view.resultBitmap after simulated touches. Touches are given in picture pixels and
 * converted to screen points on the assumption that the picture fills the screen width and is
 * centred, which holds only at zoom 1 with the picture unmoved. The tests cover the starting gray
 * state and the seek bar defaults, brushing in colour and gray, tinting from the colour list, size
 * and opacity, zoom, reset, save, close, and a missing picture.
 */
package com.evbera.warper.photofilter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evbera.warper.photofilter.R;
import com.evbera.warper.photofilter.editor.SplashView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityEditTest {
    /**
     * Two colours that the first test expects to give different grays, so the two halves can still
     * be told apart after conversion.
     */
    private static final int RED = Color.RED, GREEN = Color.GREEN;
    private SplashActivityEdit activity;
    private SplashView view;

    @Before
    public void open() {
        // 80x60: red on the left half, green on the right.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // Fills the whole picture green, then overwrites the left 40 columns with red.
        picture.eraseColor(GREEN);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 60; y++) {
                picture.setPixel(x, y, RED);
            }
        }
        // Set before every test, so each start finds a picture; closesWhenThereIsNoPicture clears
        // it again.
        ImageHolder.bitmap = picture;
    }

    private void start() {
        activity = Robolectric.buildActivity(SplashActivityEdit.class).setup().get();
        // Runs any tasks queued on the main looper during setup before the test reads the view.
        shadowOf(Looper.getMainLooper()).idle();
        view = SplashActivityEdit.splashView;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** A touch at picture pixel (x, y), the picture fitted to the screen width and centred. */
    private void touch(int action, float x, float y) {
        // With a screenWidth of 480 and a 480x800 view, s is 6, left is 0 and top is (800 - 360) /
        // 2 = 220, so picture point (20, 30) becomes (120, 400).
        float s = SplashActivityEdit.screenWidth / 80f;
        float left = (view.getWidth() - 80 * s) / 2, top = (view.getHeight() - 60 * s) / 2;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, left + x * s, top + y * s, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A down and an up at the same point paint one disc through drawPoint and add one history
     * entry.
     */
    private void dab(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private int at(int x, int y) {
        return view.resultBitmap.getPixel(x, y);
    }

    private static boolean gray(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void opensGrayWithBarsSeededAndThemeFromPreference() {
        // The preference is written before start, so the activity finds it while being created; a
        // resolved isLightTheme of 0 means a dark theme.
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE)
                .edit().putBoolean("dark", true).commit();
        start();
        TypedValue light = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
        // Both halves start gray, yet each keeps its own shade.
        assertTrue(gray(at(10, 10)) && gray(at(70, 10)));
        assertFalse(at(10, 10) == at(70, 10));
        // The seek bars' starting positions.
        assertEquals(30, SplashActivityEdit.sizeSeekBar.getProgress());
        assertEquals(240, SplashActivityEdit.opacitySeekBar.getProgress());
    }

    @Test
    public void colorStrokeBringsBackTheOriginalAndGrayStrokeRemovesIt() {
        start();
        // The default mode paints from the original, so red comes back at (20,30) while the green
        // side stays gray.
        dab(20, 30);
        assertEquals(RED, at(20, 30));
        assertTrue(gray(at(70, 30)));
        assertEquals(1, SplashActivityEdit.history.size());

        // The gray tab makes the brush paint gray again over the red just restored.
        click(R.id.textViewGray);
        dab(20, 30);
        assertTrue(gray(at(20, 30)));
    }

    @Test
    public void pickedColourTintsTheBrushUntilATabChangesMode() {
        start();
        click(R.id.textViewGray);
        RecyclerView list = activity.findViewById(R.id.recyclerViewColor);
        // Position 5 is Color.BLUE; multiplying gray by it zeroes red and green and leaves some
        // blue.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(5, view.colorMode);
        dab(70, 30);
        int tinted = at(70, 30);
        assertTrue(Color.blue(tinted) > 0 && Color.red(tinted) == 0 && Color.green(tinted) == 0);

        // The manual tab hides the colour panel, resets the selection to 0, and stops the tint: a
        // dab on the red half comes out gray.
        click(R.id.textViewManual);
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayoutView).getVisibility());
        assertEquals(0, activity.colorAdapter.selectedPosition);
        dab(20, 30);
        assertTrue(gray(at(20, 30)));
    }

    @Test
    public void seekBarsSetRadiusAndOpacity() {
        start();
        // These two progress values are expected to give radius 10 and alpha 128, which the
        // preview's paint shares.
        SplashActivityEdit.sizeSeekBar.setProgress(0);
        SplashActivityEdit.opacitySeekBar.setProgress(113);
        assertEquals(10f, view.brushRadius, 0);
        assertEquals(128, view.opacity);
        assertEquals(128, SplashActivityEdit.brushView.shape.paint.getAlpha());
        dab(20, 30);
        int half = at(20, 30);
        // Red at half opacity over gray is redder than it is green, yet below full red.
        assertTrue(Color.red(half) > Color.green(half) && Color.red(half) < 255);
        // Row 45 is 15 pixels below the dab, beyond its radius of 10 bitmap pixels.
        assertTrue(gray(at(20, 45)));
    }

    @Test
    public void zoomMovesThePictureAndFitPutsItBack() {
        start();
        Bitmap before = view.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The zoom button switches the view to moving, so the drag below pans and paints nothing.
        click(R.id.imageViewZoom);
        pinch(40, 80);
        assertEquals(2f, view.scale, 0.01f);
        touch(MotionEvent.ACTION_DOWN, 20, 30);
        touch(MotionEvent.ACTION_MOVE, 30, 30);
        touch(MotionEvent.ACTION_UP, 30, 30);
        assertTrue(before.sameAs(view.resultBitmap));

        // Fit brings back scale 1 and centring, which the touch mapping relies on; the colour tab
        // returns to painting.
        click(R.id.imageViewFit);
        click(R.id.textViewColor);
        assertEquals(1f, view.scale, 0);
        dab(20, 30);
        assertEquals(RED, at(20, 30));
    }

    /** Two fingers around the view's centre, from spread apart to twice as far. */
    private void pinch(float from, float to) {
        // Both fingers sit on the centre line, symmetric about the centre, spread/2 to either
        // side.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        // The second finger's pointer index 1 is shifted into the action's index bits for
        // POINTER_DOWN and POINTER_UP.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_UP};
        float[] spreads = {from, from, to, to, to};
        for (int i = 0; i < actions.length; i++) {
            // The first DOWN and the final UP carry a single pointer; the events in between carry
            // two.
            int count = i == 0 || i == 4 ? 1 : 2;
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int p = 0; p < count; p++) {
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = cx + (p == 0 ? -spreads[i] : spreads[i]) / 2;
                coords[p].y = cy;
            }
            long now = SystemClock.uptimeMillis();
            // The remaining arguments are meta state 0, button state 0, precisions 1 and 1, device
            // 0, edge flags 0, source 0 and flags 0.
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void resetStartsAFreshCanvas() {
        start();
        dab(20, 30);
        // scale is set directly, without applyScale, to check that reset puts it back to 1.
        view.scale = 3;
        click(R.id.imageViewReset);
        assertTrue(gray(at(20, 30)));
        assertEquals(1f, view.scale, 0);
        assertEquals(0, SplashActivityEdit.history.size());
    }

    @Test
    public void saveHandsTheResultOn() {
        start();
        dab(20, 30);
        click(R.id.imageViewSaveSplash);
        // The same bitmap object, not a copy, is handed on through ImageHolder.
        assertSame(view.resultBitmap, ImageHolder.bitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeEndsWithNoResult() {
        ActivityController<SplashActivityEdit> controller = Robolectric.buildActivity(SplashActivityEdit.class).setup();
        activity = controller.get();
        click(R.id.imageViewCloseSplash);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
        // After destroy and five seconds of idling, no task is left queued on the main looper.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void closesWhenThereIsNoPicture() {
        // With neither picture available, the activity closes itself as it starts.
        ImageHolder.bitmap = null;
        SplashActivityEdit.originalBitmap = null;
        start();
        assertTrue(activity.isFinishing());
    }
}
