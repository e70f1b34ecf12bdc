/*
 * Holds the latest server-pushed affair in a static field, and each push replaces the previous
 * one.
 */
package com.pelmevex.app36512.util;

import com.qianfanyun.base.entity.gold.AffairEntity;

/**
 * Affairs (事务) the server pushes over chat: the latest one waits here until a screen shows it.
 */
public class AffairUtil {
    private static AffairEntity pending;

    /**
     * Only a hasAffair of exactly 1 keeps the affair, and any other value clears it.
     */
    public static void handleAffair(int hasAffair, AffairEntity affair) {
        pending = hasAffair == 1 ? affair : null;
    }
}
