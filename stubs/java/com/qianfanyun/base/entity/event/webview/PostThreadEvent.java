// Stand-in for the maker's "page publishes a post" event: the page's callback.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PostThreadEvent extends BaseJsEvent {
    private String functionName;

    public PostThreadEvent(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
