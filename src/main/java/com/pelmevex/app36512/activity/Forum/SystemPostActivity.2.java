package com.pelmevex.app36512.activity.Forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.dialog.PostMenuDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtil;

import share.ShareInfo;

import cache.AppCache;
import user.UserSession;

public class SystemPostActivity extends BaseActivity {

    public static final int MAX_RETRY_COUNT = 3;
    public boolean replyEnabled = true;
    public boolean isVisible = true;
    public boolean canShare = true;
    public boolean hasPendingReply = false;
    public String pageIndexText = "";
    public boolean isDeleted = false;
    public int pageMode = 1;

    public String postId = null;
    public String replyId = "0";
    public String forumId;
    public String forumId4;
    public int collectTotal = 0;
    public int commentTotal = 0;
    public boolean isAdmin = false;
    public int replyCount;
    public boolean isFinished = false;
    public long lastClickTime2 = 0;


    public float rewardGold;
    public int clickCount = 0;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    public CopyDialog awardDialog;
    public PostMenuDialog menuDialog;
    public String authorName3, authorId;
    public int pageCount;
    public int userId;

    public String content;

    public String fid;
    public int lockState;
    public int likeState;
    public int shareCount;
    public int shareType;
    public String replyTarget;
    public int pageFlag;
    public String postUrl;
    public String shareTitle;

    public WapAppInterface wapAppInterface;
    public FrameLayout webContainer;
    public ShareInfo shareHelper;

    public WebChromeClient.CustomViewCallback customViewCallback;
    public boolean firstResume = true;

    public ImageView imvBack;
    public WxParams wxParams;

    private void showShareDialog2() {
        ShareInfo.Builder builder = new ShareInfo.Builder(mContext, 0);
        // Copy-link is offered only when postUrl is non-null and non-empty. The browser entry
        // shows only when pageFlag is exactly 1.
        builder.showRefresh(AppCache.getInstance().getRefreshSetting() != 0)
                .showBrowser(pageFlag == 1)
                .showCopyLink(!TextUtils.isEmpty(postUrl));
        // A finished post gets the limited dialog with every management entry off, so the flags
        // set later in the else branch never apply to it.
        if (isFinished) {
            // every management entry is hidden
            builder.showReport(false)
                    .showEdit(false)
                    .showDelete(false)
                    .showCloseReason(false)
                    .showEssenceReason(false)
                    .showPinReason(false)
                    .showConvertTopic(false)
                    .showUpgradeEssence(false)
                    .showMoveForum(false)
                    .showPromote(false)
                    .showClose(false);
            shareHelper = builder.buildLimited(true);
        } else {
            // Report shows only when all five hold: no comments yet, the signed-in user is the
            // post's userId, the manage switch is 1, isAdmin is set and pageCount is 0.
            builder.showReport(commentTotal <= 0 && UserSession.getInstance().getUserId() == userId && AppCache.getInstance().getPostManageSwitch() == 1 && isAdmin && pageCount == 0)
                    .showEdit(commentTotal > 0)
                    .showDelete(lockState == 0)
            ;
            shareHelper = builder.build();
        }
        // The webview and callback are attached after either branch, so limited and full dialogs
        // both get them.
        shareHelper.setWebview(getIWebview());
        shareHelper.setCallback(new ShareDialogCallback() {
            @Override
            public void onCollectChanged(int status) {
                super.onCollectChanged(status);
                setCollectState(SystemPostActivity.this, status);
                // The icon follows the stored collect state read back after saving, not the raw
                // status argument. Only 1 counts as collected; any other value shows the gray
                // unselected icon.
                if (getCollectState(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(getSelectedCollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected)
                            , ConfigHelper.getColorMainInt(getMainColorContext(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(getUnselectedCollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected)
                            , ContextCompat.getColor(getGrayTextContext(SystemPostActivity.this), R.color.color_666666)));
                }
            }

            @Override
            public void onClosePage() {
                super.onClosePage();
                finish();
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();
                // Clears earlier input so a reopened jump dialog starts empty.
                getMenuDialog(SystemPostActivity.this).getInputView().setText(null);
                String tip;
                // With reply mode 2 and sort mode 5 the tip reads "当前2/5页".
                String cr = "当前" + getReplyMode(SystemPostActivity.this) + "/" + getSortMode(SystemPostActivity.this) + "页";
                tip = cr;
                getMenuDialog(SystemPostActivity.this).getTipView().setText(tip);
                // Asks for the soft keyboard as the dialog appears so the page number can be typed
                // at once.
                getMenuDialog(SystemPostActivity.this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                getMenuDialog(SystemPostActivity.this).show();
            }

            @Override
            public void onPositionSelected(int position) {
                super.onPositionSelected(position);
                setScrollPosition(SystemPostActivity.this, position);
                // Image select mode switches to 2 only for collect type 1. Reply mode is reset to
                // 1 either way.
                if (getCollectType(SystemPostActivity.this) == 1) {
                    setImageSelectMode(SystemPostActivity.this, 2);
                }

                setReplyMode(SystemPostActivity.this, 1);
                refreshMenuState(SystemPostActivity.this);
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                resetPaging(SystemPostActivity.this);
                prepareReload(SystemPostActivity.this);
                refreshMenuState(SystemPostActivity.this);
            }

            @Override
            public void onPageModeToggled() {
                super.onPageModeToggled();
                // Only 0 becomes 1; every other value, including 1, becomes 0.
                if (getPageMode(SystemPostActivity.this) == 0) {
                    setPageMode(SystemPostActivity.this, 1);
                } else {
                    setPageMode(SystemPostActivity.this, 0);
                }
                // Same order as onRefresh: reset paging, prepare the reload, then refresh the menu
                // so it reflects the new mode.
                resetPaging(SystemPostActivity.this);
                prepareReload(SystemPostActivity.this);
                refreshMenuState(SystemPostActivity.this);
            }

            @Override
            public void onLoadShareWeb() {
                super.onLoadShareWeb();
                // Logs the current time in milliseconds to measure share-page load cost.
                LogUtil.e("cost_time_load", System.currentTimeMillis() + "");
                if (isLikeBusy(SystemPostActivity.this)) {
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(getReplyHint(SystemPostActivity.this));
                }
            }

            @Override
            public void onReplyFilterSelected(int reason) {
                super.onReplyFilterSelected(reason);
                // Choosing a filter also resets reply mode to 1 before the menu is refreshed.
                setReplyFilter(SystemPostActivity.this, reason);
                setReplyMode(SystemPostActivity.this, 1);
                refreshMenuState(SystemPostActivity.this);
            }
        });
    }

    /**
     * Static accessors take the activity explicitly, so callers can reach its members.
     */
    public static int getShareType(SystemPostActivity activity) {
        return activity.shareType;
    }

    public static boolean callAfterShouldOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

}
