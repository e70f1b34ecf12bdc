/*
 * Wraps a response of ret, text and a nested NoticeEntityData that holds a number and a txt
 * string. Both text getters return an empty string instead of null.
 */
package com.pelmevex.app36512.entity;

/**
 * 系统消息和私信消息
 *
 */

public class NoticeEntity {
    private int ret;
    private String text;
    private NoticeEntityData data;

    public NoticeEntityData getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        // Turns null into an empty string only when reading, so the stored field still holds null.
        // getData has no such fallback and can return null.
        if (text!=null) {
            return text;
        }else {
            return "";
        }
    }

    public void setData(NoticeEntityData data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }  public static class NoticeEntityData {
        private int number;
        private String txt;
        public int getNumber() {
            return number;
        }

        public String getTxt() {
            // Follows the same null-to-empty rule as getText, so getTxt() on a fresh instance
            // returns "".
            if (txt!=null) {
                return txt;
            }else {
                return "";
            }
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }


    }
}
