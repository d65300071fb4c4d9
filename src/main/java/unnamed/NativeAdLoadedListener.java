/*
 * When a native ad arrives, stores it in AdCache, hides the shimmer placeholder and shows the
 * content, has EraseActivity fill adView from the cached ad, and replaces frame's children with
 * view. It then sets activity.paused to true. Storing the ad first means populateNativeAdView gets
 * the same object that AdCache now holds.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbera.warper.photofilter.activities.EraseActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Caches a loaded ad and swaps the filled banner into EraseActivity's frame. */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final EraseActivity activity;
    private final ShimmerFrameLayout shimmer;
    private final LinearLayout content;
    private final NativeAdView adView;
    private final RelativeLayout frame;
    private final View view;

    public NativeAdLoadedListener(EraseActivity activity, ShimmerFrameLayout shimmer, LinearLayout content,
            NativeAdView adView, RelativeLayout frame, View view) {
        this.activity = activity;
        this.shimmer = shimmer;
        this.content = content;
        this.adView = adView;
        this.frame = frame;
        this.view = view;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdCache.nativeAd = (NativeAdInfo) nativeAd;
        LogViewHelper.logAndSetVisibility("aaaaa", "forNativeAd:show ", shimmer, View.GONE, content, View.VISIBLE);
        activity.populateNativeAdView(AdCache.nativeAd, adView);
        // Clearing first detaches view if an earlier load already put it in frame; addView throws
        // if the child still has a parent.
        frame.removeAllViews();
        frame.addView(view);
        activity.paused = true;
    }
}
