/*
 * Keeps local records around sign-in, logout and saved accounts. The saved accounts live as one
 * JSON array under the "login_accounts" preference: getLoginAccounts parses it, saveLoginAccount
 * and removeLoginAccount rewrite it, and isAccountInvalid checks one entry. Login results pass
 * through afterLogin, which stores the user and posts a LoginEvent. LoginCallback reports the
 * start and the outcome of logout and of the chat login.
 */
package com.pelmevex.app36512.util;

import com.pelmevex.app36512.MyApplication;

import preference.PreferenceHelper;
import session.UserSession;

/**
 * Sign-in bookkeeping of the signed-in user.
 */
public class AvatarVerifyHelper {

    /**
     * Callers here receive onStart first, then exactly one of onSuccess or onFailure.
     */
    public interface LoginCallback {
        void onStart();

        void onSuccess();

        void onFailure(String msg);
    }

    /** Ends the session on this device. */
    public static void logout(LoginCallback callback) {
        // onStart fires even when no one is signed in, before the failure is reported.
        callback.onStart();
        if (!UserSession.getInstance().isLogin()) {
            callback.onFailure("未登录");
            return;
        }
        // The uid is read here, before logout ends the session.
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

    /** The accounts this device signed in with, the latest first. */
    public static java.util.List<com.wangjing.dbhelper.model.UserLoginEntity> getLoginAccounts() {
        String json = PreferenceHelper.getInstance().getString("login_accounts", "[]");
        // Copied into a new ArrayList so callers can remove and insert; with nothing saved, the
        // "[]" default parses to an empty list.
        return new java.util.ArrayList<>(com.alibaba.fastjson.JSON.parseArray(json, com.wangjing.dbhelper.model.UserLoginEntity.class));
    }

    private static void saveLoginAccounts(java.util.List<com.wangjing.dbhelper.model.UserLoginEntity> accounts) {
        PreferenceHelper.getInstance().putString("login_accounts", com.alibaba.fastjson.JSON.toJSONString(accounts));
    }

    /** Keeps the account (name and Base64 password) at the top of the saved accounts. */
    public static void saveLoginAccount(com.wangjing.dbhelper.model.UserDataEntity user, String password) {
        java.util.List<com.wangjing.dbhelper.model.UserLoginEntity> accounts = getLoginAccounts();
        // Dropping the old entry first keeps one entry per uid, so signing in again moves that
        // account to the top.
        accounts.removeIf(account -> account.getUid() == user.getUid());
        com.wangjing.dbhelper.model.UserLoginEntity account = new com.wangjing.dbhelper.model.UserLoginEntity();
        account.setUid(user.getUid());
        account.setUserName(user.getUsername());
        // A null password is stored as an empty string; otherwise the bytes are Base64 encoded on
        // one line, so "abc" becomes "YWJj".
        account.setUserPassword(password == null ? "" : android.util.Base64.encodeToString(password.getBytes(), android.util.Base64.NO_WRAP));
        accounts.add(0, account);
        saveLoginAccounts(accounts);
    }

    public static void removeLoginAccount(int uid) {
        java.util.List<com.wangjing.dbhelper.model.UserLoginEntity> accounts = getLoginAccounts();
        accounts.removeIf(account -> account.getUid() == uid);
        saveLoginAccounts(accounts);
    }

    /** A saved account that keeps no password (it logged in by SMS or a third party) must log in again. */
    public static boolean isAccountInvalid(int uid) {
        for (com.wangjing.dbhelper.model.UserLoginEntity account : getLoginAccounts()) {
            // Only the first entry with this uid counts, and a uid that was never saved is not
            // reported invalid.
            if (account.getUid() == uid) {
                return account.getDecodeUserPassword() == null;
            }
        }
        return false;
    }

    /** Whether a login must wait for an avatar check first; there is no such service here, so none waits. */
    public static boolean interceptLogin(android.content.Context context, String username) {
        return false;
    }

    /** Whether registration must wait for an avatar check first; none waits. */
    public static boolean interceptRegister(android.content.Context context) {
        return false;
    }

    /** Signs the new user in to chat. */
    public static void loginIm(LoginCallback callback) {
        callback.onStart();
        chat.ChatLoginHelper.instance.login();
        callback.onSuccess();
    }

    /** Remembers how the user last logged in (null: name and password). */
    public static void updateLoginType(String type, int uid) {
        // Each user has its own key: uid 42 is stored under "login_type_42".
        PreferenceHelper.getInstance().putString("login_type_" + uid, type == null ? "password" : type);
    }

    /** Stores the user who logged in as the signed-in user and tells the app. */
    public static void afterLogin(com.wangjing.dbhelper.model.UserDataEntity user) {
        database.DaoSession.getInstance().saveUserData(user);
        // The event is posted only after saveUserData has returned.
        MyApplication.getBus().post(new com.qianfanyun.base.entity.event.LoginEvent());
    }

    /** Keeps the account that logged in by phone among the saved accounts (without a password). */
    public static void bindAccount(com.wangjing.dbhelper.model.UserDataEntity user, String phone) {
        // Passes a null password, so the saved entry holds an empty password string.
        saveLoginAccount(user, null);
    }

    /** Remembers which third-party identity the user logged in with. */
    public static void saveThirdLoginInfo(com.wangjing.dbhelper.model.UserDataEntity user, String type, String openId, String unionId) {
        updateLoginType(type, user.getUid());
    }
}
