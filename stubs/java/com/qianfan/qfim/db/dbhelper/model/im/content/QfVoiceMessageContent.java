// Stand-in for the maker's IM voice message body (qianfan IM library): file, length and whether it was heard.
package com.qianfan.qfim.db.dbhelper.model.im.content;

public class QfVoiceMessageContent {
    private String local_path;
    private String url;
    private int length;
    private boolean listened;

    public QfVoiceMessageContent(String local_path, String url, int length) {
        this.local_path = local_path;
        this.url = url;
        this.length = length;
    }

    public String getLocal_path() {
        return local_path;
    }

    public String getUrl() {
        return url;
    }

    public int getLength() {
        return length;
    }

    public boolean getListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    private int download_status;

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }
}
