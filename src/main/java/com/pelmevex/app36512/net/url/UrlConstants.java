package com.pelmevex.app36512.net.url;

/**
 * Paths of the server the older screens use.
 */
public class UrlConstants {
    /** The picture code of the signed-in user's session. */
    public static final String URL_PIC_CODE = "user/pic-code";
}
