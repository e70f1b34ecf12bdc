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
}
