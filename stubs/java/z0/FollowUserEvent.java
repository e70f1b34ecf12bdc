// Stand-in for the maker's "page asks to follow the author" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class FollowUserEvent extends BaseJsEvent {
    private int isfollow;
    private String jsCallbackName;

    public FollowUserEvent(int isfollow, String jsCallbackName) {
        this.isfollow = isfollow;
        this.jsCallbackName = jsCallbackName;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
