// Stand-in for the maker's IM video message body (qianfan IM library).
package com.qianfan.qfim.db.dbhelper.model.im.content;

public class QfVideoMessageContent {
    private String local_path;
    private String url;
    private String cover;
    private int width;
    private int height;
    private int duration;

    public QfVideoMessageContent(String local_path, String url, String cover, int width, int height, int duration) {
        this.local_path = local_path;
        this.url = url;
        this.cover = cover;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getLocal_path() {
        return local_path;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    private String local_cover;

    public String getLocal_cover() {
        return local_cover;
    }

    public void setLocal_cover(String local_cover) {
        this.local_cover = local_cover;
    }

    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
