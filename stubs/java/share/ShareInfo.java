// Stand-in for the maker's share-and-manage dialog (bare package `share`): the title, the share entries (the system's share sheet and the page's own entries, unless the page hid them), open in browser, poster, and the entries the builder turned on in the app's action row (ShareManagerAdapter), whose results go to the caller's callbacks; the admin entries whose screens are in no file are kept as flags.
package share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.share.adapter.ShareManagerAdapter;

import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;

import java.util.ArrayList;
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
    private com.qianfanyun.base.wedgit.share.ShareActionListener shareActionListener;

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
        if (!shareHidden) {
            box.addView(entry(context.getString(R.string.share_to), () -> context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, entity.getTitle() + " " + entity.getLink()), context.getString(R.string.share_to)))));
            if (cusShareList != null) {
                for (final CusShareEntity cus : cusShareList) {
                    box.addView(entry(cus.getTitle(), () -> {
                        if (webview != null) webview.callJs("javascript:" + cus.getFunctionName() + "()");
                    }));
                }
            }
        }
        if (options.browser && !outOpenHidden) {
            box.addView(entry("在浏览器打开", () -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getLink())))));
        }
        if (entity.getShowPoster() == 1 && shareActionListener != null) {
            box.addView(entry("生成海报", () -> shareActionListener.onPoster()));
        }
        List<Integer> types = new ArrayList<>();
        if (options.refresh && !hideManage) types.add(1);
        if (options.copyLink) types.add(2);
        if (!hideManage) {
            // a post's sheet offers collect unless the page hides it
            if ((options.collect || options.type == 0) && !hideCollect) types.add(7);
            if (options.redPacket) types.add(5);
            if (options.hasRedPacket) types.add(6);
            if (options.report) types.add(9);
            if (options.edit) types.add(15);
            if (options.delete) types.add(4);
            if (options.type == 0) types.add(14);
        }
        RecyclerView actionRow = new RecyclerView(context);
        actionRow.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ShareManagerAdapter actions = new ShareManagerAdapter(context, handler, types);
        actions.setShareEntity(local);
        actionRow.setAdapter(actions);
        box.addView(actionRow);
        dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.show();
    }

    /** The action row's messages: 1 refresh, 4 deleted, 7 collected (arg1 1) or not, 14 jump to a page, 999 close. */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 7 && dialog != null) dialog.dismiss();
        switch (msg.what) {
            case 1:
                callback.onRefresh();
                break;
            case 4:
                if (shareActionListener != null) shareActionListener.onDelete();
                callback.onClosePage();
                break;
            case 7:
                callback.onCollectChanged(msg.arg1);
                if (shareActionListener != null) shareActionListener.onCollectChanged(msg.arg1);
                break;
            case 14:
                callback.onJumpPage();
                break;
            default:
                break;
        }
        return true;
    });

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

    /** Told when the user collects, deletes or asks for a poster from the sheet. */
    public void setShareActionListener(com.qianfanyun.base.wedgit.share.ShareActionListener listener) {
        this.shareActionListener = listener;
    }
}
