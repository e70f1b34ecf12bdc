/*
 * Two public int flags, allow_reply and allow_like, and both start at 1.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;

public class ChoosePraiseAndReplyEntity implements Serializable {
    public int allow_reply = 1; // 1：允许；0：不允许
    public int allow_like = 1; // 1：允许；0：不允许
}
