// Stand-in for the maker's user-info bean (qianfanyun base library).
package com.qianfanyun.base.entity.user;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    /** 1 while the session the request carried is still signed in. */
    private int login_status;

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }
}
