package com.pelmevex.app36512.util;

/**
 * Process-wide runtime flags.
 */
public class AppRuntime {
    /** Reset to 0 each time a screen comes to the front. */
    public static int sessionFlag = 0;
}
