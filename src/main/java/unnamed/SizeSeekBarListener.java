/*
 * Passes the progress straight into MaskEditView.brushSize, the stroke diameter in bitmap pixels,
 * and shows it in brushSizeText; before the edit view exists, only the label changes.
 */
package unnamed;

import android.widget.SeekBar;

import com.evbera.warper.photofilter.activities.EraseActivity;

public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public SizeSeekBarListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.brushSizeText.setText(String.valueOf(progress));
        if (activity.eraserView != null) {
            // Read on each touch event, so the new size applies from the next event, while
            // recorded steps keep the size they were made with.
            activity.eraserView.brushSize = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
