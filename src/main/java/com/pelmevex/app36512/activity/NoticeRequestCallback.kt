/*
 * Receives the response of the location upload started by NewFriendMeetActivity.getGpsData. All
 * four overrides are empty, so success, failure and other return codes are all dropped without
 * effect.
 */
package com.pelmevex.app36512.activity

import com.pelmevex.app36512.entity.NoticeEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call
import callback.ApiCallback

class NoticeRequestCallback() : ApiCallback<BaseEntity<NoticeEntity.NoticeEntityData>>() {
    override fun onAfter() {
    }

    override fun onFail(call: Call<BaseEntity<NoticeEntity.NoticeEntityData>>?, t: Throwable?, httpCode: Int) {
    }

    override fun onOtherRet(response: BaseEntity<NoticeEntity.NoticeEntityData>?, ret: Int) {
    }

    override fun onSuc(response: BaseEntity<NoticeEntity.NoticeEntityData>?) {
    }
}
