// Stand-in for the maker's "red packet added to the rain" event for the page.
package com.qianfanyun.base.entity.event.pai;

public class JsAddRedPacketEvent {
    private int order_id;
    private int package_id;
    private String funcationName;

    public int getOrder_id() {
        return order_id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public String getFuncationName() {
        return funcationName;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public void setFuncationName(String funcationName) {
        this.funcationName = funcationName;
    }
}
