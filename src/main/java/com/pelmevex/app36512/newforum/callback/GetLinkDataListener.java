/*
 * Declares a single callback, getLink, for requesting link data.
 */
package com.pelmevex.app36512.newforum.callback;

public interface GetLinkDataListener {
    /**
     * 获取链接的数据
     */
    void getLink();
}
