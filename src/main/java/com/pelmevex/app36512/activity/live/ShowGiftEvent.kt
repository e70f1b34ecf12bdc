/*
 * Handles one incoming gift. It drops the gift if the adapter already knows its id, and plays the
 * gift animation unless the current user sent it. If there is a sender, it adds that sender to the
 * gift-user list and scrolls left, then appends a gift line to the barrage.
 */
package com.pelmevex.app36512.activity.live

import com.pelmevex.app36512.entity.live.LiveBarrageEntity
import com.pelmevex.app36512.entity.live.LiveGiftEntity
import session.UserSession
import v1.LiveHelper
import v1.IdHelper

suspend fun showGiftEvent(
    liveGiftEntity: LiveGiftEntity,
    activity: LookLiveActivity
) {
    if (IdHelper.containsId(
            liveGiftEntity.id,
            activity.barrageAdapter?.getGiftIds()
        )
    ) return
    // The animation is skipped only when the sender and its uid are both present and the uid
    // equals the session uid, so gifts with no sender still animate.
    if (liveGiftEntity.send_user == null || liveGiftEntity.send_user!!.uid == null || UserSession.getInstance().getUid() != liveGiftEntity.send_user!!.uid) {
        LiveHelper.showGiftAnimation(
            liveGiftEntity.send_user?.avatar,
            liveGiftEntity.send_hint, liveGiftEntity.send_user?.username,
            liveGiftEntity.cover,liveGiftEntity.num?.toInt(),activity.supportFragmentManager)

    }
    liveGiftEntity.send_user?.let { user ->
        LiveHelper.addGiftUser(
            activity,
            user,
            activity.giftUserList,
            activity.giftUserAdapter

        )
       activity.scrollToLeft()
    }
    val content = LiveHelper.createGiftBarrage(
        liveGiftEntity.id,
        liveGiftEntity.room_id,
        liveGiftEntity.send_user?.username,
        liveGiftEntity.send_user?.tags?.groups?.get(0)?.text,
        liveGiftEntity.send_hint,
        liveGiftEntity.num,
        liveGiftEntity.cover,
        liveGiftEntity.send_user?.uid,
    )
    // The barrage line is added even for the user's own gifts and for gifts with no sender.
    LiveHelper.showBarrage(activity,content,activity.barrageAdapter,activity.binding.rvChatLooklive,activity.mHandler)
}
