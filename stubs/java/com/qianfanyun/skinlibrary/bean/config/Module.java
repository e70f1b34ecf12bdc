// Stand-in for the maker's module configuration bean (qianfanyun skin library): one home module.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Module implements Serializable, Cloneable {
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

    private Left left;
    private Center center;
    private Right right;
    private String statusbar_icon_color;

    public Left getLeft() {
        return left;
    }

    public void setLeft(Left left) {
        this.left = left;
    }

    public Center getCenter() {
        return center;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    /** The title bar's entrances on the right. */
    public Right getRight() {
        return right;
    }

    public void setRight(Right right) {
        this.right = right;
    }

    /** "black" for dark status-bar icons. */
    public String getStatusbar_icon_color() {
        return statusbar_icon_color;
    }

    public void setStatusbar_icon_color(String statusbar_icon_color) {
        this.statusbar_icon_color = statusbar_icon_color;
    }

    /** A copy that can be changed without changing the app's configuration. */
    @Override
    public Module clone() {
        try {
            return (Module) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
