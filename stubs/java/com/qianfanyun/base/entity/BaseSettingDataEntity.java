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

    /** 1 when gold can be bought (the wallet's purchase). */
    private int open_buy_gold;
    /** The page where gold is earned. */
    private String gold_url;

    public int getOpen_buy_gold() {
        return open_buy_gold;
    }

    public void setOpen_buy_gold(int open_buy_gold) {
        this.open_buy_gold = open_buy_gold;
    }

    public String getGold_url() {
        return gold_url;
    }

    public void setGold_url(String gold_url) {
        this.gold_url = gold_url;
    }
}
