/*
 * Every field is a public boxed or reference type, so any of them, play_time included, can be null
 * and needs a check before unboxing.
 */
package com.pelmevex.app36512.entity.live;

import java.io.Serializable;

/**
 * A bullet (danmaku) sent in a live room; play_time is its time in the live, in ms.
 */
public class LiveBulletEntity implements Serializable {
    public Integer id;
    public Integer room_id;
    public LiveUserEntity user;
    public String content;
    public Long play_time;
}
