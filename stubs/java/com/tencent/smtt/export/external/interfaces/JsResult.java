// Stand-in for the X5 (Tencent TBS) answer to a page's alert.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
