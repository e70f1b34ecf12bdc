// Stand-in for the maker's page-change event from the page (bare package `jsevent`).
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PageChangeEvent extends BaseJsEvent {
    private int page;

    public PageChangeEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
