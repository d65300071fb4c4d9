/*
 * Offset seek bar behaviour that writes the shown number into EraseActivity's brushOffsetText
 * instead.
 */
package unnamed;

import com.evbera.warper.photofilter.activities.EraseActivity;

public class BrushOffsetSeekBarListener extends OffsetSeekBarListener {
    public BrushOffsetSeekBarListener(EraseActivity activity) {
        super(activity, activity.brushOffsetText);
    }
}
