package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareCallback;

/**
 * The share menu of a page. Its actions are chosen once, by the Builder; each opening
 * (setShareData) lists the ones that apply to the page's current state and hands a tap to the
 * page's ShareCallback. Listed: blacklist and remove fan. The share platforms (a share SDK) and
 * the unfollow, remark and manage actions (not in this code base) are not.
 */
public class ShareDialog extends Dialog {
    private final LinearLayout menu;
    private boolean showBlacklist, showRemoveFans;
    private ShareCallback callback;

    private ShareDialog(Context context) {
        super(context);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        setContentView(menu);
    }

    /** Whether the page's user is followed (for the unfollow action, which is not listed). */
    public void setFollowed(boolean followed) {
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /** Opens the menu for the page: what it shares and its local state (blacklist, names). */
    public void setShareData(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        menu.removeAllViews();
        if (showBlacklist) {
            boolean inBlacklist = localShareEntity.isInBlacklist();
            addAction(inBlacklist ? "移出黑名单" : "加入黑名单", () -> {
                if (inBlacklist) callback.onRemoveBlacklist(); else callback.onAddBlacklist();
            });
        }
        if (showRemoveFans) {
            addAction("移除粉丝", () -> callback.onRemoveFans());
        }
        show();
    }

    /** Opens the menu for what is shared (the board page's call). */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        setShareData(shareEntity, localShareEntity, screenshot);
    }

    private void addAction(String text, Runnable action) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(v -> {
            dismiss();
            if (callback != null) action.run();
        });
        menu.addView(row);
    }

    public static class Builder {
        private final ShareDialog dialog;

        /** type: what is shared (2: a home page). */
        public Builder(Context context, int type) {
            dialog = new ShareDialog(context);
        }

        public Builder setShowBlacklist(boolean show) {
            dialog.showBlacklist = show;
            return this;
        }

        public Builder setShowUnfollow(boolean show) {
            return this;
        }

        public Builder setShowRemark(boolean show) {
            return this;
        }

        public Builder setShowManage(boolean show) {
            return this;
        }

        public Builder setShowRemoveFans(boolean show) {
            dialog.showRemoveFans = show;
            return this;
        }

        public Builder setShowShare(boolean show) {
            return this;
        }

        public ShareDialog build() {
            return dialog;
        }
    }
}
