// Stand-in for the maker's "like the post" event from the page (bare package `jsevent`): the page's callback name.
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class JsCallbackEvent extends BaseJsEvent {
    private String jsCallbackName;

    public JsCallbackEvent(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
