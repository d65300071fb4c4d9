/*
 * An AdListener built with EraseActivity that adds no callbacks of its own.
 */
package unnamed;

import com.evbera.warper.photofilter.activities.EraseActivity;
import com.google.android.gms.ads.AdListener;

public class NativeAdEventListener extends AdListener {
    public NativeAdEventListener(EraseActivity activity) {
    }
}
