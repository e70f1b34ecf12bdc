// Stand-in for the X5 (Tencent TBS) certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();
}
