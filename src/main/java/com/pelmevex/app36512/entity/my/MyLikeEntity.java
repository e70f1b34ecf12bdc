/*
 * Wraps one page of a like list as the server's ret and text plus a list of MyLikeData, each entry
 * a user's id, name and avatar. data starts as an empty ArrayList, so reading it before any setter
 * gives an empty page, not null. setData can still replace it with null.
 */
package com.pelmevex.app36512.entity.my;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A page of a like list (who likes me, whom I like, who like each other), with the server's ret and text. */
public class MyLikeEntity implements Serializable {
    private int ret;
    private String text;
    private List<MyLikeData> data = new ArrayList<>();

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<MyLikeData> getData() {
        return data;
    }

    public void setData(List<MyLikeData> data) {
        this.data = data;
    }

    public static class MyLikeData implements Serializable {
        /**
         * user_id is a String here, unlike the int ids of other entities, so it must be compared
         * as text, e.g. "42".equals(id), not with ==.
         */
        private String user_id;
        private String username;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
