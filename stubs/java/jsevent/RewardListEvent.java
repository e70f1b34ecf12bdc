// Stand-in for the maker's reward-list event from the page (bare package `jsevent`).
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class RewardListEvent extends BaseJsEvent {
    private String typeHeader;

    public RewardListEvent(String typeHeader) {
        this.typeHeader = typeHeader;
    }

    public String getTypeHeader() {
        return typeHeader;
    }

    /** Readies the event for the list screen; nothing to ready in the stand-in. */
    public void prepare() {
    }

    /** Refreshes the event's data; nothing to refresh in the stand-in. */
    public void refresh() {
    }
}
