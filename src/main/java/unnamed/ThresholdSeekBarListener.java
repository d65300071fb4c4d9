/*
 * Writes the progress into MaskEditView.threshold, the per-channel tolerance used by the flood
 * erase; no label is updated, and nothing changes before eraserView exists.
 */
package unnamed;

import android.widget.SeekBar;

import com.evbera.warper.photofilter.activities.EraseActivity;

/** The auto erase takes pixels whose every channel lies within this of the touched one. */
public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public ThresholdSeekBarListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.eraserView != null) {
            // For example, progress 0 erases only pixels of exactly the touched colour.
            activity.eraserView.threshold = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
