// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

public class AdapterHelpers {
    public static AdapterCreator createAdapterCreator(AdClientFactory factory) {
        return new AdapterCreator();
    }
}
