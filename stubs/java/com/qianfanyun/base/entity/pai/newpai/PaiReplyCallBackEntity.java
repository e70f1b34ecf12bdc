// Stand-in for the maker's data bean (qianfanyun base library): the server's answer to a new comment or reply.
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiReplyCallBackEntity implements Serializable {
    private Reply reply;
    private String reply_num;

    /** The new comment as a list row. */
    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    /** The work's comment count after this one. */
    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public static class Reply implements Serializable {
        private PaiReplyEntity data;

        public PaiReplyEntity getData() {
            return data;
        }

        public void setData(PaiReplyEntity data) {
            this.data = data;
        }
    }
}
