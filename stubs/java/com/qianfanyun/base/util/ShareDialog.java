// Stand-in for the maker's share-to-platform helper (qianfanyun base library): the platform SDKs (WeChat, QQ, Weibo) are not on this device, so nothing is sent.
package com.qianfanyun.base.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app36512.entity.WxParams;

public class ShareDialog {
    private final Context context;
    private final String title;
    private final String link;
    private Bitmap bitmap;

    public ShareDialog(Context context, FragmentManager fragmentManager, String tid, String title, String link, String content,
                       String image, int redPacketStatus, int shareType, WxParams wxParams, String from) {
        this.context = context;
        this.title = title;
        this.link = link;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void shareToWeChat() {
    }

    public void shareToWeChatMoments() {
    }

    public void shareToQQ() {
    }

    public void shareToSina() {
    }

    public void shareToQZone() {
    }
}
