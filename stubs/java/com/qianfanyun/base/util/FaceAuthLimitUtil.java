// Stand-in for the maker's face-verification limit (qianfanyun base library, a Kotlin object): an action the site limits needs a verified face; none is verified here.
package com.qianfanyun.base.util;

import java.util.HashSet;
import java.util.Set;

public class FaceAuthLimitUtil {
    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();
    /** The actions the site asks a face verification for (1: comment, 2: share), from the site's settings. */
    private final Set<Integer> limitedActions = new HashSet<>();
    private boolean faceVerified;

    /** Whether the action is refused because the site asks a face verification the user has not passed. */
    public boolean isLimited(int action) {
        return limitedActions.contains(action) && !faceVerified;
    }

    /** The site's setting: the action needs a verified face. */
    public void setLimited(int action, boolean limited) {
        if (limited) {
            limitedActions.add(action);
        } else {
            limitedActions.remove(action);
        }
    }

    public static final FaceAuthLimitUtil instance = INSTANCE;

    public boolean checkLimit(int action) {
        return isLimited(action);
    }

    /** The Kotlin companion form of the same object, as the publish editor calls it. */
    public static final FaceAuthLimitUtil Companion = INSTANCE;

    public boolean isFaceAuthLimited(int action) {
        return isLimited(action);
    }
}
