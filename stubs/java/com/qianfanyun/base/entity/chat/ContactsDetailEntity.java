// Stand-in for the maker's data bean (qianfanyun base library): one contact picked to be mentioned.
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

public class ContactsDetailEntity implements Serializable {
    private int uid;
    private String nickname;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
