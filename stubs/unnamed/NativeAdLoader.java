// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.content.Context;

public class NativeAdLoader {
    public final Context context;
    public final StubLoaderProxy loaderProxy;
    public final AdRequestConverter requestConverter;

    public NativeAdLoader(Context context, StubLoaderProxy loaderProxy, AdRequestConverter requestConverter) {
        this.context = context;
        this.loaderProxy = loaderProxy;
        this.requestConverter = requestConverter;
    }
}
