// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import java.util.Set;

public class AdRequestHelper {
    public static AdRequestData buildWithTestDevice(Set<String> params, String deviceId, AdRequestBuilder builder) {
        params.add(deviceId);
        return new AdRequestData();
    }
}
