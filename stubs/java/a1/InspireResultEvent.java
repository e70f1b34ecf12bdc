// Stand-in for the maker's rewarded-video result event (obfuscated package `a1`).
package a1;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class InspireResultEvent extends BaseJsEvent {
    private int status;
    private int gold;

    public InspireResultEvent(int status, int gold) {
        this.status = status;
        this.gold = gold;
    }

    public int getStatus() {
        return status;
    }

    public int getGold() {
        return gold;
    }
}
