/*
 * Carries a title string and a param typed as Object. Callers get param back as Object and must
 * cast it to the type that the matching title implies.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;

/**
 * 网络请求结果
 * 1、title为 200 ，则param 为  请求到的实际数据
 * 2、title为请求失败，param为 返回的错误信息
 */

public class NetworkResultBean implements Serializable {
    private String title;
    private Object param;

    /**
     * Both values must be supplied at construction, and the setters can replace either one later.
     */
    public NetworkResultBean(String title, Object param) {
        this.title = title;
        this.param = param;
    }

    public Object getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
