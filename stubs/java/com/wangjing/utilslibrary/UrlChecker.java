// Stand-in for the maker's address check (wangjing utils library).
package com.wangjing.utilslibrary;

public class UrlChecker {
    public static final UrlChecker INSTANCE = new UrlChecker();

    /** Whether the address is a full http(s) address. */
    public boolean isAbsolute(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Whether the text is a whole number (digits only). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
