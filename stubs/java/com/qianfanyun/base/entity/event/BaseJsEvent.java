// Stand-in for the maker's base of events that the page's script bridge posts: the tag of the web view they come from.
package com.qianfanyun.base.entity.event;

public class BaseJsEvent {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
