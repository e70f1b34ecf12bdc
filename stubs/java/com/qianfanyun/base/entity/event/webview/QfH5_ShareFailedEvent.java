// Stand-in for the maker's "share failed" event.
package com.qianfanyun.base.entity.event.webview;

public class QfH5_ShareFailedEvent {
    private String failedReason;

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
