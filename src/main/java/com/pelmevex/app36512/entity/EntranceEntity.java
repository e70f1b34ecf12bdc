/*
 * Pairs an Entrance object with a cancel flag. The flag starts false, as booleans do in Java, and
 * only setCancel changes it.
 */
package com.pelmevex.app36512.entity;

import com.qianfanyun.skinlibrary.bean.config.Entrance;

/**
 * 标签
 */

public class EntranceEntity {
    private Entrance entrance;
    private boolean isCancel;

    public Entrance getEntrance() {
        return entrance;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }
}
