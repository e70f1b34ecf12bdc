// Stand-in for the maker's IM picture message body (qianfan IM library): local path, remote url and size.
package com.qianfan.qfim.db.dbhelper.model.im.content;

public class QfImageMessageContent {
    private String local_path;
    private String url;
    private int width;
    private int height;

    public QfImageMessageContent(String local_path, String url, int width, int height) {
        this.local_path = local_path;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getLocal_path() {
        return local_path;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
