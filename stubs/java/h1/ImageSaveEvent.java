// Stand-in for the maker's "page asks to save an image" event (obfuscated package `h1`).
package h1;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class ImageSaveEvent extends BaseJsEvent {
    private String url;

    public ImageSaveEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
