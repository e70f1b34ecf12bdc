// Stand-in for the maker's "page changed how replies are read" event (obfuscated package `s0`).
package s0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class ChangeReadStatusEvent extends BaseJsEvent {
    private int isSeeMaster;
    private int supportOrder;
    private int replyOrder;

    public void setIsSeeMaster(int isSeeMaster) {
        this.isSeeMaster = isSeeMaster;
    }

    public void setSupportOrder(int supportOrder) {
        this.supportOrder = supportOrder;
    }

    public void setReplyOrder(int replyOrder) {
        this.replyOrder = replyOrder;
    }
}
