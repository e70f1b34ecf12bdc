// Stand-in for the X5 (Tencent TBS) chrome client interface: its full-screen view callback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
