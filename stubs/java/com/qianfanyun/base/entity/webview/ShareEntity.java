// Stand-in for the maker's share data of a page or post.
package com.qianfanyun.base.entity.webview;

import com.pelmevex.app36512.entity.WxParams;

public class ShareEntity {
    private String shareId;
    private String title;
    private String imageUrl;
    private String content;
    private String author;
    private int redPacketStatus;
    private int commentNum;
    private int collectNum;
    private int shareType;
    private String appLink;
    private String link;
    private String from;
    private WxParams wxParams;

    public ShareEntity(String shareId, String title, String imageUrl, String content, String author, int redPacketStatus,
                       int commentNum, int collectNum, int shareType, String appLink, String link, String from, WxParams wxParams) {
        this(shareId, title, imageUrl, content, author, redPacketStatus, shareType, appLink);
        this.commentNum = commentNum;
        this.collectNum = collectNum;
        this.link = link;
        this.from = from;
        this.wxParams = wxParams;
    }

    public ShareEntity(String shareId, String title, String imageUrl, String content, String author, int redPacketStatus,
                       int shareType, String appLink) {
        this.shareId = shareId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
        this.author = author;
        this.redPacketStatus = redPacketStatus;
        this.shareType = shareType;
        this.appLink = appLink;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    /** from: the kind of content shared (8 a paid-content video); direct: an in-app link to it. */
    public ShareEntity(String id, String title, String link, String content, String pic, int from,
                       int replyNum, int collectNum, int shareType, String direct) {
        this(id, title, pic, content, "", 0, replyNum, collectNum, shareType, direct, link, String.valueOf(from), null);
    }
}
