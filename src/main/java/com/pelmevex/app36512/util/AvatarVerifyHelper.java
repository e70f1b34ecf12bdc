package com.pelmevex.app36512.util;

import com.pelmevex.app36512.MyApplication;

import preference.PreferenceHelper;
import session.UserSession;

/**
 * Sign-in bookkeeping of the signed-in user.
 */
public class AvatarVerifyHelper {

    public interface LoginCallback {
        void onStart();

        void onSuccess();

        void onFailure(String msg);
    }

    /** Ends the session on this device. */
    public static void logout(LoginCallback callback) {
        callback.onStart();
        if (!UserSession.getInstance().isLogin()) {
            callback.onFailure("未登录");
            return;
        }
        clearUserCache(UserSession.getInstance().getUid());
        UserSession.getInstance().logout();
        callback.onSuccess();
    }

    /** Drops what was cached for this user: avatar paths and the search flag. */
    public static void clearUserCache(int uid) {
        MyApplication.setInit_avatar_path(null);
        MyApplication.setSync_avatar_path(null);
        PreferenceHelper.getInstance().putInt("hasSearch", 0);
    }

    /** Keeps the result of an avatar change: whether it passed verification, and the new avatar. */
    public static void saveVerify(int isAvatarVerify, String avatar) {
        PreferenceHelper.getInstance().putInt("is_avatar_verify", isAvatarVerify);
        com.wangjing.dbhelper.model.UserDataEntity user = UserSession.getInstance().getUserData();
        if (user != null) {
            user.setAvatar(avatar);
        }
    }
}
