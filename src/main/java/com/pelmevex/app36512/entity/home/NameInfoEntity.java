/*
 * Serializable answer about the dating name. need_change reads 0 when unset, so no change is asked
 * for. nickname may be null. list starts empty, so the suggestions can be iterated at once unless
 * setList stores null.
 */
package com.pelmevex.app36512.entity.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Whether the viewer's dating name must change (need_change 1), their name and suggested names. */
public class NameInfoEntity implements Serializable {
    private int need_change;
    private String nickname;
    private List<String> list = new ArrayList<>();

    public int getNeed_change() {
        return need_change;
    }

    public void setNeed_change(int need_change) {
        this.need_change = need_change;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
