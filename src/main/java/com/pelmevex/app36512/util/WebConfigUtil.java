/*
 * Builds a new map of two strings for web pages: the base URL from AppCache as "host" and the
 * site_domain resource as "site_domain".
 */
package com.pelmevex.app36512.util;

import com.pelmevex.app36512.R;
import com.wangjing.utilslibrary.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

import cache.AppCache;

/**
 * The settings the app's web views hand to their pages.
 */
public class WebConfigUtil {
    public static Map<String, String> getConfig() {
        Map<String, String> config = new HashMap<>();
        config.put("host", AppCache.getInstance().getBaseUrl());
        config.put("site_domain", ConfigUtil.getString(R.string.site_domain));
        return config;
    }
}
