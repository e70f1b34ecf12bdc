/*
 * Builds a small JSON string with the OS name, release and device model, as a new object on each
 * call through the INSTANCE singleton.
 */
package com.pelmevex.app36512.util;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * The common values sent with a home column's request.
 */
public class ValueUtils {
    public static final ValueUtils INSTANCE = new ValueUtils();

    /** The device's system and model, as JSON. */
    public String getCommonParam() {
        JSONObject param = new JSONObject();
        param.put("os", "android");
        param.put("os_version", Build.VERSION.RELEASE);
        param.put("model", Build.MODEL);
        return param.toString();
    }
}
