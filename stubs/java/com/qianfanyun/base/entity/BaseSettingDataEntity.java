// Stand-in for the maker's base settings bean (qianfanyun base library): the site settings the server sends.
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class BaseSettingDataEntity implements Serializable {
    /** The name of the site's currency; "金币" until the server names it. */
    private String gold_name = "金币";

    public String getGold_name() {
        return gold_name;
    }

    public void setGold_name(String gold_name) {
        this.gold_name = gold_name;
    }
}
