// Stand-in for the maker's "page sent its paging state" event (obfuscated package `s0`).
package s0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PostCountEvent extends BaseJsEvent {
    private int currentPage;
    private int imageSelectMode;
    private int collectType;

    public PostCountEvent(int currentPage, int imageSelectMode, int collectType) {
        this.currentPage = currentPage;
        this.imageSelectMode = imageSelectMode;
        this.collectType = collectType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getImageSelectMode() {
        return imageSelectMode;
    }

    public int getCollectType() {
        return collectType;
    }
}
