// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class AdRequestBuilder {
    public final Set<String> params = new HashSet<>();
}
