// Stand-in for the maker's database model (wangjing dbhelper library): an image of a "pai" post kept for publishing, keyed by that post's id.
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class ImagePathEntity implements Serializable {
    public Long id;
    public Long paiPublish;
    public String path;
}
