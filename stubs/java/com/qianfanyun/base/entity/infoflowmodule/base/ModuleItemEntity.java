// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.infoflowmodule.base;

import java.io.Serializable;

public class ModuleItemEntity implements Serializable {

    /** The kind of item (for example 140: the blacklist / no-data notice). */
    private int type;
    /** The item's content, as parsed from the server's JSON. */
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
