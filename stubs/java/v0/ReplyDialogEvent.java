// Stand-in for the maker's "page asks for the reply box" event (obfuscated package `v0`).
package v0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class ReplyDialogEvent extends BaseJsEvent {
    private String additionalParams;
    private String requestUrl;
    private String jsCallbackName;
    private String replyId;

    public ReplyDialogEvent(String replyId, String additionalParams, String requestUrl, String jsCallbackName) {
        this.replyId = replyId;
        this.additionalParams = additionalParams;
        this.requestUrl = requestUrl;
        this.jsCallbackName = jsCallbackName;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    /** The reply box's options (JSON: emoji, at, section), which the post screen reads under this name. */
    public String getReplyId() {
        return replyId;
    }
}
