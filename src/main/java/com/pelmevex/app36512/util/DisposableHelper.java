/*
 * Runs one third-party login by mapping the platform to the server's type name and calling
 * ThirdLoginUtils.login with fromLogin true. After release drops the context, later login calls
 * return without doing anything.
 */
package com.pelmevex.app36512.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One third-party login from a login page (WeChat from LoginWxFragment): the identity goes to the
 * login page like ThirdLoginUtils'.
 */
public class DisposableHelper {
    private final SHARE_MEDIA platform;
    private Context context;

    /** sso: whether the platform's app is used for the sign-in (here the sign-in stand-in answers either way). */
    public DisposableHelper(SHARE_MEDIA platform, Context context, boolean sso, Activity activity) {
        this.platform = platform;
        this.context = context;
    }

    public void login() {
        if (context == null) {
            return;
        }
        // Any platform other than WEIXIN or QQ is sent as "sinaweibo".
        String type = platform == SHARE_MEDIA.WEIXIN ? "wechat" : platform == SHARE_MEDIA.QQ ? "qq" : "sinaweibo";
        ThirdLoginUtils.login(context, platform, type, true);
    }

    /** Lets go of the page once it closes. */
    public void release() {
        context = null;
    }
}
