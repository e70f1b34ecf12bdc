/*
 * Runs the like list request through LegacyCall, which delivers results on the main thread and
 * reports non-zero ret codes.
 */
package com.pelmevex.app36512.api;

import com.pelmevex.app36512.net.ResultCallback;

import api.MeetService;
import http.HttpClient;

/**
 * The dating like lists' requests for the older API classes.
 */
public class ApiRequest2<T> {

    /** type 0: who like me, 1: whom I like, 2: who like each other; page from 1. */
    public void getLikeList(int type, int page, ResultCallback<T> callback) {
        LegacyCall.enqueue(HttpClient.getInstance().create(MeetService.class).getLikeList(type, page), callback);
    }
}
