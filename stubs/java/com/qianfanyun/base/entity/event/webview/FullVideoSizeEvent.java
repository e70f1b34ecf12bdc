// Stand-in for the maker's full-screen video size event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class FullVideoSizeEvent extends BaseJsEvent {
    private int width;
    private int height;

    public FullVideoSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
