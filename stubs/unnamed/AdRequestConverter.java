// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.content.Context;

public class AdRequestConverter {
    public static final AdRequestConverter INSTANCE = new AdRequestConverter();

    public Object convert(Context context, AdRequestData request) {
        return request;
    }
}
