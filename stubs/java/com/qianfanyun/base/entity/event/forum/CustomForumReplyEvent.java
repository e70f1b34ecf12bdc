// Stand-in for the maker's "reply asked by the page was sent" event.
package com.qianfanyun.base.entity.event.forum;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class CustomForumReplyEvent extends BaseJsEvent {
    private String callbackParams;
    private int anonymous;
    private String callbackName;

    public String getCallbackParams() {
        return callbackParams;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackParams(String callbackParams) {
        this.callbackParams = callbackParams;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
