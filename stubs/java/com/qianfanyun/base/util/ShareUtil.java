// Stand-in for the maker's system share (qianfanyun base library): the Android share sheet with the title and link.
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.entity.webview.ShareEntity;

public class ShareUtil {
    public static void share(Context context, ShareEntity entity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, entity.getTitle())
                .putExtra(Intent.EXTRA_TEXT, entity.getTitle() + " " + entity.getImageUrl());
        context.startActivity(Intent.createChooser(send, entity.getTitle()));
    }
}
