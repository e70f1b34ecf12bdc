/*
 * Reads the "verify_mode" preference, which is 0 when it has never been stored.
 */
package com.pelmevex.app36512.util;

import preference.PreferenceHelper;

/**
 * The site's SMS verification mode: 0 the usual one, anything else the second one.
 */
public class VerifyModeUtil {

    public static int getVerifyMode() {
        return PreferenceHelper.getInstance().getInt("verify_mode", 0);
    }
}
