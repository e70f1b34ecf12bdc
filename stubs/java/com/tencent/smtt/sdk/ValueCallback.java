// Stand-in for the X5 (Tencent TBS) value callback: the answer of an X5 script run.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
