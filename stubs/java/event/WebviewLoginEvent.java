// Stand-in for the maker's "page asked for sign-in" event (bare package `event`).
package event;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class WebviewLoginEvent extends BaseJsEvent {
    private String callbackName;

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
