// Stand-in for the maker's data bean (qianfanyun base library): what a share sends out.
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private final String id;
    private final String title;
    private final String link;
    private final String content;
    private final String pic;
    private final int from;
    private final int replyNum;
    private final int collectNum;
    private final int shareType;
    private final String direct;

    /** from: the kind of content shared (8 a paid-content video); direct: an in-app link to it. */
    public ShareEntity(String id, String title, String link, String content, String pic, int from,
                       int replyNum, int collectNum, int shareType, String direct) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.content = content;
        this.pic = pic;
        this.from = from;
        this.replyNum = replyNum;
        this.collectNum = collectNum;
        this.shareType = shareType;
        this.direct = direct;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
