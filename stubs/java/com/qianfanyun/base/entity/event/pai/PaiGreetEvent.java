// Stand-in for the maker's data bean (qianfanyun base library): a greeting picked in a greeting dialog, for the screen that opened it (tag).
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class PaiGreetEvent implements Serializable {
    private String tag;
    private int uid;
    private int notifytext_id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }

    public void setNotifytext_id(int notifytext_id) {
        this.notifytext_id = notifytext_id;
    }
}
