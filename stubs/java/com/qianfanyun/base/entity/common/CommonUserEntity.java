// Stand-in for the maker's data bean (qianfanyun base library): a user as lists and detail pages show them.
package com.qianfanyun.base.entity.common;

import java.io.Serializable;
import java.util.List;

public class CommonUserEntity implements Serializable {
    private int uid;
    private String username;
    private String avatar;
    private int gender;
    private int is_followed;
    private List<String> badges;
    private List<String> tags;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public List<String> getBadges() {
        return badges;
    }

    public void setBadges(List<String> badges) {
        this.badges = badges;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    private String direct;

    /** The user's id as video posts name it (the same as uid). */
    public int getUser_id() {
        return uid;
    }

    public void setUser_id(int user_id) {
        this.uid = user_id;
    }

    /** The link to the user's page. */
    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
