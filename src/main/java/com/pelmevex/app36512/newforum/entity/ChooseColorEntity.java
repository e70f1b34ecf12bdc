/*
 * Pairs a colour string with whether it is currently selected.
 */
package com.pelmevex.app36512.newforum.entity;

public class ChooseColorEntity {

    public boolean isSelect;
    public String color;

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }
}
