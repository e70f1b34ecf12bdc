// Stand-in for the maker's base-library start-up (qianfanyun base library): marks the library ready.
package com.qianfanyun.base.util;

public class CommonInit {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
