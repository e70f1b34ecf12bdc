// Stand-in for the maker's skin configuration bean (qianfanyun skin library): the app's configuration.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Config implements Serializable {
    private Other_setting other_setting;

    public Other_setting getOther_setting() {
        return other_setting;
    }

    public void setOther_setting(Other_setting other_setting) {
        this.other_setting = other_setting;
    }

    private Base_setting base_setting = new Base_setting();

    public Base_setting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(Base_setting base_setting) {
        this.base_setting = base_setting;
    }
}
