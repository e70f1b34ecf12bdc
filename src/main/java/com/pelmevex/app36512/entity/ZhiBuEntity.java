/*
 * Public fields for one list entry: badge, cover, direct, an int index, name, a string score and
 * unit.
 */
package com.pelmevex.app36512.entity;

public class ZhiBuEntity {
    public String badge;
    public String cover;
    public String direct;
    public int index;
    public String name;
    public String score;
    public String unit;
}
