/*
 * Serializable page of blocked members. A new instance holds an empty list rather than null;
 * setList replaces it with whatever is passed, null included.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A page of the viewer's meet blacklist. */
public class MeetBlackListEntity implements Serializable {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Must stay Serializable, because serializing a page serializes every element of its list;
     * each row holds one member's id, name and avatar.
     */
    public static class ListBean implements Serializable {
        private int user_id;
        private String username;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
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
