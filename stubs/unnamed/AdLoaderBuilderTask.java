// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package unnamed;

import android.content.Context;

public class AdLoaderBuilderTask {
    public AdLoaderBuilderTask(AdClientFactory factory, Context context, String adUnitId, AdapterCreator creator) {
    }

    public Object execute(Context context, boolean remote) {
        return new AdLoaderBuilderProxy();
    }
}
