/*
 * When invoked, sends message 100 to the activity's handler unless the activity is stopped.
 */
package com.pelmevex.app36512.activity.live

import v1.SimpleCallback

class LiveBulletDelayCallback(val activity: LookLiveActivity) : SimpleCallback {
    override fun onCallback() {
        if (!activity.isStopped) {
            activity.mHandler?.sendEmptyMessage(100)
        }
    }
}
