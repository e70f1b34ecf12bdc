/*
 * The Builder fixes the page type and which actions may appear. setShareData, or show, rebuilds
 * the text rows from those flags and from the current follow and blacklist state. It then gives a
 * new ShareManagerAdapter a list of numeric action codes for the horizontal row, and shows the
 * dialog. Text rows close the dialog before they act. Follow and unfollow call the server and, on
 * success, update followed and post a FollowEvent. Blacklist and fan removal go to the
 * ShareCallback. The adapter reports back through the main-thread handler, whose codes close the
 * dialog and sometimes call that same callback.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.share.adapter.ShareManagerAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareCallback;

import java.util.ArrayList;
import java.util.List;

import api.ProfileApi;
import callback.ApiCallback;
import event.FollowEvent;
import http.HttpClient;
import retrofit2.Call;

/**
 * The share menu of a page. Its actions are chosen once, by the Builder; each opening
 * (setShareData) lists the ones that apply to the page's current state. Its own rows: share,
 * unfollow, blacklist and remove fan (the last two handed to the page's ShareCallback); under
 * them the action row (ShareManagerAdapter): a user's remark name and manage page, a board's copy
 * link and collect. The share platforms (a share SDK) are not listed; share hands the link to the
 * system's share sheet.
 */
public class ShareDialog extends Dialog {
    private final LinearLayout menu;
    private final RecyclerView actionRow;
    private final int type;
    /**
     * Only the Builder writes these flags, so they stay fixed once build has returned.
     */
    private boolean showBlacklist, showRemoveFans, showUnfollow, showRemark, showManage, showShare, showReport, showFollow;
    /**
     * Starts as the value passed to setShowUnfollow, may be overwritten by setFollowed, and flips
     * after a successful follow call. A reopened menu therefore lists follow or unfollow to match.
     */
    private boolean followed;
    /** Whether the blacklist entry can be tapped (not again after the user was added). */
    private boolean blacklistEnabled = true;
    private ShareCallback callback;
    private ShareManagerAdapter actions;
    /** The action row's messages: 999 closes the menu, 10/11/20 go to the page. */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case 10:
                dismiss();
                if (callback != null) callback.onAddBlacklist();
                break;
            case 11:
                dismiss();
                if (callback != null) callback.onRemoveBlacklist();
                break;
            case 20:
                dismiss();
                if (callback != null) callback.onRemoveFans();
                break;
            case 4:
            case 999:
                dismiss();
                break;
            default:
                break;
        }
        return true;
    });

    /**
     * Private, so instances come only from Builder. The content is a vertical column: the text
     * rows first, then the horizontal action row.
     */
    private ShareDialog(Context context, int type) {
        super(context);
        this.type = type;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        content.addView(menu);
        actionRow = new RecyclerView(context);
        actionRow.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        content.addView(actionRow);
        setContentView(content);
    }

    /** Whether the page's user is followed (the unfollow action shows only then). */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setBlacklistEnabled(boolean enabled) {
        this.blacklistEnabled = enabled;
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /** Opens the menu for the page: what it shares and its local state (blacklist, names). */
    public void setShareData(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        // Rows are rebuilt on every opening, so the flags and state read now decide what is
        // listed. For example, showUnfollow and showFollow both true with followed true list only
        // the unfollow row.
        menu.removeAllViews();
        if (showShare) {
            addAction(getContext().getString(R.string.share_to), () -> share(shareEntity));
        }
        if (showUnfollow && followed) {
            // The entity's tid is what gets sent as the uid of the follow call.
            addAction(getContext().getString(R.string.share_unfollow), () -> follow(localShareEntity.getTid(), 0));
        }
        if (showFollow && !followed) {
            addAction("关注", () -> follow(localShareEntity.getTid(), 1));
        }
        if (showBlacklist) {
            // Read once here, so the row's label and the callback it calls stay consistent even if
            // the entity changes before the tap.
            boolean inBlacklist = localShareEntity.isInBlacklist();
            addAction(inBlacklist ? "移出黑名单" : "加入黑名单", () -> {
                if (callback == null) return;
                if (inBlacklist) callback.onRemoveBlacklist(); else callback.onAddBlacklist();
            }).setEnabled(blacklistEnabled);
        }
        if (showRemoveFans) {
            addAction("移除粉丝", () -> {
                if (callback != null) callback.onRemoveFans();
            });
        }
        // Action codes for the row, in display order, and a board (type 6) always gets 2 and 7
        // first. For example, a board with only showManage gives [2, 7, 3], and a home page (type
        // 2) with showRemark and showReport gives [8, 9].
        List<Integer> types = new ArrayList<>();
        if (type == 6) {
            types.add(2);
            types.add(7);
        }
        if (showRemark) {
            types.add(8);
        }
        if (showManage) {
            types.add(3);
        }
        if (showReport) {
            types.add(9);
        }
        // A new adapter on each opening keeps the row in step with the codes above. It receives
        // the handler to send its messages back.
        actions = new ShareManagerAdapter(getContext(), handler, types);
        actions.setShareEntity(localShareEntity);
        actionRow.setAdapter(actions);
        show();
    }

    /** Opens the menu for what is shared (the board page's call). */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        // Does exactly what setShareData does, under the name the board page calls.
        setShareData(shareEntity, localShareEntity, screenshot);
    }

    private void share(ShareEntity shareEntity) {
        // Plain-text share: the subject is the title, and the body is the title, a space and the
        // link. createChooser makes the system show its picker every time.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareEntity.getTitle())
                .putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + " " + shareEntity.getLink());
        getContext().startActivity(Intent.createChooser(send, getContext().getString(R.string.share_to)));
    }

    /** Follows (status 1) or unfollows (0) the user on the server; the page learns it by the FollowEvent. */
    private void follow(String uid, int status) {
        // Captured now, so the toasts in the later network callbacks still have a context.
        Context context = getContext();
        HttpClient.getInstance().create(ProfileApi.class).follow(uid, status).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                // Only success changes followed. The row tap has already closed the menu, so the
                // change shows the next time it is opened.
                followed = status == 1;
                Toast.makeText(context, status == 1 ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(new FollowEvent(uid, status, true));
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                // For a non-success return, the server's own text is shown.
                Toast.makeText(context, data.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorType) {
                Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each row dismisses before running its action and is appended in call order, so rows appear
     * in the order setShareData adds them. The row is returned so the caller can adjust it, as the
     * blacklist row does with setEnabled.
     */
    private TextView addAction(String text, Runnable action) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        menu.addView(row);
        return row;
    }

    /**
     * Writes its flags straight onto the one dialog it created, and build returns that same
     * instance every time it is called.
     */
    public static class Builder {
        private final ShareDialog dialog;

        /** type: what is shared (2: a home page, 6: a board). */
        public Builder(Context context, int type) {
            dialog = new ShareDialog(context, type);
        }

        public Builder setShowBlacklist(boolean show) {
            dialog.showBlacklist = show;
            return this;
        }

        /** The unfollow action, while the user is followed; the builder's state is followed. */
        public Builder setShowUnfollow(boolean show) {
            dialog.showUnfollow = show;
            // Also sets followed, so a later setFollowed call overrides it.
            dialog.followed = show;
            return this;
        }

        public Builder setShowRemark(boolean show) {
            dialog.showRemark = show;
            return this;
        }

        public Builder setShowManage(boolean show) {
            dialog.showManage = show;
            return this;
        }

        public Builder setShowRemoveFans(boolean show) {
            dialog.showRemoveFans = show;
            return this;
        }

        public Builder setShowReport(boolean show) {
            dialog.showReport = show;
            return this;
        }

        public Builder setShowFollow(boolean show) {
            dialog.showFollow = show;
            return this;
        }

        public Builder setShowShare(boolean show) {
            dialog.showShare = show;
            return this;
        }

        public ShareDialog build() {
            return dialog;
        }
    }
}
