/*
 * Turns the history changes that MaskEditView reports into the enabled state of EraseActivity's
 * undo and redo buttons.
 */
package unnamed;

import com.evbera.warper.photofilter.activities.EraseActivity;

public class EraseHistoryListener {
    private final EraseActivity activity;

    public EraseHistoryListener(EraseActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with true after each finished stroke, so undo becomes available.
     */
    public void updateUndoState(boolean enabled, int count) {
        activity.undoButton.setEnabled(enabled);
    }

    public void updateRedoState(boolean enabled, int count) {
        activity.redoButton.setEnabled(enabled);
    }
}
