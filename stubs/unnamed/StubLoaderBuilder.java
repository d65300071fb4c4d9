// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

public class StubLoaderBuilder {
    public NativeAdListenerWrapper nativeListener;
    public AdListenerWrapper adListener;
}
