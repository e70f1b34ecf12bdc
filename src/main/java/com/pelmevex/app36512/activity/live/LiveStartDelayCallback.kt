/*
 * When a delay ends, posts empty message 100 to the live activity's handler, unless the activity
 * is already stopped.
 */
package com.pelmevex.app36512.activity.live

import liveutil.DelayCallback

class LiveStartDelayCallback(
    private val activity: StartLiveActivity
) : DelayCallback {

    override fun onDelayEnd() {
        val startLiveActivity = activity
        if (!startLiveActivity.isStopped) {
            startLiveActivity.handler.sendEmptyMessage(100)
        }
    }
}
