/*
 * Mutable Serializable gift record with two price fields: gold, an int that reads 0 when unset,
 * and cash, a String that stays null until set. Which of the two applies to a gift is not decided
 * here. The other fields are gid, name and cover, each with a plain getter and setter.
 */
package com.pelmevex.app36512.entity.gift;

import java.io.Serializable;

/**
 * A gift that can be sent: its id, name, picture and price (gold, or cash in yuan for a paid gift).
 */
public class GiftDialogEntity implements Serializable {
    private int gid;
    private String name;
    private String cover;
    private int gold;
    private String cash;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
