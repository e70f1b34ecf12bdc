// Stand-in for the X5 (Tencent TBS) chrome client: only its file-chooser parameters are named by the app.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();
    }
}
