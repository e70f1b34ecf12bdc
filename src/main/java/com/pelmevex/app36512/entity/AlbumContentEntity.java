/*
 * Carries a content string, an integer side_id and a direct string, all set together by the
 * constructor and changeable afterwards through plain setters.
 */
package com.pelmevex.app36512.entity;

public class AlbumContentEntity {
    private String content;
    private int side_id;
    private String direct;

    /**
     * This is the only constructor, so every instance must be built with all three values at once.
     */
    public AlbumContentEntity(String content, int side_id, String direct) {
        this.content = content;
        this.side_id = side_id;
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public String getDirect() {
        return direct;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }
}
