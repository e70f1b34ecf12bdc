// Stand-in for the maker's face-verification gate (qianfanyun base library): an action is held back only where the site asks for face verification.
package com.qianfanyun.base.util;

import preference.PreferenceHelper;

public class FaceAuthLimitUtil {
    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();

    /** Whether the action (1 reply) needs a face verification the user has not done; no site setting asks for it here. */
    public boolean isLimited(int action) {
        return PreferenceHelper.getInstance().getBoolean("face_auth_limit_" + action, false);
    }
}
