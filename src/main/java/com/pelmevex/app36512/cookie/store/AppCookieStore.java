/*
 * An eager singleton that rebuilds the cookie list on each call from the current session token, so
 * signing in or out shows on the next request.
 */
package com.pelmevex.app36512.cookie.store;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/**
 * The cookies the app holds for its server: the signed-in session is its one cookie.
 */
public class AppCookieStore {
    private static final AppCookieStore instance = new AppCookieStore();

    public static AppCookieStore getInstance() {
        return instance;
    }

    public List<String> getCookies() {
        List<String> cookies = new ArrayList<>();
        String token = UserSession.getInstance().getToken();
        // A null or empty token gives an empty list; the token "abc" gives the one-element list
        // ["session=abc"].
        if (token != null && !token.isEmpty()) {
            cookies.add("session=" + token);
        }
        return cookies;
    }
}
