// Stand-in for the media-platform reporting API's default (bare package `media`): no platform configured, nothing reported.
package media;

import android.content.Context;

public class DefaultForumPublishApi extends ForumPublishApi {

    @Override
    public void init(Context context, String appId, String area, String versionName, String deviceId, String userId) {
    }
}
