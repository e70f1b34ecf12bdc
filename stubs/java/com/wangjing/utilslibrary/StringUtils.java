// Stand-in for the maker's string helper (wangjing utils library).
package com.wangjing.utilslibrary;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** A password of 6 to 16 characters that is neither digits only nor letters only. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16
                && !password.matches("[0-9]+") && !password.matches("[a-zA-Z]+");
    }
}
