// Stand-in for the maker's event (bare package `event`): the pai post at a list position changed.
package event;

import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

public class PaiUpdateEvent {
    private final int position;
    private final PaiNewDetailEntity data;

    public PaiUpdateEvent(int position, PaiNewDetailEntity data) {
        this.position = position;
        this.data = data;
    }

    /** Whether a post changed (it carries one). */
    public boolean isUpdated() {
        return data != null;
    }

    public int getPosition() {
        return position;
    }

    public PaiNewDetailEntity getData() {
        return data;
    }
}
