// Stand-in for the maker's "a new web view was opened from a page" event.
package com.qianfanyun.base.entity.event.webview;

public class QfH5_jumpNewWebviewEvent {
    private String functionName;
    private String fromTag;

    public QfH5_jumpNewWebviewEvent(String functionName, String fromTag) {
        this.functionName = functionName;
        this.fromTag = fromTag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getFromTag() {
        return fromTag;
    }
}
