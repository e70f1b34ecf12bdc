// Stand-in for the maker's "page asks to like the post" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PingThreadEvent extends BaseJsEvent {
    private String jsCallbackName;

    public PingThreadEvent(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
