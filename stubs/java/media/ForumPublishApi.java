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

    /** Reports a page view; no platform is configured, so nothing is sent. */
    public void report(String uid, String id, String title, String from, String type, String time, int duration,
                       String source, String extra1, String extra2, String extra3) {
    }

    /** Reports a page exit; nothing is sent. */
    public void reportPageExit(String uid, String id, String forumId, String from, String type, String appId, int readSeconds,
                               String source, String time, String extra1, String extra2) {
    }

    /** Reports a collect or uncollect; nothing is sent. */
    public void reportCollect(String uid, String id, String title, String source, boolean collected) {
    }

    /** Reports a like (1) or unlike (2); nothing is sent. */
    public void reportLike(String uid, String id, String title, int action, String source) {
    }

    public void recordCollect(String uid, String id, String title, String source, boolean collected) {
        reportCollect(uid, id, title, source, collected);
    }

    private String userId = "";

    /** The user the next reports belong to. */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
