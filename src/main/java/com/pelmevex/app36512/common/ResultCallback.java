package com.pelmevex.app36512.common;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer of an EntityLoader request, on the main thread: the parsed entity (whatever its ret),
 * or the error when no answer could be read.
 */
public abstract class ResultCallback<T> {

    /** code: the HTTP status, or -1 when no answer came. */
    public abstract void onError(Request request, Exception e, int code);

    public void onSuccess(T entity) {
    }

    /** The entity type, as the subclass names it. */
    public Type entityType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
