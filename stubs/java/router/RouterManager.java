// Stand-in for the maker's router (bare package `router`): asks the app's callback for a route's class and for the intent of a link.
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.router.QfRouterClass;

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

    /** The intent that opens a link, or null. */
    public static Intent buildIntent(Context ctx, String url, Bundle bundle) {
        return callback.buildIntent(ctx, url, bundle);
    }
}
