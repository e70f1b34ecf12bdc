// Stand-in for the X5 (Tencent TBS) certificate error answer.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
