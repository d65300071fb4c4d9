// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package com.google.android.gms.ads.nativead;

/**
 * Has only three getters, while the SDK's class also has getIcon and destroy.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
