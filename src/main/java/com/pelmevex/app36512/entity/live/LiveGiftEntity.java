/*
 * All fields are public and nullable, and num holds the gift count as a String, not a number.
 */
package com.pelmevex.app36512.entity.live;

import java.io.Serializable;

/**
 * A gift sent to the anchor in a live room.
 */
public class LiveGiftEntity implements Serializable {
    public Integer id;
    public Integer room_id;
    public LiveUserEntity send_user;
    /** e.g. "送出了鲜花" */
    public String send_hint;
    public String cover;
    public String num;
}
