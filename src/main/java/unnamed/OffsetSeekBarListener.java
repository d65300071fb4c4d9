/*
 * Maps a seek bar's progress to MaskEditView.offset and writes the number into a TextView. The
 * public constructor uses offsetText, while the package-private one lets the brush and extract
 * subclasses pass their own.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.evbera.warper.photofilter.activities.EraseActivity;

/** Offset = progress - 150, shown in the auto panel's text (the brush and extract ones show theirs). */
public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;
    private final TextView text;

    public OffsetSeekBarListener(EraseActivity activity) {
        this(activity, activity.offsetText);
    }

    OffsetSeekBarListener(EraseActivity activity, TextView text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 150 gives 0, 200 gives 50 and 0 gives -150.
        text.setText(String.valueOf(progress - 150));
        // eraserView is null until the import has finished; a value set before then changes only
        // the label.
        if (activity.eraserView != null) {
            activity.eraserView.offset = progress - 150;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
