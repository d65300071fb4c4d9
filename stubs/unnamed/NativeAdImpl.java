// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The getters return text fixed at construction, and a null drawable leaves icon null rather than
 * wrapped.
 */
public class NativeAdImpl extends NativeAdInfo {
    private final String headline, body, callToAction;
    public final Image icon;

    public NativeAdImpl(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    public static class Image {
        public final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
