/*
 * Shows a one-row dialog whose text view, when tapped, closes the dialog and hands the image URL
 * to ImageSaveUtil, then reports the result with a toast. setPostInfo only stores the post fields.
 * showImage builds new content on each call, so one dialog can be shown again for another image.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.util.ImageSaveUtil;

/**
 * The long-press menu of an image in a post: save the image.
 */
public class CopyDialog extends Dialog {
    private String tid;
    private String postKey;
    private int type;

    public CopyDialog(Context context) {
        super(context);
    }

    /** The post the images belong to. */
    public void setPostInfo(String tid, String postKey, int type) {
        this.tid = tid;
        this.postKey = postKey;
        this.type = type;
    }

    public void showImage(final String url) {
        TextView save = new TextView(getContext());
        save.setText("保存图片");
        // The listener captures the url of this showImage call, so a tap always saves the image
        // the dialog was last shown for.
        save.setOnClickListener(v -> {
            dismiss();
            ImageSaveUtil.save(url, new ImageSaveUtil.ImageSaveCallback() {
                @Override
                public void onSuccess(String path) {
                    Toast.makeText(getContext(), "图片保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String message) {
                    // The error text from ImageSaveUtil is shown as it is.
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        });
        setContentView(save);
        show();
    }
}
