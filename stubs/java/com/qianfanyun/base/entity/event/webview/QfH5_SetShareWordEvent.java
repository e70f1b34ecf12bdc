// Stand-in for the maker's "page set its share password" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_SetShareWordEvent extends BaseJsEvent {
    private String word;
    private String jsCallbackName;

    public QfH5_SetShareWordEvent(String word, String jsCallbackName) {
        this.word = word;
        this.jsCallbackName = jsCallbackName;
    }

    public String getWord() {
        return word;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
