// Stand-in for the maker's IM contact (qianfan IM library): a user one can chat with.
package com.qianfan.qfim.db.dbhelper.model.im;

public class QfContact {
    private final String uid;
    private final String nickname;
    private final String avatar;

    public QfContact(String uid, String nickname, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
