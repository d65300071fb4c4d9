/*
 * Checks that a crash still reaches the earlier default handler exactly once, with one log entry
 * under the "CrashHandler" tag, after CrashHandler has been installed twice on top of it. That
 * happens when a screen opens again, so the second handler stacked over the first must neither log
 * again nor pass the crash on twice.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * This is read when JUnit creates the instance, which happens once per test, so restore() puts
     * back the handler the runner had before this test replaced it.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void screensOpenedAgainLogTheCrashOnceAndHandItToTheEarlierHandler() {
        final List<Throwable> seen = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> seen.add(throwable));
        Context context = RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), seen);
        assertEquals(1, ShadowLog.getLogsForTag("CrashHandler").size());
    }
}
