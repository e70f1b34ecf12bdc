// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

public class FileEntity implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }
}
