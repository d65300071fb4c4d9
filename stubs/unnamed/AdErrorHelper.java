// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.os.RemoteException;

public class AdErrorHelper {
    public static StubLoaderBuilder logAndCreateStub(String message, RemoteException e) {
        AdLogger.error(message, e);
        return new StubLoaderBuilder();
    }
}
