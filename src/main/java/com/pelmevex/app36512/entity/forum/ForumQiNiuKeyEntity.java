/*
 * Plain mutable record in which every field is an int or a String with its own getter and setter.
 * The ints default to 0, so a record whose type was never set reads as a picture.
 */
package com.pelmevex.app36512.entity.forum;

import java.io.Serializable;

/**
 * One picture or video of a post block: its path (a local path before the upload, the storage key
 * after it), its size, its type (0 picture, 1 video) and the block it belongs to.
 */
public class ForumQiNiuKeyEntity implements Serializable {
    private String url;
    private int width;
    private int height;
    /**
     * Only 0 and 1 have a meaning; this class accepts any int.
     */
    private int type;
    private int position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
