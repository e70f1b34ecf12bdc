// Stand-in for the maker's data bean (qianfanyun base library): the info-flow "follow" module: a user to follow and their latest post.
package com.qianfanyun.base.entity.follow;

import java.io.Serializable;

public class InfoFollowEntity implements Serializable {
    private int uid;
    private String username;
    private String title;
    private String direct;
    private String like_num;
    private int is_like;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void set_like(int isLike) {
        this.is_like = isLike;
    }
}
