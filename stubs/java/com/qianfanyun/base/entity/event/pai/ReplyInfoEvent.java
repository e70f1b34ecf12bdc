// Stand-in for the maker's event (qianfanyun base library): a tap on a comment asks its screen to open a reply to it.
package com.qianfanyun.base.entity.event.pai;

public class ReplyInfoEvent {
    private final String type;
    private final int sideId;
    private final int replyId;
    private final String replyUsername;

    /** type: what is replied to ("comment"); sideId: the work the comment belongs to. */
    public ReplyInfoEvent(String type, int sideId, int replyId, String replyUsername) {
        this.type = type;
        this.sideId = sideId;
        this.replyId = replyId;
        this.replyUsername = replyUsername;
    }

    public String getType() {
        return type;
    }

    public int getSideId() {
        return sideId;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }
}
