/*
 * Handles the confirm button of a two-button dialog: it always dismisses the dialog first, then
 * finishes the live activity for "living" or stops background music for "music"; any other type
 * only dismisses.
 */
package com.pelmevex.app36512.activity.live

import android.view.View
import android.widget.Toast
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import liveutil.MusicPlayer
import liveutil.StreamingHelper

class DialogActionClickListener(
    private val dialog: Custom2btnDialog,
    private val type: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        when (type) {
            "living" -> {
                activity.finish()
            }
            "music" -> {
                MusicPlayer.instance.stop()
                // The activity's music flags, views, path and name are cleared only when the
                // streaming helper reports the stop succeeded; otherwise a short toast appears and
                // the state is left untouched.
                val closeSuc = StreamingHelper.stopMusic()
                if (closeSuc) {
                    activity.isMusicOn = false
                    activity.isMusicClosed = true
                    activity.binding.layoutMusic.visibility = View.GONE
                    activity.binding.ivMusic.visibility = View.GONE
                    activity.musicPath = null
                    activity.musicName = null
                } else {
                    Toast.makeText(activity.mContext, "关闭音乐失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
