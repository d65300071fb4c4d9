// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

/** Every load of both screens ends here; offline nothing is served unless a test sets servedAd. */
public class StubLoaderProxy {
    public static NativeAd servedAd;
    private final StubLoaderBuilder builder;

    public StubLoaderProxy(StubLoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(Object request) throws RemoteException {
        if (servedAd != null && builder.nativeListener != null) {
            builder.nativeListener.listener.onNativeAdLoaded(servedAd);
        }
    }
}
