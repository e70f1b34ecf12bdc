/*
 * Wraps a response of an integer ret, a text message and a UserDataEntity payload. Unlike
 * NoticeEntity, getText here returns null unchanged when no text was set.
 */
package com.pelmevex.app36512.entity;

import com.wangjing.dbhelper.model.UserDataEntity;

public class UsersEntity {

    private int ret;
    private String text;
    private UserDataEntity data;

    public UserDataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(UserDataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }



}
