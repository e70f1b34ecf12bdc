// Stand-in for the maker's face verification gate (qianfanyun base library): an action is limited when the site requires face verification for it, which no one here has passed.
package com.qianfanyun.base.util;

import preference.PreferenceHelper;

public class FaceAuthLimitUtil {
    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();

    /** type 2: publishing. The site's setting is "face_auth_limit" (1: required). */
    public boolean isLimited(int type) {
        return PreferenceHelper.getInstance().getInt("face_auth_limit", 0) == 1;
    }
}
