/*
 * Validates phone numbers by country prefix, treating a missing prefix as China.
 */
package com.pelmevex.app36512.util;

/**
 * Phone number rules by country prefix: mainland China (+86) numbers are 11 digits starting with 1;
 * other countries' numbers are 5 to 15 digits.
 */
public class PhoneNumberUtils {
    public static final String DEFAULT_PREFIX = "+86";

    private static boolean isChina(String prefix) {
        // "+86", "86" and " +86 " all count as China once plus signs are removed and the rest is
        // trimmed; a null or empty prefix does too.
        return prefix == null || prefix.isEmpty() || "86".equals(prefix.replace("+", "").trim());
    }

    /** The longest number the prefix's country has. */
    public static int getMaxLength(String prefix) {
        return isChina(prefix) ? 11 : 15;
    }

    public static boolean isValidNumber(String prefix, String phone) {
        if (phone == null) {
            return false;
        }
        if (isChina(prefix)) {
            return phone.matches("1[0-9]{10}");
        }
        // Digits only: "+4412345" fails because of the plus sign.
        return phone.matches("[0-9]{5,15}");
    }
}
