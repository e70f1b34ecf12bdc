// Stand-in for the maker's debug switch (qianfanyun base library): on for debuggable builds.
package com.qianfanyun.base.wedgit;

import android.app.ActivityThread;
import android.content.pm.ApplicationInfo;

public class DebugSwitch {

    public static boolean isDebug() {
        return (ActivityThread.currentApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
