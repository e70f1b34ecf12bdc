// Stand-in for the media-platform (融媒体) reporting API (bare package `media`; its server is not rebuilt).
package media;

import android.content.Context;

public abstract class ForumPublishApi {
    private static ForumPublishApi instance = new DefaultForumPublishApi();

    public static ForumPublishApi getInstance() {
        return instance;
    }

    public abstract void init(Context context, String appId, String area, String versionName, String deviceId, String userId);

    /** Reports a published post to the media platform; none is configured, so nothing is sent. */
    public void recordPublish(String uid, String tid, String content, String title, String type) {
    }
}
