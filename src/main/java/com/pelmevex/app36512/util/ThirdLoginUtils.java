/*
 * Fetches a platform identity through UMShareAPI and posts it on the app bus as a
 * Webview_ThirdWebLoginEvent. The three public entry points differ only in platform and type name.
 * The lookup is synchronous, and a null identity shows a failure toast and posts nothing.
 */
package com.pelmevex.app36512.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party login from the login page: asks the platform's sign-in for the user's identity and
 * hands it to the login page (Webview_ThirdWebLoginEvent, from "from_login").
 */
public class ThirdLoginUtils {

    public static void loginQq(Context context, Activity activity, boolean fromLogin) {
        login(context, SHARE_MEDIA.QQ, "qq", fromLogin);
    }

    public static void loginWechat(Context context, Activity activity, boolean fromLogin) {
        login(context, SHARE_MEDIA.WEIXIN, "wechat", fromLogin);
    }

    public static void loginWeibo(Context context, Activity activity, boolean fromLogin) {
        login(context, SHARE_MEDIA.SINA, "sinaweibo", fromLogin);
    }

    /** type: the name the server knows the platform by. */
    static void login(Context context, SHARE_MEDIA platform, String type, boolean fromLogin) {
        UMShareAPI.Identity identity = UMShareAPI.getPlatformInfo(platform);
        if (identity == null) {
            Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first field is "from_login" only when fromLogin is true, otherwise empty; the type,
        // openId, unionId and display name follow in that order.
        MyApplication.getBus().post(new Webview_ThirdWebLoginEvent(fromLogin ? "from_login" : "", type,
                identity.openId, identity.unionId, identity.name));
    }
}
