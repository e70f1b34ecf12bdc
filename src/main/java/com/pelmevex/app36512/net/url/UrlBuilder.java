/*
 * Joins the cached base URL and a path, adding a slash only when the base lacks a trailing one.
 */
package com.pelmevex.app36512.net.url;

import cache.AppCache;

/**
 * The full address of a path of the server.
 */
public class UrlBuilder {

    public static String build(String path) {
        String base = AppCache.getInstance().getBaseUrl();
        return base.endsWith("/") ? base + path : base + "/" + path;
    }
}
