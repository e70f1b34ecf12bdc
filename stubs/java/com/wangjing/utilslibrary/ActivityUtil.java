// Stand-in for the maker's activity tracker (wangjing utils library): follows the app's activities through lifecycle callbacks.
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {
    private static Application application;
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application app) {
        application = app;
        activities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity is the top one
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return application;
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static int getActivityCount() {
        return activities.size();
    }

    public static boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity of this class. */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /** Whether any of the app's screens is open. */
    public static boolean isAppAlive() {
        return !activities.isEmpty();
    }

    /** Whether the main screen must be opened: no screen of the app but the calling one is open. */
    public static boolean needStartMain() {
        return activities.size() <= 1;
    }

    /** Whether the main screen (the app's MainTabActivity) is open. */
    public static boolean isMainTabRunning() {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals("MainTabActivity") && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static Application getApplication() {
        return application;
    }

    /** The activity shown (the last one resumed or created). */
    public static Activity getCurrentActivity() {
        return getTopActivity();
    }
}
