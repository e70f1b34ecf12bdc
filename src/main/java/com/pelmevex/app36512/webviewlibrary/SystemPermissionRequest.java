/*
 * Adapts android.webkit.PermissionRequest to PermissionRequestHelper.Request by passing each call
 * straight through to the wrapped request.
 */
package com.pelmevex.app36512.webviewlibrary;

import android.webkit.PermissionRequest;

/**
 * A permission request of the system web view.
 */
public class SystemPermissionRequest implements PermissionRequestHelper.Request {
    private final PermissionRequest request;

    public SystemPermissionRequest(PermissionRequest request) {
        // Holds the one platform request for its whole life; grant and deny both act on it.
        this.request = request;
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }

    @Override
    public void grant(String[] resources) {
        request.grant(resources);
    }

    @Override
    public void deny() {
        request.deny();
    }
}
