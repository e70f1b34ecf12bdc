/*
 * Turns a batch of bullet entities into barrage entries, skipping ids the barrage adapter already
 * holds, and files each one in the activity's bulletMap under the whole second of its play time.
 * While liveStatus is 1, the entries are also gathered into the shared barrageList. On the main
 * thread it then hides the loading view, shows that list and calls getBulletData again after 10
 * seconds, which keeps a polling loop going. It also writes playTime and lastBulletTime on the
 * activity.
 */
package com.pelmevex.app36512.activity.live

import com.pelmevex.app36512.activity.adapter.LiveBarrageAdapter
import com.pelmevex.app36512.entity.live.LiveBarrageEntity
import com.pelmevex.app36512.entity.live.LiveBulletEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import v1.LoadingHelper
import v1.LiveHelper

suspend fun loadLiveBullets(
    list: List<LiveBulletEntity>,
    activity: LookLiveActivity,
    barrageList: Ref.ObjectRef<MutableList<LiveBarrageEntity>>
) {


    list.forEachIndexed { index, liveBulletEntity ->
        if (activity.barrageAdapter?.getBulletIds()
                ?.contains(liveBulletEntity.id) != true
        ) {

            // only level tags such as "LV3" are shown
            var level = ""
            try {
                if ((liveBulletEntity.user?.tags?.groups?.size ?: 0) > 0) {
                    level = liveBulletEntity.user?.tags?.groups?.get(0)?.text ?: ""
                    // The check is case-sensitive for just these two spellings, so a tag like
                    // "Lv3" also ends up as an empty level.
                    if (!level.contains("LV") && !level.contains("lv")) {
                        level = ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val liveBarrageEntity = LiveBarrageEntity(
                liveBulletEntity.id,
                activity.barrageType,
                liveBulletEntity.room_id,
                level,
                liveBulletEntity.user?.username,
                liveBulletEntity.content,
                "",
                "",
                0L,
                uid = liveBulletEntity.user?.uid

            )
            if (activity.liveStatus == 1) barrageList.element.add(liveBarrageEntity)
            // Example: play_time 65400 becomes key 65, and a null play_time goes into key 0.
            val second = (liveBulletEntity.play_time ?: 0L) / 1000
            // Adds to the existing list for that second, or starts a new list, so bullets that
            // share a second stay together in arrival order.
            if (activity.bulletMap.containsKey(second)) {
                val liveBulletEntities = activity.bulletMap[second]!!
                liveBulletEntities.add(liveBarrageEntity)
                activity.bulletMap[second] = liveBulletEntities
            } else {
                val items = ArrayList<LiveBarrageEntity>()
                items.add(liveBarrageEntity)
                activity.bulletMap[second] = items
            }
        }
        // Only the last element sets playTime, even when that element was skipped above as a
        // duplicate; an empty list leaves playTime unchanged.
        when (index) {
            list.size - 1 -> {
                activity.playTime = liveBulletEntity.play_time ?: 0
            }
        }
    }
    try {
        val timeList = activity.bulletMap.keys.sorted()
        // The second-to-last second in time order is used. With fewer than two keys,
        // lastBulletTime is left unchanged.
        if (timeList.size > 1) activity.lastBulletTime = timeList[timeList.size - 2]
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        LoadingHelper.hide(activity.loadingView)
        if (activity.liveStatus==1) {
            LiveHelper.showBarrage(activity,barrageList.element,activity.barrageAdapter,activity.binding.rvChatLooklive,activity.mHandler,true)
            // The next fetch is scheduled only if liveStatus is 1 at this point, so the loop stops
            // once the status changes.
            activity.mHandler?.postDelayed({
                activity.getBulletData()
            }, 10000)
        }
    }
}
