/*
 * Plain getter and setter model on two levels: the outer answer holds the status code and the
 * message, and DataEntity holds the created reply. data has no default, so getData is null until
 * it is set. An unset ret reads 0, the same value as success, and an unset pid also reads 0.
 */
package com.pelmevex.app36512.entity.forum;

/**
 * The server's answer to a published reply: ret 0 when it was stored, text the server's message,
 * data the new reply (its pid) and a tip to show.
 */
public class ResultPublishForumEntity {
    private int ret;
    private String text;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int pid;
        private String tips;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
