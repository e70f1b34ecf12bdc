package com.pelmevex.app36512.entity.live

/**
 * A line in the live screen's barrage list: a bullet (its level tag, sender and text) or a gift
 * (sender, hint, cover and count).
 */
class LiveBarrageEntity(
    val id: Int?,
    val type: Int,
    val room_id: Int?,
    val level: String?,
    val username: String?,
    val content: String?,
    val cover: String?,
    val num: String?,
    val time: Long,
    val uid: Int? = null
)
