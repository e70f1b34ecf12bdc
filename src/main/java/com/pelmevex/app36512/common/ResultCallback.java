/*
 * The callback shape for EntityLoader requests: only onError must be written, and onBefore,
 * onSuccess and onAfter do nothing unless a subclass overrides them.
 */
package com.pelmevex.app36512.common;

import com.squareup.okhttp.Request;

/**
 * The answer of an EntityLoader request, on the main thread: onBefore as the request goes out,
 * then the parsed entity (whatever its ret) or the error when no answer could be read, then
 * onAfter.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    /** code: the HTTP status, or -1 when no answer came. */
    public abstract void onError(Request request, Exception e, int code);

    public void onSuccess(T entity) {
    }

    public void onAfter() {
    }
}
