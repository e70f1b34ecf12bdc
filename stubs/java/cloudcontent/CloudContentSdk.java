// Stand-in for ByteDance's CSJ content SDK (content service, not rebuilt): keeps its set-up.
package cloudcontent;

import android.content.Context;

public class CloudContentSdk {
    private static final CloudContentSdk instance = new CloudContentSdk();
    private String appId;

    public static CloudContentSdk getInstance() {
        return instance;
    }

    /**
     * Only the app id is kept and every other argument is ignored, so no content service is set
     * up, unlike the CSJ content SDK, whose init starts it.
     */
    public void init(Context context, String appId, boolean agreedPrivacy, String siteId, String appName,
                     boolean debug, String settingFile, String appNamePinyin, int versionCode) {
        this.appId = appId;
    }
}
