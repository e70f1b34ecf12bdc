// Stand-in for the maker's push-info helper (qianfanyun base library over UMeng push, which needs its service): ids the push SDK issued.
package com.qianfanyun.base.util

import android.app.ActivityThread
import com.umeng.commonsdk.UMConfigure

object PushInfoUtil {

    /** UMeng's id of this device. */
    fun umid(): String = UMConfigure.getUMIDString(ActivityThread.currentApplication())

    /** The push device token: issued when the push SDK registers with its server, which never happens here. */
    fun deviceToken(): String = ""
}
