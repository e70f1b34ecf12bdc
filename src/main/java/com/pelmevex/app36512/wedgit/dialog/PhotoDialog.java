/*
 * A dialog with a single cancel row that serves as a web page's file chooser. It keeps the chooser
 * callback from either the platform WebView or the Tencent X5 web view. Whenever it is dismissed,
 * it answers the kept callback with null, meaning no file, and then forgets it. A setter must be
 * called before the dialog closes, or that page's chooser gets no answer from this dialog.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

/**
 * The file chooser of a page's upload field. Picking needs the device's gallery or camera, which
 * this build does not reach; closing the dialog answers the page with no file.
 */
public class PhotoDialog extends Dialog {
    private ValueCallback<Uri[]> filePathCallback;
    private com.tencent.smtt.sdk.ValueCallback<Uri[]> x5FilePathCallback;

    public PhotoDialog(Context context) {
        super(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        setContentView(cancel);
        // Every way of closing ends here: the cancel row, the back key or any other dismiss()
        // call.
        setOnDismissListener(d -> answer(null));
    }

    public void setFilePathCallback(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        this.filePathCallback = callback;
    }

    public void setX5FilePathCallback(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback,
                                      com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        this.x5FilePathCallback = callback;
    }

    private void answer(Uri[] files) {
        // each chooser is answered once
        if (filePathCallback != null) filePathCallback.onReceiveValue(files);
        // When both callbacks were set, both get the same value.
        if (x5FilePathCallback != null) x5FilePathCallback.onReceiveValue(files);
        filePathCallback = null;
        x5FilePathCallback = null;
    }
}
