/*
 * Holds on/off flags for heading, bold, italic, list and quote buttons, plus a focus flag.
 */
package com.pelmevex.app36512.newforum.entity;

public class BottomNav2Config {
    public boolean isH1;
    public boolean isH2;
    public boolean isH3;
    public boolean isBold;
    public boolean isItlia;
    public boolean isOrderedlist;
    public boolean isUnorderedlist;
    public boolean isQuote;
    public boolean hasFocus;

    /**
     * Clears every style flag to false but sets hasFocus to true, so a reset leaves the editor
     * marked as focused.
     */
    public void resetDate(){
        isBold = false;
        isItlia= false;
        isOrderedlist= false;
        isUnorderedlist= false;
        isQuote= false;
        isH1= false;
        isH2= false;
        isH3= false;
        hasFocus = true;
    }
}
