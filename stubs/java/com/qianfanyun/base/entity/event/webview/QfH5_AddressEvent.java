// Stand-in for the maker's "address picked" event for the page.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_AddressEvent extends BaseJsEvent {
    private String functionName;
    private int id;

    public QfH5_AddressEvent(int id, String functionName) {
        this.id = id;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getId() {
        return id;
    }
}
