// Stand-in for the maker's "play a rewarded video" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class InspireVideoEvent extends BaseJsEvent {
    private int type;
    private String jsCallbackName;

    public InspireVideoEvent(int type, String jsCallbackName) {
        this.type = type;
        this.jsCallbackName = jsCallbackName;
    }

    public int getType() {
        return type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
