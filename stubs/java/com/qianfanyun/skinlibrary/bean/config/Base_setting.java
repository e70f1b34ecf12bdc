// Stand-in for the maker's skin configuration bean (qianfanyun skin library): the app's base settings (login, the start ad's bottom logo).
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

    private String app_start_ad_logo_bottom;

    public String getApp_start_ad_logo_bottom() {
        return app_start_ad_logo_bottom;
    }

    public void setApp_start_ad_logo_bottom(String app_start_ad_logo_bottom) {
        this.app_start_ad_logo_bottom = app_start_ad_logo_bottom;
    }
}
