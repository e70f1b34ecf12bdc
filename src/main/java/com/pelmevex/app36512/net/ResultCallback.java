/*
 * A base callback with empty default hooks for the start, the end and the success of a request;
 * only onError must be implemented.
 */
package com.pelmevex.app36512.net;

import okhttp3.Request;

/**
 * The answer of one request of the older API classes: onBefore, then onSuccess (any ret; the caller
 * reads it) or onError, then onAfter; all on the main thread.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /** status: the HTTP status, or -1 when no answer came. */
    public abstract void onError(Request request, Exception e, int status);

    public void onSuccess(T result) {
    }
}
