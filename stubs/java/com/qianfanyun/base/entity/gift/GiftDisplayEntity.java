// Stand-in for the maker's shown-gift data: who sent which gift (name, picture) and how many.
package com.qianfanyun.base.entity.gift;

public class GiftDisplayEntity {
    private String giftName;
    private int giftCount;
    private String avatar;
    private String userName;
    private String giftCover;

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftCover() {
        return giftCover;
    }

    public void setGiftCover(String giftCover) {
        this.giftCover = giftCover;
    }
}
