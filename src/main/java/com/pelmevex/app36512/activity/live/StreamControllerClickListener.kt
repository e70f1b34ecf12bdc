/*
 * Click listener that, when the activity's livePanel exists, resets it and then dismisses it.
 */
package com.pelmevex.app36512.activity.live

import android.view.View

class StreamControllerClickListener(
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.livePanel?.apply {
            reset()
            dismiss()
        }
    }

}
