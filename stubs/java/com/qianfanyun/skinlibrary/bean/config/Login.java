// Stand-in for the maker's skin configuration bean (qianfanyun skin library): how the login pages look.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Login implements Serializable {
    /** "1": plain pages; anything else: pages over the background picture. */
    private String style;
    /** "wx": the first login page offers WeChat login; anything else: account and password. */
    private String type;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
