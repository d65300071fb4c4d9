// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
