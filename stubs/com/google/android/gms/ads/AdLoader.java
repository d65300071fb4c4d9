// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import unnamed.AdListenerWrapper;
import unnamed.AdLogger;
import unnamed.NativeAdListenerWrapper;
import unnamed.StubLoaderBuilder;
import unnamed.StubLoaderProxy;

public class AdLoader {
    private final StubLoaderProxy proxy;

    AdLoader(StubLoaderProxy proxy) {
        this.proxy = proxy;
    }

    public void loadAd(AdRequest request) {
        try {
            proxy.loadAd(request);
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }
    }

    public static class Builder {
        private final StubLoaderBuilder builder = new StubLoaderBuilder();

        /**
         * Both arguments are ignored here, while the SDK uses the context and ad unit id for the
         * load.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            builder.nativeListener = new NativeAdListenerWrapper(listener);
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            builder.adListener = new AdListenerWrapper(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(new StubLoaderProxy(builder));
        }
    }
}
