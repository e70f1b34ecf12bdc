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
        this.tid = id;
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
    private boolean fromSourceByAllPlat;
    private int childPlatIndex;
    private int isCollect;
    private com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity forum;
    private String shareWord;
    private String pid;
    private int redPacketStatus;
    private int videoAllow = 1;
    private String videoUrl;
    private boolean viewMaster;
    private boolean orderDesc;
    private String allowEditUrl;

    /** A board's share: its id, address, whether the user follows it (isfavor 1), the all-boards page it came from and the board. */
    public LocalShareEntity(String forumId, String url, int type, int isfavor, boolean fromSourceByAllPlat, int childPlatIndex,
                            com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity forum) {
        this.tid = forumId;
        this.id = forumId;
        this.url = url;
        this.link = url;
        this.type = type;
        this.isCollect = isfavor;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.forum = forum;
    }

    /** What is shared: 0 a post, 1 a pai, 2 a user, 6 a board. */
    public int getFrom() {
        return type;
    }

    /** The id of what is shared (a post's tid, a user's uid, a board's fid). */
    public String getTid() {
        return tid;
    }

    public String getLink() {
        return link;
    }

    public int getFid() {
        return forumId;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getPid() {
        return pid;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    /** 1 while the user has it collected (a board: follows it). */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity getHeadForumInfo() {
        return forum;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    /** The shared user's name (for a remark name set the first time). */
    public String getOtherName() {
        return userName;
    }

    public boolean isIntoBlackList() {
        return inBlacklist;
    }

    public int getVideoAllow() {
        return videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }


    /** A pai post's share sheet: its link, red packet and whether the viewer collected it. */
    public LocalShareEntity(String id, String url, int type, int redPacketId, int redPacketStatus, int isCollected, String tag) {
        this.id = id;
        this.tid = id;
        this.url = url;
        this.link = url;
        this.type = type;
        this.redPacketId = redPacketId;
        this.redPacketStatus = redPacketStatus;
        this.isCollect = isCollected;
        this.tag = tag;
    }

    private int redPacketId;
}
