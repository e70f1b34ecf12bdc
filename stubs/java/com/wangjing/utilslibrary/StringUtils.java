// Stand-in for the maker's string helper (wangjing utils library).
package com.wangjing.utilslibrary;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
