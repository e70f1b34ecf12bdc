// Stand-in for the maker's "close the page (and open the main tab)" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class JumpMainEvent extends BaseJsEvent {
    private int type;

    public JumpMainEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
