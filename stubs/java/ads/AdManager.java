// Stand-in for the ad SDK's loader (ads module, needs the ad network): no ad is served, so every load fails.
package ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Context context, String adId, ViewGroup container, AdLoadListener listener) {
        listener.loadFail();
    }

    public void destroy() {
    }
}
