// Stand-in for the maker's "page hides or shows open-in-browser" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_SetOutOpenEvent extends BaseJsEvent {
    private int hideOut;

    public QfH5_SetOutOpenEvent(int hideOut) {
        this.hideOut = hideOut;
    }

    public int getHideOut() {
        return hideOut;
    }
}
