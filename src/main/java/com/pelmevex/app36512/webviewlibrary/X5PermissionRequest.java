/*
 * Adapts an X5 web view PermissionRequest to PermissionRequestHelper.Request, so the helper can
 * read, grant or deny it without the X5 type; every call is forwarded unchanged to the wrapped
 * request.
 */
package com.pelmevex.app36512.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/**
 * A permission request of the X5 web view.
 */
public class X5PermissionRequest implements PermissionRequestHelper.Request {
    private final PermissionRequest request;

    public X5PermissionRequest(PermissionRequest request) {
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
