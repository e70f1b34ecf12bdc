// Stand-in for the maker's in-app share data of a post (what the share dialog's own entries act on).
package com.qianfanyun.base.entity.webview;

public class LocalShareEntity {
    private final String tid;
    private final String link;
    private final int type;
    private final int forumId;
    private final int commentNum;
    private final int collectNum;
    private final String pageUrl;
    private final int shareCount;
    private final int authorId;
    private final boolean firstPage;
    private final boolean defaultOrder;
    private final String extra;
    private String tTitle;

    public LocalShareEntity(String tid, String link, int type, int forumId, int commentNum, int collectNum, String pageUrl,
                            int shareCount, int authorId, boolean firstPage, boolean defaultOrder, String extra) {
        this.tid = tid;
        this.link = link;
        this.type = type;
        this.forumId = forumId;
        this.commentNum = commentNum;
        this.collectNum = collectNum;
        this.pageUrl = pageUrl;
        this.shareCount = shareCount;
        this.authorId = authorId;
        this.firstPage = firstPage;
        this.defaultOrder = defaultOrder;
        this.extra = extra;
    }

    public String gettTitle() {
        return tTitle;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    /** The share of a page: its address and its in-app link. */
    public LocalShareEntity(String url, String appLink) {
        this(null, url, 0, 0, 0, 0, url, 0, 0, true, true, appLink);
    }

    public String getUrl() {
        return pageUrl;
    }
}
