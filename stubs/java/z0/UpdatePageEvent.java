// Stand-in for the maker's "page asks to reload a page" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class UpdatePageEvent extends BaseJsEvent {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
