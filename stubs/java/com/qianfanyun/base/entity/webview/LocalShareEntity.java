// Stand-in for the maker's data bean (qianfanyun base library): the in-app actions of a share sheet (copy link, ...).
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class LocalShareEntity implements Serializable {
    private final String url;
    private final String appLink;

    public LocalShareEntity(String url, String appLink) {
        this.url = url;
        this.appLink = appLink;
    }

    public String getUrl() {
        return url;
    }
}
