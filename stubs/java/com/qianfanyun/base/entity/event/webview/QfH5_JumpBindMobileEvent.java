// Stand-in for the maker's "phone binding finished" event for the page.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_JumpBindMobileEvent extends BaseJsEvent {
    private String functionName;
    private boolean bindSuccess;

    public QfH5_JumpBindMobileEvent(boolean bindSuccess, String functionName) {
        this.bindSuccess = bindSuccess;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }
}
