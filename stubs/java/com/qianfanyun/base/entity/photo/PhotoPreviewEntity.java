// Stand-in for the maker's photo-preview entity (qianfanyun base library): one picture to preview.
package com.qianfanyun.base.entity.photo;

public class PhotoPreviewEntity {
    public String src;
}
