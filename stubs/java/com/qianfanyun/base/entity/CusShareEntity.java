// Stand-in for the maker's custom share entry set by a page: its title, and the page's function a tap on it calls.
package com.qianfanyun.base.entity;

public class CusShareEntity {
    private String title;
    private String functionName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
