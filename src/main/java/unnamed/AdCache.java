/*
 * Two static fields that every screen sees: one cached native ad and its ad unit id string.
 */
package unnamed;

/** The one native ad shared by both screens; the unit id is the SDK's sample native ad unit. */
public class AdCache {
    public static NativeAdInfo nativeAd;
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
}
