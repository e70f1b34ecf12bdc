// Stand-in for the maker's saved-account row (wangjing database-model library): an account this device signed in with.
package com.wangjing.dbhelper.model;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class UserLoginEntity {
    private int uid;
    private String userName;
    /** The password, Base64-encoded; empty when the account signed in without one. */
    private String userPassword;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /** The plain password, or null when none is kept. */
    public String getDecodeUserPassword() {
        if (userPassword == null || userPassword.isEmpty()) {
            return null;
        }
        return new String(Base64.decode(userPassword, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
