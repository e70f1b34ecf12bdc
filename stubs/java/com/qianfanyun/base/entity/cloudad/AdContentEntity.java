// Stand-in for the maker's data bean (qianfanyun base library): a cloud ad's content.
package com.qianfanyun.base.entity.cloudad;

import java.io.Serializable;

public class AdContentEntity implements Serializable {
    private int img_show_type;

    /** 0: the ad shows no picture. */
    public int getImg_show_type() {
        return img_show_type;
    }

    public void setImg_show_type(int img_show_type) {
        this.img_show_type = img_show_type;
    }
}
