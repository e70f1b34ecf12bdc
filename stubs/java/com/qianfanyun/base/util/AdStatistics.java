// Stand-in for the maker's ad/attribution statistics (qianfanyun base library): no analytics SDK, nothing is sent.
package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;

public class AdStatistics {
    public static void onContentDetailEvent(Context context, UmengContentDetailEntity entity) {
    }

    /** A user logged in (way: "password", "phone", ...); nothing is sent. */
    public static void onLogin(Context context, com.wangjing.dbhelper.model.UserDataEntity user, String way) {
    }

    /** A user registered (type: the third-party platform); nothing is sent. */
    public static void onRegisterSuccess(Context context, com.wangjing.dbhelper.model.UserDataEntity user, String type) {
    }

    /** A tap on an ad; nothing is sent. */
    public static void recordAdClick(Context context, int adType, String count, String adId) {
    }

    public static void recordAdEvent(int adId, String event, String name) {
    }

    public static void recordAdEvent(String adId, String event, String name) {
    }
}
