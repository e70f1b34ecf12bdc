/*
 * Builds the signed-in user's account requests as parameter maps and hands each one, with the
 * caller's callback, to LegacyCall.enqueue on a LoginApi service from HttpClient. sendSmsCode
 * reads the session token at call time, sendSmsCodeSecondary only forwards to it, and
 * resetPassword sends its password Base64-encoded.
 */
package com.pelmevex.app36512.api;

import android.util.Base64;

import com.pelmevex.app36512.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import api.LoginApi;
import http.HttpClient;
import session.UserSession;

/**
 * The signed-in user's account requests: SMS codes to the account's phone and the password reset.
 */
public class UserApi<T> {

    /** type 3: a code for resetting the password. */
    public void sendSmsCode(int type, String picCode, ResultCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The picture code goes under the key "code" here, while resetPassword sends it as
        // "picCode" and puts the SMS code under "code".
        params.put("code", picCode);
        params.put("sessKey", UserSession.getInstance().getToken());
        LegacyCall.enqueue(HttpClient.getInstance().create(LoginApi.class).requestSmsCode(params), callback);
    }

    /** The same request by the site's second verification mode (the server answers both alike). */
    public void sendSmsCodeSecondary(int type, String picCode, ResultCallback<T> callback) {
        sendSmsCode(type, picCode, callback);
    }

    public void resetPassword(String picCode, String code, String password, ResultCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("picCode", picCode);
        params.put("code", code);
        // NO_WRAP keeps the Base64 on one line; for example the password "abc" goes as "YWJj",
        // with encode set to 1 beside it.
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
        params.put("encode", 1);
        LegacyCall.enqueue(HttpClient.getInstance().create(LoginApi.class).resetPassword(params), callback);
    }
}
