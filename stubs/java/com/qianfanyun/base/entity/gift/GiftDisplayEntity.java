// Stand-in for the maker's shown-gift data.
package com.qianfanyun.base.entity.gift;

public class GiftDisplayEntity {
    private String giftName;
    private int giftCount;

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
