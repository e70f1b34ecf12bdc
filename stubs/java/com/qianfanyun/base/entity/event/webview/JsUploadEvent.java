// Stand-in for the maker's upload result event for the page.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class JsUploadEvent extends BaseJsEvent {
    private String functionName;
    private String jsonUrls;
    private int state;

    public String getFunctionName() {
        return functionName;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }

    public int getState() {
        return state;
    }

    public JsUploadEvent(String functionName, String tag, String jsonUrls, int state) {
        this.functionName = functionName;
        setTag(tag);
        this.jsonUrls = jsonUrls;
        this.state = state;
    }
}
