/*
 * Handles the nickname update started by EditDatingNameActivity.updateName. On success it posts a
 * PickerResultEvent carrying the new nickname on the application bus, then finishes the activity.
 * After any result it dismisses the activity's loading view. Failures and other return codes do
 * nothing, so the screen stays open.
 */
package com.pelmevex.app36512.activity.My

import com.pelmevex.app36512.MyApplication
import com.pelmevex.app36512.entity.my.BasicInfoEntity
import com.qianfanyun.base.entity.BaseEntity

import retrofit2.Call

import callback.ApiCallback

import event.PickerResultEvent

/**
 * 修改昵称请求回调
 */
class UpdateNameCallback(private val nickname: String, private val activity: EditDatingNameActivity) : ApiCallback<BaseEntity<Any?>>() {

    override fun onSuc(response: BaseEntity<Any?>?) {
        val profile = PickerResultEvent()
        profile.setType(23)
        // Creates the entity if the event has none, so the nickname assignment below never reaches
        // a null entity.
        if (profile.getBasicInfoEntity() == null) {
            profile.setBasicInfoEntity(BasicInfoEntity())
        }
        profile.getBasicInfoEntity().nickname = nickname
        MyApplication.getBus().post(profile)
        activity.finish()
    }

    override fun onOtherRet(response: BaseEntity<Any?>?, ret: Int) {
    }

    override fun onAfter() {
        activity.mLoadingView.dismissLoadingView()
    }

    override fun onFail(call: Call<BaseEntity<Any?>>?, t: Throwable?, httpCode: Int) {
    }
}
