// Stand-in for the maker's local share bean (qianfanyun base library): what the share dialog's own entries act on (the page, the user's blacklist state and names, what a report concerns).
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class LocalShareEntity implements Serializable {
    private String tid;
    private String link;
    private int type;
    private int forumId;
    private int commentNum;
    private int collectNum;
    private String url;
    private int shareCount;
    private int authorId;
    private boolean firstPage;
    private boolean defaultOrder;
    private String extra;
    private String tTitle;
    private String id;
    private boolean inBlacklist;
    private String remarkName;
    private String userName;
    private String tag;
    private int reportBelongId;
    private int reportType;
    private int reportUid;

    /** A post's share: its link, board, counts and the page shown. */
    public LocalShareEntity(String tid, String link, int type, int forumId, int commentNum, int collectNum, String pageUrl,
                            int shareCount, int authorId, boolean firstPage, boolean defaultOrder, String extra) {
        this.tid = tid;
        this.link = link;
        this.type = type;
        this.forumId = forumId;
        this.commentNum = commentNum;
        this.collectNum = collectNum;
        this.url = pageUrl;
        this.shareCount = shareCount;
        this.authorId = authorId;
        this.firstPage = firstPage;
        this.defaultOrder = defaultOrder;
        this.extra = extra;
    }

    /** The share of a page: its address and its in-app link. */
    public LocalShareEntity(String url, String appLink) {
        this.url = url;
        this.link = url;
        this.extra = appLink;
    }

    /** A user's share: the user's page and the viewer's relation to the user. */
    public LocalShareEntity(String url, int type, String id, boolean inBlacklist, String remarkName, String userName, String tag) {
        this.url = url;
        this.type = type;
        this.id = id;
        this.inBlacklist = inBlacklist;
        this.remarkName = remarkName;
        this.userName = userName;
        this.tag = tag;
    }

    public String gettTitle() {
        return tTitle;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    /** A pai post's share sheet: its link, red packet and whether the viewer collected it. */
    public LocalShareEntity(String id, String url, int type, int redPacketId, int redPacketStatus, int isCollected, String tag) {
        this.id = id;
        this.url = url;
        this.type = type;
        this.redPacketId = redPacketId;
        this.redPacketStatus = redPacketStatus;
        this.isCollected = isCollected;
        this.tag = tag;
    }

    private int redPacketId;
    private int redPacketStatus;
    private int isCollected;
}
