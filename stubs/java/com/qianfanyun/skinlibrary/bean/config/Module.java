// Stand-in for the maker's module configuration bean (qianfanyun skin library): one home module.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Module implements Serializable {
    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
