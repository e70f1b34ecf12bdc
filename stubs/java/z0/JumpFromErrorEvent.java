// Stand-in for the maker's "page's error view was tapped" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class JumpFromErrorEvent extends BaseJsEvent {
    private int type;

    public JumpFromErrorEvent(int type) {
        this.type = type;
    }
}
