// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.os.RemoteException;

public class AdLoaderBuilderProxy extends StubLoaderBuilder {
    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public StubLoaderProxy build() throws RemoteException {
        return new StubLoaderProxy(this);
    }
}
