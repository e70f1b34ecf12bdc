// Stand-in for the maker's "follow the author" event from the page (bare package `jsevent`): the current follow state and the page's callback.
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class FollowEvent extends BaseJsEvent {
    private int type;
    private String callbackName;

    public FollowEvent(int type, String callbackName) {
        this.type = type;
        this.callbackName = callbackName;
    }

    public int getType() {
        return type;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
