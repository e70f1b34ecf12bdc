// Stand-in for the maker's share-and-manage dialog (bare package `share`): the title and the entries the builder turned on (refresh, open in browser, copy link); the admin entries are kept as flags, their screens are not part of the stand-in.
package share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;

import java.util.List;

import tc.WebviewBridge;

public class ShareInfo {
    private final Context context;
    private final Builder options;
    private final boolean limited;
    private WebviewBridge webview;
    private ShareDialogCallback callback = new ShareDialogCallback();
    private boolean shareHidden;
    private boolean outOpenHidden;
    private List<CusShareEntity> cusShareList;
    private Dialog dialog;

    private ShareInfo(Builder options, boolean limited) {
        this.context = options.context;
        this.options = options;
        this.limited = limited;
    }

    public static class Builder {
        private final Context context;
        private final int type;
        boolean refresh, browser, copyLink, report, edit, delete, closeReason, essenceReason, pinReason, convertTopic,
                upgradeEssence, moveForum, promote, close;

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder showRefresh(boolean show) { refresh = show; return this; }

        public Builder showBrowser(boolean show) { browser = show; return this; }

        public Builder showCopyLink(boolean show) { copyLink = show; return this; }

        public Builder showReport(boolean show) { report = show; return this; }

        public Builder showEdit(boolean show) { edit = show; return this; }

        public Builder showDelete(boolean show) { delete = show; return this; }

        public Builder showCloseReason(boolean show) { closeReason = show; return this; }

        public Builder showEssenceReason(boolean show) { essenceReason = show; return this; }

        public Builder showPinReason(boolean show) { pinReason = show; return this; }

        public Builder showConvertTopic(boolean show) { convertTopic = show; return this; }

        public Builder showUpgradeEssence(boolean show) { upgradeEssence = show; return this; }

        public Builder showMoveForum(boolean show) { moveForum = show; return this; }

        public Builder showPromote(boolean show) { promote = show; return this; }

        public Builder showClose(boolean show) { close = show; return this; }

        boolean collect, redPacket, hasRedPacket;
        int shareSetting;

        public Builder showCollect(boolean show) { collect = show; return this; }

        public Builder showRedPacket(boolean show) { redPacket = show; return this; }

        public Builder setHasRedPacket(boolean has) { hasRedPacket = has; return this; }

        public Builder setShareSetting(int setting) { shareSetting = setting; return this; }

        public ShareInfo build() {
            return new ShareInfo(this, false);
        }

        /** A dialog for a post under review: sharing only when limited. */
        public ShareInfo buildLimited(boolean limited) {
            return new ShareInfo(this, limited);
        }
    }

    public void setWebview(WebviewBridge webview) {
        this.webview = webview;
    }

    public void bindWebview(WebviewBridge webview) {
        this.webview = webview;
    }

    public void setCallback(ShareDialogCallback callback) {
        this.callback = callback;
    }

    public void setShareHidden(boolean hidden) {
        this.shareHidden = hidden;
    }

    public void setOutOpenHidden(boolean hidden) {
        this.outOpenHidden = hidden;
    }

    public void setCusShareList(List<CusShareEntity> list) {
        this.cusShareList = list;
    }

    public void show(ShareEntity entity, LocalShareEntity local, Bitmap screen) {
        showWithOptions(false, false, entity, local, screen);
    }

    /** Shows the dialog; hideManage leaves out everything but sharing. */
    public void showWithOptions(boolean hideManage, boolean hideCollect, final ShareEntity entity, LocalShareEntity local, Bitmap screen) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(local != null && local.gettTitle() != null ? local.gettTitle() : entity.getTitle());
        box.addView(title);
        if (options.refresh && !hideManage) {
            box.addView(entry("刷新", () -> callback.onRefresh()));
        }
        if (options.browser && !outOpenHidden) {
            box.addView(entry("在浏览器打开", () -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getLink())))));
        }
        if (options.copyLink) {
            box.addView(entry("复制链接", () -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("link", entity.getLink()));
            }));
        }
        dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.show();
    }

    private TextView entry(String text, final Runnable action) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
        return view;
    }

    /** Opens the sheet for the entity (the same dialog as show). */
    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap poster) {
        show(shareEntity, localShareEntity, poster);
    }

    private com.qianfanyun.base.wedgit.share.ShareActionListener shareActionListener;

    /** Told when the user collects, deletes or asks for a poster from the sheet. */
    public void setShareActionListener(com.qianfanyun.base.wedgit.share.ShareActionListener listener) {
        this.shareActionListener = listener;
    }
}
