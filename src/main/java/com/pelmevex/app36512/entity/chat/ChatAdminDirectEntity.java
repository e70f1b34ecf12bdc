/*
 * Pairs the label shown for a link with the URL it opens; both are plain strings with no default,
 * so either may be null.
 */
package com.pelmevex.app36512.entity.chat;

/**
 * 系统消息里的跳转链接.
 */
public class ChatAdminDirectEntity {
    private String redirect_name;
    private String redirct_url;

    public String getRedirect_name() {
        return redirect_name;
    }

    public void setRedirect_name(String redirect_name) {
        this.redirect_name = redirect_name;
    }

    public String getRedirct_url() {
        return redirct_url;
    }

    public void setRedirct_url(String redirct_url) {
        this.redirct_url = redirct_url;
    }
}
