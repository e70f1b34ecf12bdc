/*
 * status reads 0 when unset, which is neither live nor ended. The anchor, heat and both lists may
 * be null rather than empty.
 */
package com.pelmevex.app36512.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * What a viewer fetches from a live room: its state (status 1 live, 2 ended), the anchor, and the
 * bullets and gifts after the given play time.
 */
public class LiveRoomEntity implements Serializable {
    public int status;
    public LiveUserEntity user;
    public int look_num;
    /** The room's heat. */
    public String hot;
    public int is_follow;
    public List<LiveBulletEntity> list;
    public List<LiveGiftEntity> gifts;
}
