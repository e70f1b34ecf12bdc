// Stand-in for the maker's data bean (qianfanyun base library): a cloud ad slot of the start settings.
package com.qianfanyun.base.entity.cloudad;

import java.io.Serializable;

public class SmartCloudAdEntity implements Serializable {
    private int position_type;

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }
}
