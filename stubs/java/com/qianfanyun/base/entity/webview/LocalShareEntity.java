// Stand-in for the maker's data bean (qianfanyun base library): a share menu's local state: the page's link and kind, the user's blacklist state and names, what a report concerns.
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class LocalShareEntity implements Serializable {
    public LocalShareEntity(String url, int type, String id, boolean inBlacklist, String remarkName, String userName, String tag) {
        this.url = url;
        this.type = type;
        this.id = id;
        this.inBlacklist = inBlacklist;
        this.remarkName = remarkName;
        this.userName = userName;
        this.tag = tag;
    }

    private String url;
    private int type;
    private String id;
    private boolean inBlacklist;
    private String remarkName;
    private String userName;
    private String tag;
    private int reportBelongId;
    private int reportType;
    private int reportUid;
    private int authorId;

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

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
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
}
