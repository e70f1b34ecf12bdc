// Stand-in for the maker's "share failed" event.
package com.qianfanyun.base.entity.event.webview;

public class QfH5_ShareFailedEvent {
    private String failedReason;

    public String getFailedReason() {
        return failedReason;
    }
}
