// Stand-in for the maker's "page sent its page count" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class TotalPageEvent extends BaseJsEvent {
    private int totalpage;
    private int pingnum;

    public TotalPageEvent(int totalpage, int pingnum) {
        this.totalpage = totalpage;
        this.pingnum = pingnum;
    }
}
