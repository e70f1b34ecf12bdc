// Stand-in for the maker's "preload a rewarded video" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PreloadInspireEvent extends BaseJsEvent {
    private int type;
    private String jsCallbackName;

    public PreloadInspireEvent(int type, String jsCallbackName) {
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
