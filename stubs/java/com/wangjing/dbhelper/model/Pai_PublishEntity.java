// Stand-in for the maker's database model (wangjing dbhelper library): a "pai" post kept for publishing; video is its PublishVideoEntity's id.
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class Pai_PublishEntity implements Serializable {
    public Long id;
    public Long video;

    public Long getVideo() {
        return video;
    }
}
