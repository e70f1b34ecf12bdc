// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.photo;

import com.qianfanyun.base.entity.common.FileResponse;

import java.io.Serializable;

public class FileEntity implements Serializable {

    /** uploadState: 2 once the file is uploaded. type: 0 an image, otherwise a video. */
    private String path;
    private int type;
    private int uploadState;

    private String coverImage;
    private int width;
    private int height;
    private FileResponse fileResponse;
    private FileResponse coverImageResponse;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    public FileResponse getCoverImageResponse() {
        return coverImageResponse;
    }

    public void setCoverImageResponse(FileResponse coverImageResponse) {
        this.coverImageResponse = coverImageResponse;
    }
}
