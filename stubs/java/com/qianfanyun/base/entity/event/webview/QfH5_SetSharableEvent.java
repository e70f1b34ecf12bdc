// Stand-in for the maker's "page hides or shows sharing" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_SetSharableEvent extends BaseJsEvent {
    private int hide;

    public QfH5_SetSharableEvent(int hide) {
        this.hide = hide;
    }

    public int getHide() {
        return hide;
    }
}
