/*
 * Wraps the default uncaught-exception handler. On a crash it logs the thread's name and the
 * context's class, then passes the exception to the handler captured at construction. The
 * constructor only reads the current default; installing this handler is left to the caller.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** Logs an uncaught exception and hands it on to the handler that was the default before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A screen opened again finds its own handler installed: keep the one before it.
        previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught in " + thread.getName() + " on " + context.getClass().getSimpleName(), throwable);
        // When there was no earlier handler, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
