/*
 * Checks the small native ad banner that the splash and erase screens share.
 * StubLoaderProxy.servedAd decides what the loader hands out, and AdCache.nativeAd keeps a loaded
 * ad for later screens. Each test serves an ad once and then clears servedAd, so a resumed or
 * newly opened screen can show only the cached ad. With nothing served, the banner must keep its
 * shimmer and the cache must stay empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbera.warper.photofilter.R;
import com.evbera.warper.photofilter.activities.EraseActivity;
import com.evbera.warper.photofilter.activities.SplashActivityEdit;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeAdBannerTest {

    @Before
    public void setUp() {
        // Clears static state before each test too, in case another test class left an ad or a
        // picture behind.
        reset();
        // A blank 40×30 picture gives the erase screen something to import.
        ImageHolder.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    }

    @After
    public void reset() {
        AdCache.nativeAd = null;
        StubLoaderProxy.servedAd = null;
        ImageHolder.bitmap = null;
    }

    private static ActivityController<SplashActivityEdit> splash() {
        return Robolectric.buildActivity(SplashActivityEdit.class).setup();
    }

    private static ActivityController<EraseActivity> erase() {
        Intent intent = new Intent().putExtra("openFrom", "openFromNeon");
        return Robolectric.buildActivity(EraseActivity.class, intent).setup();
    }

    private static String text(ViewGroup banner, int id) {
        return ((TextView) banner.findViewById(id)).getText().toString();
    }

    private static void assertShows(Activity activity, NativeAdImpl ad) {
        ViewGroup banner = activity.findViewById(R.id.relative_small_native_banner);
        // Exactly one child is allowed, so binding again on resume or in a second screen must
        // replace the ad layout, not stack it.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.findViewById(R.id.shimmer_view_container_small_banner).getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.linear_ads_shows_small_banner).getVisibility());
        assertEquals(ad.getHeadline(), text(banner, R.id.ad_headline_small_banner));
        assertEquals(ad.getBody(), text(banner, R.id.ad_body_small_banner));
        assertEquals(ad.getCallToAction(), text(banner, R.id.ad_call_to_action_small_banner));
        // An ad without an icon must hide the icon view.
        assertEquals(ad.icon == null ? View.GONE : View.VISIBLE,
                banner.findViewById(R.id.ad_app_icon_small_banner).getVisibility());
        // The NativeAdView must hold the very same ad instance.
        assertSame(ad, ((NativeAdView) banner.findViewById(R.id.ad_view_small_banner)).getNativeAd());
    }

    @Test
    public void eraseLoadsTheAdAndBothScreensReuseTheCache() {
        NativeAdImpl ad = new NativeAdImpl("Headline", "Body", "Install", new ColorDrawable(Color.RED));
        StubLoaderProxy.servedAd = ad;
        ActivityController<EraseActivity> erase = erase();
        assertShows(erase.get(), ad);
        assertSame(ad, AdCache.nativeAd);

        StubLoaderProxy.servedAd = null;
        // servedAd is now null, so after pause and resume the banner can come only from AdCache.
        assertShows(erase.pause().resume().get(), ad);
        assertShows(splash().get(), ad);
    }

    @Test
    public void splashLoadsAnAdWithoutIconAndEraseReusesIt() {
        NativeAdImpl ad = new NativeAdImpl("No icon", "Plain", "Open", null);
        StubLoaderProxy.servedAd = ad;
        ActivityController<SplashActivityEdit> splash = splash();
        assertShows(splash.get(), ad);
        assertSame(ad, AdCache.nativeAd);

        StubLoaderProxy.servedAd = null;
        assertShows(splash.pause().resume().get(), ad);
        assertShows(erase().get(), ad);
    }

    @Test
    public void withNoAdTheBannerKeepsItsShimmer() {
        for (Activity activity : new Activity[] {splash().get(), erase().get()}) {
            ViewGroup banner = activity.findViewById(R.id.relative_small_native_banner);
            assertEquals(View.VISIBLE, banner.findViewById(R.id.shimmer_view_container_small_banner).getVisibility());
            assertEquals(View.GONE, banner.findViewById(R.id.linear_ads_shows_small_banner).getVisibility());
        }
        assertNull(AdCache.nativeAd);
    }
}
