// Stand-in for the maker's data bean (qianfanyun base library): a list page's empty state (type) and its text.
package com.qianfanyun.base.entity;

import com.pelmevex.app36512.R;
import java.io.Serializable;

public class NoDataEntity implements Serializable {
    /** The picture of an empty state: type 1 is a blacklist, any other type no data. */
    public static int getImg(int type) {
        return type == 1 ? R.mipmap.icon_empty_blacklist : R.mipmap.icon_empty_data;
    }

    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
