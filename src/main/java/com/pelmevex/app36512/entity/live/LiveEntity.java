/*
 * The three top-level fields are public and nullable. DataBean carries the room id, push_url, the
 * anchor's user record, the heat and the viewer count, and its ints read 0 when unset.
 */
package com.pelmevex.app36512.entity.live;

import java.io.Serializable;

/**
 * The server's answer about a live: the room (data) when it starts, the session's figures
 * (gift_num, live_num) when it closes.
 */
public class LiveEntity implements Serializable {
    public DataBean data;
    public String gift_num;
    public Integer live_num;

    public static class DataBean implements Serializable {
        public int room_id;
        public String push_url;
        public LiveUserEntity user;
        public String hot;
        public int look_num;
    }
}
