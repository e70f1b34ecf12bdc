// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

public class FileEntity implements Serializable {

    /** uploadState: 2 once the file is uploaded. type: 0 an image, otherwise a video. */
    private String path;
    private int type;
    private int uploadState;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
}
