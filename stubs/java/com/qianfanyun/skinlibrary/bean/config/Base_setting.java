// Stand-in for the maker's skin configuration bean (qianfanyun skin library): the app's base settings.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Base_setting implements Serializable {
    private Login login;

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
