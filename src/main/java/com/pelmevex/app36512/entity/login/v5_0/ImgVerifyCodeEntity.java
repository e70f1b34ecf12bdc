/*
 * Mutable holder for the image-captcha reply. open is a primitive int, so it reads 0 when the
 * field is absent, meaning no captcha is needed. A captcha picture and its sessKey arrive together
 * and belong together.
 */
package com.pelmevex.app36512.entity.login.v5_0;

/**
 * The server's image-captcha answer: open 1 when a captcha is needed, the picture (base64 JPEG) and
 * the session key it belongs to.
 */
public class ImgVerifyCodeEntity {
    private int open;
    private String captcha;
    private String sessKey;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }
}
