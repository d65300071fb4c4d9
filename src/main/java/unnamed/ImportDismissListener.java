/*
 * When the import dialog closes, builds a MaskEditView for the framed bitmap that
 * ImportImageRunnable left in EraseActivity.cachedBitmap. It sizes the view exactly to that
 * bitmap, centres it in mainLayout, keeps it as eraserView, and then clicks eraserModeButton just
 * as a tap would.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.evbera.warper.photofilter.activities.EraseActivity;

public class ImportDismissListener implements DialogInterface.OnDismissListener {
    private final EraseActivity activity;

    public ImportDismissListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Bitmap bitmap = EraseActivity.cachedBitmap;
        MaskEditView view = new MaskEditView(activity);
        // This first setImageBitmap also makes the bitmap the view's baseBitmap, which the restore
        // brush paints from.
        view.setImageBitmap(bitmap);
        // Must be set before the first finished stroke, because that stroke calls it.
        view.historyListener = new EraseHistoryListener(activity);
        // The view draws the bitmap 1:1 from its top-left corner, so the layout size matches the
        // bitmap's size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.mainLayout.addView(view, params);
        activity.eraserView = view;
        activity.eraserModeButton.performClick();
    }
}
