// Stand-in for the maker's router (bare package `router`): hands the widgets' calls (route classes, links, results, map addresses) to the app's callback.
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.MapAddressResultData;

import com.qianfanyun.base.router.QfRouterClass;

import callback.DataCallback;

public class RouterManager {
    private static RouterCallback callback;

    public static void setCallback(RouterCallback routerCallback) {
        callback = routerCallback;
    }

    public static Class getActivityClass(QfRouterClass qrc) {
        return callback == null ? null : callback.getActivityClass(qrc);
    }

    public static boolean isActivityOf(Activity activity, QfRouterClass qrc) {
        Class cls = getActivityClass(qrc);
        return activity != null && cls != null && cls == activity.getClass();
    }

    public static void openRouter(Context ctx, int isAd, String module, String action, String data, int jumpType, String url) {
        callback.openRouter(ctx, isAd, module, action, data, jumpType, url);
    }

    /** The intent that opens a link, or null. */
    public static Intent buildIntent(Context ctx, String url, Bundle bundle) {
        return callback.buildIntent(ctx, url, bundle);
    }

    public static int resolveCode(Context ctx, String path, Boolean forResult) {
        return callback.resolveCode(ctx, path, forResult);
    }

    public static void openResult(Context ctx, String path, int resultCode, int statusCode) {
        callback.openResult(ctx, path, resultCode, statusCode);
    }

    public static void openMapAddress(Context ctx, String status, String aid, String location, boolean isDelete, String cuUid,
                                      DataCallback<MapAddressResultData> dataCallback) {
        callback.openMapAddress(ctx, status, aid, location, isDelete, cuUid, dataCallback);
    }
}
