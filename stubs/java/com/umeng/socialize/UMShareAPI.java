// Stand-in for UMeng social's third-party sign-in (UMeng share/login SDK, needs the QQ/WeChat/Weibo apps): not signed in unless a test's own call gives an identity.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {
    /** The identity one platform answers with: open id, union id, name. */
    public static class Identity {
        public final String openId;
        public final String unionId;
        public final String name;

        public Identity(String openId, String unionId, String name) {
            this.openId = openId;
            this.unionId = unionId;
            this.name = name;
        }
    }

    private static final Map<SHARE_MEDIA, Identity> identities = new EnumMap<>(SHARE_MEDIA.class);

    /** For a test: the platform answers the next sign-ins with this identity (null: not signed in). */
    public static synchronized void setIdentity(SHARE_MEDIA platform, Identity identity) {
        if (identity == null) {
            identities.remove(platform);
        } else {
            identities.put(platform, identity);
        }
    }

    /** The platform's answer to a sign-in: the identity, or null when not signed in. */
    public static synchronized Identity getPlatformInfo(SHARE_MEDIA platform) {
        // Answers at once from the map, where UMeng's getPlatformInfo takes an activity and a
        // listener and answers later.
        return identities.get(platform);
    }
}
