// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.util.Log;

public class AdLogger {
    public static void warn(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void error(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
