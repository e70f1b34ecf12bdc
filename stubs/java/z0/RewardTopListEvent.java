// Stand-in for the maker's "page opens the reward list" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class RewardTopListEvent extends BaseJsEvent {
    private int id;
    private String name;
    private String avatar;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
