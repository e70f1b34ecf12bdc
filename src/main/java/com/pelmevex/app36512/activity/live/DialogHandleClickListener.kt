/*
 * Confirm handler for a two-button dialog that dismisses it, then by type calls closeLive(true)
 * for "living", closeLive(false) for "closelive", each after setting isClosingLive, or opens
 * system settings for "location".
 */
package com.pelmevex.app36512.activity.live

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class DialogHandleClickListener(
    private val dialog: Custom2btnDialog,
    private val type: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        when (type) {
            "living" -> {
                activity.isClosingLive = true
                activity.closeLive(true)
            }
            "closelive" -> {
                activity.isClosingLive = true
                activity.closeLive(false)
            }
            "location" -> {
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }
}
