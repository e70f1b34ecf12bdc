// Stand-in for the maker's "page publishes a moment" event: the page's callback.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PostSideEvent extends BaseJsEvent {
    private String functionName;

    public PostSideEvent(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
