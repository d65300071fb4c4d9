/*
 * Holds a mutable copy of the picture and edits it by touch according to mode. Mode 1 erases along
 * a round stroke as the finger moves, 2 flood-erases similar colours from the point where the
 * finger lifts, 3 clears inside or outside a drawn lasso on lift, 4 paints baseBitmap's pixels
 * back along the stroke, and 0 lets touches through. Each finished gesture is stored as a path
 * plus its parameters, any redo tail is dropped, and historyListener is told. replayHistory
 * applies steps 0 to currentIndex to the bitmap as it stands, so rebuilding from scratch needs a
 * setImageBitmap first.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.evbera.warper.photofilter.activities.EraseActivity;

import java.util.ArrayList;
import java.util.List;

/** The picture being edited, drawn 1:1: view coordinates are bitmap coordinates. */
public class MaskEditView extends ImageView {
    /**
     * Set only by the first setImageBitmap; later calls leave it alone, so it stays the source for
     * the restore brush.
     */
    public Bitmap baseBitmap;
    // Action i is the path historyList[i] with {mode, size/threshold/cutInside, x, y} in historyActions[i].
    public List<Path> historyList = new ArrayList<>();
    public List<int[]> historyActions = new ArrayList<>();
    /**
     * Index of the last applied step, -1 when there is none; entries after it form the redo tail.
     */
    public int currentIndex = -1;
    public EraseHistoryListener historyListener;
    public ProgressDialog progressDialog;
    /**
     * True while a finger is down; onDraw shows the lasso outline only during that time.
     */
    public boolean isEditing;
    public int brushSize = 30;
    /**
     * Subtracted from the touch's y, so a positive value places the edit that many pixels above
     * the finger.
     */
    public int offset;
    /**
     * Per-channel tolerance for the flood erase, from 0 upward.
     */
    public int threshold = 30;
    private int mode;
    private boolean cutInside = true;
    private boolean touchEnabled = true;
    private Bitmap bitmap;
    private Canvas canvas;
    private Path path;
    private final Paint backPaint = new Paint();
    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskEditView(Context context) {
        super(context);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(3);
        lassoPaint.setColor(Color.CYAN);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (baseBitmap == null) {
            baseBitmap = bm;
        }
        // The copy has to be mutable for the Canvas; bm itself is never drawn on.
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        invalidate();
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setCutInside(boolean cutInside) {
        this.cutInside = cutInside;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public int getOffset() {
        return offset;
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    /**
     * Reapplies the recorded steps in order on top of the current pixels.
     */
    public void replayHistory() {
        for (int i = 0; i <= currentIndex; i++) {
            apply(historyList.get(i), historyActions.get(i));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so a gesture is not consumed while touch is off or in mode 0.
        if (!touchEnabled || mode == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() - offset;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            path = new Path();
            path.moveTo(x, y);
            isEditing = true;
        } else {
            // Every later event extends the path, which assumes an ACTION_DOWN has already created
            // it.
            path.lineTo(x, y);
        }
        // Slot 1 holds the threshold in mode 2, 1 or 0 for inside/outside in mode 3, and the brush
        // size otherwise; for example, mode 2 with threshold 30 at (12.7, 40.2) gives {2, 30, 12,
        // 40}, because the cast truncates.
        int[] a = {mode, mode == 2 ? threshold : mode == 3 ? (cutInside ? 1 : 0) : brushSize, (int) x, (int) y};
        // Modes 1 and 4 redraw the whole path so far on every event, which gives live feedback;
        // modes 2 and 3 act only when the finger lifts.
        if (mode == 1 || mode == 4 || action == MotionEvent.ACTION_UP) {
            apply(path, a);
        }
        if (action == MotionEvent.ACTION_UP) {
            isEditing = false;
            // Drops the redo tail first: with 5 steps and currentIndex 2 after two undos, steps 3
            // and 4 go and the new step becomes index 3.
            historyList.subList(currentIndex + 1, historyList.size()).clear();
            historyActions.subList(currentIndex + 1, historyActions.size()).clear();
            historyList.add(path);
            historyActions.add(a);
            currentIndex++;
            historyListener.updateUndoState(true, currentIndex + 1);
            historyListener.updateRedoState(false, 0);
        }
        invalidate();
        return true;
    }

    private void apply(Path p, int[] a) {
        // The flood erase uses only the lift point and the threshold; the path is ignored.
        if (a[0] == 2) {
            eraseArea(a[2], a[3], a[1]);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC replaces pixels, alpha included, with the shader's, which brings back erased areas;
        // CLEAR makes them fully transparent.
        paint.setXfermode(new PorterDuffXfermode(a[0] == 4 ? PorterDuff.Mode.SRC : PorterDuff.Mode.CLEAR));
        if (a[0] == 3) {
            // Filling closes the lasso; the inverse fill clears all outside it.
            p.setFillType(a[1] == 1 ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width is the full width, so brushSize here is a diameter.
            paint.setStrokeWidth(a[1]);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        if (a[0] == 4) {
            // baseBitmap is read at the same coordinates as the edited copy, from (0,0).
            paint.setShader(new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(p, paint);
    }

    /**
     * Erases the 4-connected region of pixels whose colour is near the start pixel's, using an
     * explicit stack, and writes the whole array back once at the end.
     */
    private void eraseArea(int sx, int sy, int t) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A start point outside the bitmap changes nothing.
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
            return;
        }
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int c = px[sy * w + sx];
        boolean[] seen = new boolean[px.length];
        // A stack as long as the pixel count is enough, because seen lets each pixel be pushed at
        // most once.
        int[] stack = new int[px.length];
        int n = 0;
        stack[n++] = sy * w + sx;
        seen[sy * w + sx] = true;
        while (n > 0) {
            int p = stack[--n];
            // Set to 0, which is transparent. Neighbours are always compared with c, the start
            // colour, rather than with each other, so the region cannot drift gradually to other
            // colours.
            px[p] = 0;
            int x = p % w;
            // Left and right are blocked at the row ends so they do not wrap round; for example,
            // with w 80, p 80 is x 0 of row 1, and its p-1 would be the end of row 0. Up and down
            // beyond the bitmap are caught by the bounds check below.
            for (int q : new int[]{x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w}) {
                if (q >= 0 && q < px.length && !seen[q] && near(px[q], c, t)) {
                    seen[q] = true;
                    stack[n++] = q;
                }
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static boolean near(int a, int b, int t) {
        // Compares all four channels, alpha included, byte by byte: with t 30, 0xFF9A8080 and
        // 0xFF808080 differ by 26 in red, so they count as near.
        for (int s = 0; s < 32; s += 8) {
            if (Math.abs((a >> s & 255) - (b >> s & 255)) > t) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        // The background is painted first over the whole view, so erased areas show the pattern.
        if (EraseActivity.shader != null) {
            backPaint.setShader(EraseActivity.shader);
            c.drawPaint(backPaint);
        }
        c.drawBitmap(bitmap, 0, 0, null);
        if (isEditing && mode == 3) {
            // Shows the lasso outline while it is being drawn in mode 3.
            c.drawPath(path, lassoPaint);
        }
    }
}
