/*
 * Holds share data set by setShareData and, on every show call, builds a new dialog in code: a
 * vertical box with the share title above the image URL shown as plain text.
 */
package com.pelmevex.app36512.wedgit.postview;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The share poster of a post: the poster page's address and the post's title.
 */
public class NewSharePosterView {
    private String imageUrl;
    private ShareEntity shareEntity;
    private boolean styleTwo;

    public void setShareData(String imageUrl, ShareEntity shareEntity, boolean styleTwo) {
        this.imageUrl = imageUrl;
        this.shareEntity = shareEntity;
        this.styleTwo = styleTwo;
    }

    public void show(Activity activity) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        // A null ShareEntity gives an empty title rather than failing; setShareData should still
        // run first so the URL line has something to show.
        title.setText(shareEntity == null ? "" : shareEntity.getTitle());
        TextView poster = new TextView(activity);
        poster.setText(imageUrl);
        box.addView(title);
        box.addView(poster);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(box);
        dialog.show();
    }
}
