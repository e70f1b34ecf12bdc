/*
 * Receives the start-live API response: success passes the LiveEntity payload, which may be null,
 * to handleLiveResult with false, while failures and other return codes do nothing, and onAfter
 * always closes the loading dialog and re-enables the start controls.
 */
package com.pelmevex.app36512.activity.live

import com.pelmevex.app36512.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import callback.ApiCallback
import retrofit2.Call

class LiveStartResultCallback(
    private val activity: StartLiveActivity
) : ApiCallback<BaseEntity<LiveEntity>>() {

    override fun onFail(
        call: Call<BaseEntity<LiveEntity>>?,
        t: Throwable?,
        httpCode: Int
    ) {
    }

    override fun onSuc(data: BaseEntity<LiveEntity>?) {
        activity.handleLiveResult(data?.data, false)
    }

    override fun onOtherRet(data: BaseEntity<LiveEntity>?, ret: Int) {
    }

    override fun onAfter() {
        activity.loadingDialog?.dismiss()
        // Both the overlay and the panel copies of the start button and label are re-enabled.
        activity.binding.prepareOverlay.btnStart.isEnabled = true
        activity.binding.preparePanel.btnStart.isEnabled = true
        activity.binding.prepareOverlay.tvStart.isEnabled = true
        activity.binding.preparePanel.tvStart.isEnabled = true
    }
}
