// Stand-in for the maker's skin configuration bean (qianfanyun skin library): settings outside the skin.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Other_setting implements Serializable {
    private Global_icon global_icon;

    public Global_icon getGlobal_icon() {
        return global_icon;
    }

    public void setGlobal_icon(Global_icon global_icon) {
        this.global_icon = global_icon;
    }
}
