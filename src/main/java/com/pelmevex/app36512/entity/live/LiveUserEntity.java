/*
 * Holds one live-screen user as public fields filled straight from server data: a numeric uid, a
 * name, an avatar, and tags whose groups each carry one display text.
 */
package com.pelmevex.app36512.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * A user on the live screens: the anchor, a bullet's or a gift's sender.
 */
public class LiveUserEntity implements Serializable {
    public Integer uid;
    public String username;
    public String avatar;
    public Tags tags;

    public static class Tags implements Serializable {
        public List<Group> groups;
    }

    /** A tag group; its text is e.g. the level "LV3". */
    public static class Group implements Serializable {
        public String text;
    }
}
