/*
 * Holds text style, alignment, list, font size and colour settings for a formatting toolbar.
 */
package com.pelmevex.app36512.newforum.entity;

/**
 * 简介：记录txtBottomNav的按钮的选中与否
 *
 */

public class BottomNavConfig {
    public boolean isBold;
    public boolean isItlia;
    public boolean isUnderline;
    public boolean isStrikethrough;
    public int     fontSize = 3;// 字号，默认3
    public boolean isLeft;
    public boolean isCenter;
    public boolean isRight;
    public boolean isOrderedlist;
    public boolean isunorderedlist;
    public String  color;

    /**
     * Only the boolean flags are cleared. fontSize and color keep their current values, so a reset
     * after choosing size 5 still reports 5.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;
    }
}
