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

    /** The colours of the module's title bar (#RRGGBB), left to right. */
    private String[] bar_color = new String[0];

    public String[] getBar_color() {
        return bar_color;
    }

    public void setBar_color(String[] bar_color) {
        this.bar_color = bar_color;
    }
}
