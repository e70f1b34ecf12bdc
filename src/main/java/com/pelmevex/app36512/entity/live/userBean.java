/*
 * Immutable holder of one leaderboard user. Every value is set once through the eleven-argument
 * constructor and the fields are final, so a changed row needs a new instance. Only uid and avatar
 * have getters.
 */
package com.pelmevex.app36512.entity.live;

import java.io.Serializable;

/**
 * A user shown in a leaderboard row; an entry with every field null is the row's "more" cell.
 */
public class userBean implements Serializable {
    private final Integer uid;
    private final Integer user_id;
    private final String avatar;
    private final String username;
    private final String level;
    private final String gender;
    private final String vip;
    private final String badge;
    private final String tag;
    private final String intro;
    private final String amount;

    /**
     * Arguments go to the fields in declaration order, so swapping two neighbouring strings
     * compiles but fills the wrong fields. Passing null for all eleven builds the "more" cell.
     */
    public userBean(Integer uid, Integer user_id, String avatar, String username, String level, String gender, String vip,
                    String badge, String tag, String intro, String amount) {
        this.uid = uid;
        this.user_id = user_id;
        this.avatar = avatar;
        this.username = username;
        this.level = level;
        this.gender = gender;
        this.vip = vip;
        this.badge = badge;
        this.tag = tag;
        this.intro = intro;
        this.amount = amount;
    }

    public Integer getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
