// Stand-in for the maker's database model (wangjing dbhelper library): an image of a draft, keyed by the draft's id.
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class ImageEntity implements Serializable {
    public Long id;
    public Long pid;
    public String path;
}
