// Stand-in for the maker's coupon entity (qianfanyun base library): a coupon and the user's copy of it, as the server sends it.
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /** 1 goods, 2 cash, 3 welfare, 4 shop coupon. */
    public int type;
    public int user_coupon_id;
    public String name;
    public String remark;
    public String cash;
    public String expire_text;
    /** Seconds since the epoch. */
    public String expire_at;
    public String icon;
    public String store_icon;
    public String store_name;
    public String store_direct;
    public String store_desc;
    public String desc;
    public String qr_key;
    /** 2 used, 3 deleted, 4 expired; 0, 1 and 5 still usable. */
    public int user_get_status;

    public int getType() {
        return type;
    }

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCash() {
        return cash;
    }

    public String getExpire_text() {
        return expire_text;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public String getIcon() {
        return icon;
    }

    public String getStore_icon() {
        return store_icon;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_direct() {
        return store_direct;
    }

    public String getStore_desc() {
        return store_desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getQr_key() {
        return qr_key;
    }

    public int getUser_get_status() {
        return user_get_status;
    }
}
