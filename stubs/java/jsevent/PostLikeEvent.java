// Stand-in for the maker's "who liked this" event from the page (bare package `jsevent`).
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PostLikeEvent extends BaseJsEvent {
    private String index;
    private String pid;

    public PostLikeEvent(String index, String pid) {
        this.index = index;
        this.pid = pid;
    }

    public String getIndex() {
        return index;
    }

    public String getPid() {
        return pid;
    }
}
