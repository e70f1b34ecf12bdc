/*
 * Wraps a response made of an integer ret, a text message and a nested DataEntity holding a single
 * link string. Both classes are Serializable, so the whole tree can be serialized.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;

public class CloudDataEntity implements Serializable {

    private DataEntity data;
    private int ret;
    private String text;

    /**
     * Returns null when no data was set, so getData() must be checked before calling getLink().
     */
    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataEntity implements Serializable {

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
