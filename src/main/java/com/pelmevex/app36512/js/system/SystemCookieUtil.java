/*
 * Decides which hosts count as the app's own and writes the signed-in user's uid cookie into the
 * shared WebView cookie store for them. getAllowDomains rebuilds the list on every call,
 * isAllowedHost matches a host against it, and syncBBSCookie runs that check before it sets and
 * flushes the cookie. removeCookie clears the whole store.
 */
package com.pelmevex.app36512.js.system;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.pelmevex.app36512.R;
import com.wangjing.utilslibrary.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

import cache.AppCache;
import session.UserSession;

/**
 * The sign-in cookie of the app's own domains for the system web view: the site's domain and
 * the server's host.
 */
public class SystemCookieUtil {

    /** The domains that get the cookie. */
    public static List<String> getAllowDomains() {
        // The list is built fresh each time, so a changed base URL counts on the next call; a base
        // URL that Uri gives no host for adds nothing.
        List<String> domains = new ArrayList<>();
        String site = ConfigUtil.getString(R.string.site_domain);
        if (!TextUtils.isEmpty(site)) domains.add(site);
        String host = Uri.parse(AppCache.getInstance().getBaseUrl()).getHost();
        if (!TextUtils.isEmpty(host)) domains.add(host);
        return domains;
    }

    public static boolean getAllowdomainsIsEmpty() {
        return getAllowDomains().isEmpty();
    }

    public static boolean isAllowedHost(String host) {
        if (TextUtils.isEmpty(host)) return false;
        for (String domain : getAllowDomains()) {
            // A leading dot is dropped, so ".example.com" and "example.com" match the same hosts:
            // "bbs.example.com" passes, while "badexample.com" fails because the suffix must
            // follow a dot.
            String bare = domain.startsWith(".") ? domain.substring(1) : domain;
            if (host.equals(bare) || host.endsWith("." + bare)) return true;
        }
        return false;
    }

    /** Sets the signed-in user's cookie for an address or a domain (".example.com") of the app. */
    public static void syncBBSCookie(Context context, String urlOrDomain) {
        String host = urlOrDomain.contains("://") ? Uri.parse(urlOrDomain).getHost() : urlOrDomain;
        // A URL that Uri gives no host for yields null and is rejected here, which also keeps null
        // away from the startsWith call below.
        if (!isAllowedHost(host != null && host.startsWith(".") ? host.substring(1) : host)) return;
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        String url = urlOrDomain.contains("://") ? urlOrDomain : "http://" + (host.startsWith(".") ? host.substring(1) : host);
        cookies.setCookie(url, "uid=" + UserSession.getInstance().getUid());
        cookies.flush();
    }

    /** Drops every cookie, so web pages ask the server for the user's data again. */
    public static void removeCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
