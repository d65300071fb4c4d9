/*
 * Offset seek bar behaviour that writes the shown number into EraseActivity's extractOffsetText
 * instead.
 */
package unnamed;

import com.evbera.warper.photofilter.activities.EraseActivity;

public class ExtractOffsetSeekBarListener extends OffsetSeekBarListener {
    public ExtractOffsetSeekBarListener(EraseActivity activity) {
        super(activity, activity.extractOffsetText);
    }
}
