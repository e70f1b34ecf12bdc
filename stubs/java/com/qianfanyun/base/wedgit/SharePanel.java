// Stand-in for the maker's bottom share panel (qianfanyun base library): the share sheet of a post (the share dialog stands in for it).
package com.qianfanyun.base.wedgit;

import android.content.Context;

import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

import share.ShareInfo;

public class SharePanel {
    private final ShareInfo dialog;

    /** type 1: a forwarded post, 2: a post of its own. */
    public SharePanel(Context context, int type) {
        dialog = new ShareInfo.Builder(context, type).showCopyLink(true).build();
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, PaiNewDetailEntity post, PaiNewDetailEntity.Retweet retweet) {
        dialog.show(shareEntity, localShareEntity, null);
    }
}
