/*
 * One footprint row. The member's profile sits two levels down, at getUser().getData(), and the
 * visit count and last visit are kept as ready-made display strings. Nothing is initialised, so
 * user and the data inside it can both be null.
 */
package com.pelmevex.app36512.entity;

import com.pelmevex.app36512.entity.home.DatingHomeHeaderEntity;

import java.io.Serializable;

/** A dating footprint: the member (user.data), how often they visited (times_desc) and when last (last_access_desc). */
public class MeetRecordListEntity implements Serializable {
    private User user;
    private String times_desc;
    private String last_access_desc;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getTimes_desc() {
        return times_desc;
    }

    public void setTimes_desc(String times_desc) {
        this.times_desc = times_desc;
    }

    public String getLast_access_desc() {
        return last_access_desc;
    }

    public void setLast_access_desc(String last_access_desc) {
        this.last_access_desc = last_access_desc;
    }

    /**
     * Only wraps the member's DatingHomeHeaderEntity; both classes are Serializable, so a whole
     * row serializes.
     */
    public static class User implements Serializable {
        private DatingHomeHeaderEntity data;

        public DatingHomeHeaderEntity getData() {
            return data;
        }

        public void setData(DatingHomeHeaderEntity data) {
            this.data = data;
        }
    }
}
