/*
 * Asks the server, with the current session token, whether a picture code is required, and
 * delivers the answer to the caller's callback through LegacyCall.enqueue.
 */
package com.pelmevex.app36512.api;

import com.pelmevex.app36512.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import api.LoginApi;
import http.HttpClient;
import session.UserSession;

/**
 * Whether the signed-in user's requests need a picture code first (the answer's data.open is 1).
 */
public class VerifyCodeApi<T> {

    public void getVerifyCodeSetting(ResultCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", UserSession.getInstance().getToken());
        LegacyCall.enqueue(HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(params), callback);
    }
}
