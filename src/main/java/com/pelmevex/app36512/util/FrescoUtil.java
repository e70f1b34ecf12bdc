package com.pelmevex.app36512.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows pictures in image views.
 */
public class FrescoUtil {

    public static void loadImage(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }
}
