// Stand-in for the maker's "page asked to share to a platform" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_OpenShareEvent extends BaseJsEvent {
    private int platform;

    public QfH5_OpenShareEvent(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
