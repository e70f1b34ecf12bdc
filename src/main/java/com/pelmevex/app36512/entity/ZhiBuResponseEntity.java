/*
 * Pairs a title string with a list of ZhiBuEntity items.
 */
package com.pelmevex.app36512.entity;

import java.util.List;

public class ZhiBuResponseEntity {
    // "title": "本次得3分，昨天仅得1分1",
    public String title;
    public List<ZhiBuEntity> list;
}
