/*
 * Three nullable fields with getters and setters; show_close is a boxed Integer, so compare it
 * with equals, because unboxing a missing value throws.
 */
package com.pelmevex.app36512.entity.home;

import java.io.Serializable;

/** The dating notice module (type 2108): its icon, its text and whether it may be closed (show_close 1). */
public class DatingAnnouncementEntity implements Serializable {
    private String icon;
    private String content;
    private Integer show_close;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getShow_close() {
        return show_close;
    }

    public void setShow_close(Integer show_close) {
        this.show_close = show_close;
    }
}
