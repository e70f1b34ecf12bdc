// Stand-in for the maker's database model (wangjing dbhelper library): the video of a "pai" post kept for publishing.
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class PublishVideoEntity implements Serializable {
    public Long id;
    public String url;

    public String getUrl() {
        return url;
    }
}
