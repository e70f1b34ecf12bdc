// Stand-in for the maker's share data bean (qianfanyun base library): what a share sends out.
package com.qianfanyun.base.entity.webview;

import com.pelmevex.app36512.entity.WxParams;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private String shareId;
    private String title;
    private String link;
    private String content;
    private String pic;
    private String author;
    private int redPacketStatus;
    private int commentNum;
    private int collectNum;
    private int shareType;
    private String appLink;
    private int from;
    private String fromName;
    private WxParams wxParams;
    private int isDirect;
    private int showPoster;
    private String direct;
    private String userName;
    private String userAvatar;
    private int isUser;

    /** A post's share: from is the board's name or id. */
    public ShareEntity(String shareId, String title, String imageUrl, String content, String author, int redPacketStatus,
                       int commentNum, int collectNum, int shareType, String appLink, String link, String from, WxParams wxParams) {
        this(shareId, title, imageUrl, content, author, redPacketStatus, shareType, appLink);
        this.commentNum = commentNum;
        this.collectNum = collectNum;
        this.link = link;
        this.fromName = from;
        this.wxParams = wxParams;
    }

    public ShareEntity(String shareId, String title, String imageUrl, String content, String author, int redPacketStatus,
                       int shareType, String appLink) {
        this.shareId = shareId;
        this.title = title;
        this.pic = imageUrl;
        this.content = content;
        this.author = author;
        this.redPacketStatus = redPacketStatus;
        this.shareType = shareType;
        this.appLink = appLink;
    }

    /** from: the kind of content shared (2 a user, 8 a paid-content video); direct: an in-app link to it. */
    public ShareEntity(String shareId, String title, String link, String content, String pic, int from, int shareType,
                       int isDirect, int showPoster, String direct) {
        this.shareId = shareId;
        this.title = title;
        this.link = link;
        this.content = content;
        this.pic = pic;
        this.from = from;
        this.shareType = shareType;
        this.isDirect = isDirect;
        this.showPoster = showPoster;
        this.direct = direct;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getFrom() {
        return from;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /** 1: the sheet offers a poster. */
    public int getShowPoster() {
        return showPoster;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public String getImageUrl() {
        return pic;
    }

    public void setImageUrl(String imageUrl) {
        this.pic = imageUrl;
    }

    /** The WeChat mini-program to share to, as the server gives it (null: none). */
    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }
}
