// Stand-in for the maker's number helper (qianfanyun base library).
package com.qianfanyun.base.util;

public class NumericUtils {

    /** Whether the text is digits only (an empty text is). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]*");
    }
}
