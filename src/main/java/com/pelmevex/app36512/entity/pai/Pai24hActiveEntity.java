/*
 * One response page of recently active users: ret and text carry the server status, and data holds
 * the DataEntity list. Unlike MyLikeEntity, data is not initialised. It is null until setData
 * runs, so callers must check it before iterating.
 */
package com.pelmevex.app36512.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the users active in the last 24 hours.
 */
public class Pai24hActiveEntity implements Serializable {
    private int ret;
    private String text;
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /** An active user: who, and what they did. */
    public static class DataEntity implements Serializable {
        /**
         * uid is a primitive int, so a missing id reads 0 rather than null.
         */
        private int uid;
        private String username;
        private String avatar;
        private String description;
        /**
         * is_followed is an int flag. ActiveEvent carries the same 1 / 0 values keyed by a user's
         * id, so a list can update an entry by matching uid and copying the event's value here.
         */
        private int is_followed;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
