// Stand-in for the maker's router (bare package `router`): asks the app's callback which class a route name is.
package router;

import android.app.Activity;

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
}
