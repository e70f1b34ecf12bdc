// Stand-in for the maker's QR-scan result event (bare package `event`).
package event;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class CaptureEvent extends BaseJsEvent {
    private String content;
    private String callbackName;

    public String getContent() {
        return content;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
