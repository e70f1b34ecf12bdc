/*
 * Serializable, mutable record of the basic account fields; each string is read and replaced
 * through its own getter and setter, with no checks. Birthday is plain text, so a date has to be
 * formatted before it is set, e.g. 1990-05-01. Nothing here validates it.
 */
package com.pelmevex.app36512.entity.my;

import java.io.Serializable;

/**
 * A user's basic information as edited on the account screens: avatar, gender text, birthday
 * (yyyy-MM-dd) and the dating nickname.
 */
public class BasicInfoEntity implements Serializable {
    private String header;
    private String sex;
    private String birthday;
    private String nickname;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
