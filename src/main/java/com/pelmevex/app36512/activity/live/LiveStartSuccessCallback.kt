/*
 * Handles the close-live API response. When keepLive is false, success marks the live as finished,
 * stops streaming and any playing music, opens LiveFinishActivity with summary extras and finishes
 * this activity; a non-success return code only stops streaming and finishes. When keepLive is
 * true every outcome is ignored.
 */
package com.pelmevex.app36512.activity.live

import android.content.Intent
import android.os.Bundle
import com.pelmevex.app36512.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import liveutil.MusicPlayer
import liveutil.StreamingHelper
import callback.ApiCallback
import retrofit2.Call

class LiveStartSuccessCallback(
    private val keepLive: Boolean,
    private val activity: StartLiveActivity
) : ApiCallback<BaseEntity<LiveEntity>>() {

    override fun onFail(
        call: Call<BaseEntity<LiveEntity>>?,
        t: Throwable?,
        httpCode: Int
    ) {
    }

    override fun onSuc(dataX: BaseEntity<LiveEntity>?) {
        if (!keepLive) {
            try {
                activity.isLiveFinished = true
                StreamingHelper.stopStreaming()
                if (MusicPlayer.instance.isPlaying()) {
                    MusicPlayer.instance.stop()
                }
                // Hot and look are read from the on-screen text, with the watch label stripped
                // from look; gift falls back to "0", while num becomes the text "null" when
                // live_num is missing, since a null is concatenated onto an empty string.
                val bundle = Bundle().apply {
                    putString("avatar", activity.liveBean?.data?.user?.avatar)
                    putString("duration", activity.duration)
                    putString("hot", activity.binding.layoutLiveInfo.layoutHot.tvHot.text.toString())
                    putString("look", activity.binding.layoutLiveInfo.tvLookNum.text.toString().replace("观看", ""))
                    putString("gift", dataX?.data?.gift_num ?: "0")
                    putString("num", "" + dataX?.data?.live_num)
                }
                val intent = Intent(activity, LiveFinishActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onOtherRet(dataX: BaseEntity<LiveEntity>?, ret: Int) {
        if (!keepLive) {
            StreamingHelper.stopStreaming()
            activity.finish()
        }
    }

    override fun onAfter() {

    }
}
