// Stand-in for the maker's "page hides the menu" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_HideMenuEvent extends BaseJsEvent {
    private int type;
    private int hideMenu;

    public QfH5_HideMenuEvent(int type, int hideMenu) {
        this.type = type;
        this.hideMenu = hideMenu;
    }

    public int getType() {
        return type;
    }

    public int getHideMenu() {
        return hideMenu;
    }
}
