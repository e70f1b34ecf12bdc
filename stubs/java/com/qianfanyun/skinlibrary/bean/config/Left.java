// Stand-in for the maker's skin configuration bean (qianfanyun skin library): the left part of a module's title bar.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Left implements Serializable {
    private int left_option;
    private String back_color;

    public int getLeft_option() {
        return left_option;
    }

    public Left setLeft_option(int left_option) {
        this.left_option = left_option;
        return this;
    }

    public String getBack_color() {
        return back_color;
    }

    public Left setBack_color(String back_color) {
        this.back_color = back_color;
        return this;
    }
}
