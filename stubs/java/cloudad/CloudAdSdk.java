// Stand-in for ByteDance's CSJ ad SDK (ad service, not rebuilt): keeps its set-up.
package cloudad;

import android.content.Context;

public class CloudAdSdk {
    private static final CloudAdSdk instance = new CloudAdSdk();
    private String appId;

    public static CloudAdSdk getInstance() {
        return instance;
    }

    /**
     * Only the app id is kept and every other argument is ignored, so no ad service is set up,
     * unlike the CSJ ad SDK, whose init starts it.
     */
    public void init(Context context, String appId, boolean agreedPrivacy, String siteId, String appName,
                     boolean debug, String settingFile, String appNamePinyin, int versionCode) {
        this.appId = appId;
    }
}
