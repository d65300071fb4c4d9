/*
 * Logs the message at error level, then sets visibility on view a, then on view b.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class LogViewHelper {
    public static void logAndSetVisibility(String tag, String message, View a, int visA, View b, int visB) {
        Log.e(tag, message);
        a.setVisibility(visA);
        b.setVisibility(visB);
    }
}
