// Stand-in for the maker's database model (wangjing dbhelper library): a "pai" post kept for publishing; video is its PublishVideoEntity's id.
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class Pai_PublishEntity implements Serializable {
    public Long id;
    public Long video;

    public Long getVideo() {
        return video;
    }

    /** The publishing user. */
    public Integer uid;
    /** The post's text. */
    public String content;
    /** 1 waiting, 2 uploading, 4 failed. */
    public Integer state;

    public int getState() {
        return state == null ? 0 : state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The post's video (a to-one relation by video id), or null. */
    public PublishVideoEntity getPublishVideoEntity() {
        return video == null ? null : database.DaoSession.getPublishVideoDao().load(video);
    }
}
