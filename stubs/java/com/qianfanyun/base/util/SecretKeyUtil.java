// Stand-in for the maker's request-signing key holder (qianfanyun base library): no key is issued to this build.
package com.qianfanyun.base.util;

public class SecretKeyUtil {

    public static String getSecretKey() {
        return "";
    }
}
