// Stand-in for the maker's analytics (bury-point) SDK (analytics service, not rebuilt): keeps its set-up, sends nothing.
package com.qianfanyidong.bury_point;

import android.content.Context;

public class BuryPointManager {
    private static final BuryPointManager instance = new BuryPointManager();
    private String host;
    private String uid;

    public static BuryPointManager getInstance() {
        return instance;
    }

    public void init(Context context, String host, String uid, String deviceInfo, String versionName, String secretKey) {
        this.host = host;
        this.uid = uid;
    }

    /** A tap on a pushed article; the analytics service is not rebuilt, so nothing is sent. */
    public void toutiaoClick(String id, String messageId) {
    }
}
