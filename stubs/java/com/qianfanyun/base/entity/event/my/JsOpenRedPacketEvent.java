// Stand-in for the maker's "red packet opened" answer for the page.
package com.qianfanyun.base.entity.event.my;

public class JsOpenRedPacketEvent {
    public Object object;
    public int open;
    public String err;
    private String functionName;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
