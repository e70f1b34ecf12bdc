package com.pelmevex.app36512.activity.Forum;

import ad.HttpClient;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.pelmevex.app36512.webviewlibrary.WebviewConfig;
import com.pelmevex.app36512.wedgit.PostBottomRedPacket;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.dialog.FileChooseDialog;
import com.pelmevex.app36512.wedgit.dialog.PhotoDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import a9.AppCache;
import a9.BaseSettingListener;
import e2.ServiceBase;
import f8.DraftDao;
import i8.JsCallbackSender;
import oc.DaoSession;
import qc.UserSession;
import r9.LoadingDialogFactory;
import retrofit2.Call;
import u8.ApiCallback;
import w8.ForumPublishApi;
import x7.ForumApi;

import java.net.MalformedURLException;
import java.net.URL;

public class SystemPostActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 2;
    public String landlordName;
    public int savedPaddingTop;
    public boolean fitsSystemWindows;
    public String shareUrl;
    public String orderType;
    public ProgressDialog progressDialog;
    public FileChooseDialog fileChooseDialog;
    public ImageView imvLike;
    public FrameLayout webContainer;
    public WapAppInterface wapInterface;
    public CopyDialog copyDialog;
    public String forumName;
    @BindView(com.pelmevex.app36512.R.id.fl_all)
    FrameLayout fl_all;
    @BindView(com.pelmevex.app36512.R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(com.pelmevex.app36512.R.id.frame_full_video)
    FrameLayout frame_full_video;
    public String shareImageUrl;
    public View fullScreenView;
    @BindView(com.pelmevex.app36512.R.id.imv_collect)
    ImageView imvCollect;
    @BindView(com.pelmevex.app36512.R.id.imv_video_back)
    ImageView imvVideoBack;
    public int scrollHeight;
    public float rewardGold;
    public PhotoDialog photoDialog;
    public int loadState;
    public int replyCount;
    public int authorId;
    @BindView(com.pelmevex.app36512.R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(com.pelmevex.app36512.R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(com.pelmevex.app36512.R.id.post_share)
    RelativeLayout post_share;
    @BindView(com.pelmevex.app36512.R.id.post_zan_num)
    TextView post_zan_num;
    public String postTitle;
    /**
     * 0 means not liked and 1 means liked. The value changes only after a thumbs-up request
     * succeeds.
     */
    public int likeState;
    public boolean isPageLoaded;
    @BindView(com.pelmevex.app36512.R.id.rel_root)
    LinearLayout rel_root;
    @BindView(com.pelmevex.app36512.R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    /**
     * 0 means not collected and 1 means collected. The value is switched only after a collect
     * request succeeds.
     */
    public int collectState;
    public long enterTime;
    public int forumId;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public String forumIcon;
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    public String shareDescription;
    public String customTitle;
    public JsReplyView jsReplyView;
    public String postContent;
    public ReplyConfig replyConfig;
    public String pageTitle;
    public ServiceBase likeStateView;
    public int pageIndex;
    public String postId = null;
    public int commentTotal = 0;
    public int collectTotal = 0;
    public boolean isLikeRequesting = false;
    public boolean replyEnabled = true;
    public boolean isCollecting = false;
    public boolean isCommentLoaded = false;
    public boolean isDeleted = false;
    public boolean isVisible = true;
    public boolean canShare = true;
    public boolean isPageFinished = false;
    public int pageCount = 0;
    public long lastClickTime = 0L;
    public int clickCount = 0;
    public boolean isFullScreen = false;
    public boolean isNeedRefresh = false;
    public boolean isReplying = false;

    /**
     * These static accessors read or write the named field of the given instance, or call the
     * named method, with no other effect.
     */
    public static Context getCollectSelectedContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long getLastClickTime(SystemPostActivity activity) {
        return activity.lastClickTime;
    }

    public static void setReplyCount(SystemPostActivity activity, int count) {
        activity.replyCount = count;
    }

    public static void callRefreshLikeView(SystemPostActivity activity) {
        activity.refreshLikeView();
    }

    public static Context getCollectColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean isReplying(SystemPostActivity activity) {
        return activity.isReplying;
    }

    public static void setScrollHeight(SystemPostActivity activity, int height) {
        activity.scrollHeight = height;
    }

    public static void callUpdatePageInfo(SystemPostActivity activity, int first, int second) {
        activity.updatePageInfo(first, second);
    }

    public static Context getUncollectDrawableContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean isDeleted(SystemPostActivity activity) {
        return activity.isDeleted;
    }

    public static void setCollectState(SystemPostActivity activity, int state) {
        activity.collectState = state;
    }

    public static void callToggleReplyView(SystemPostActivity activity, boolean show) {
        activity.toggleReplyView(show);
    }

    public static Context getUncollectColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean canShare(SystemPostActivity activity) {
        return activity.canShare;
    }

    public static void setLikeState(SystemPostActivity activity, int state) {
        activity.likeState = state;
    }

    public static void callOnPosterReady(SystemPostActivity activity, Bitmap bitmap) {
        activity.onPosterReady(bitmap);
    }

    public static Context getShareContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean isNeedRefresh(SystemPostActivity activity) {
        return activity.isNeedRefresh;
    }

    public static void setPageFinished(SystemPostActivity activity, boolean finished) {
        activity.isPageFinished = finished;
    }

    public static void callOnShareClicked(SystemPostActivity activity) {
        activity.onShareClicked();
    }

    public static Context getReplyContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getReplyCount(SystemPostActivity activity) {
        return activity.replyCount;
    }

    public static void setCommentTotal(SystemPostActivity activity, int total) {
        activity.commentTotal = total;
    }

    public static Context getDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getCollectState(SystemPostActivity activity) {
        return activity.collectState;
    }

    public static void setCollectTotal(SystemPostActivity activity, int total) {
        activity.collectTotal = total;
    }

    public static Context getLoadingContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getImageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getLikeState(SystemPostActivity activity) {
        return activity.likeState;
    }

    public static void setPageTitle(SystemPostActivity activity, String title) {
        activity.pageTitle = title;
    }

    public static Context getPermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getJsContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ServiceBase getLikeStateView(SystemPostActivity activity) {
        return activity.likeStateView;
    }

    public static void setPageCount(SystemPostActivity activity, int count) {
        activity.pageCount = count;
    }

    public static Context getWebContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPosterContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * The dialog is created on first use. Returning true tells the WebView the chooser is handled
     * here, so the dialog must deliver a result to the callback.
     */
    public final boolean showFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFilePathCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    public final boolean showX5FileChooser(ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FilePathCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * Returns the number of pages of 10, rounded up, with at least one page: 0 gives 1, 20 gives
     * 2, 25 gives 3. A negative input such as -5 gives 0.
     */
    public final int calcPageCount(int i) {
        int extra = 1;
        if (i == 0) {
            return 1;
        }
        return i / 10 + (i % 10 <= 0 ? 0 : extra);
    }

    public final void callRewardJump() {
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
     */
    public final void toggleKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void adjustBottomBarWidth() {
        // All three bottom items get the same share of the screen width left after 43dp. For
        // example, 1080px at density 3 leaves 951px, and 951 × 0.41551247 / 3 ≈ 131.7, which is
        // cast down to 131px.
        float width = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(mContext, 43.0F)) * 0.41551247F / 3.0F;
        ViewGroup.LayoutParams layoutParams = post_comment.getLayoutParams();
        int itemWidth = (int) width;
        layoutParams.width = itemWidth;
        post_comment.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = rl_forum_detail_like.getLayoutParams();
        layoutParams2.width = itemWidth;
        rl_forum_detail_like.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = post_share.getLayoutParams();
        layoutParams3.width = itemWidth;
        post_share.setLayoutParams(layoutParams3);
    }

    /**
     * The post loads only when the base URL, the WAP URL and the allowed cookie domains are all
     * present. Otherwise the settings are requested first.
     */
    public final void checkSettingsThenLoad() {
        if (!TextUtils.isEmpty(AppCache.getInstance().getBaseUrl()) && !TextUtils.isEmpty(AppCache.getInstance().getWapUrl())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadPostData();
        } else {
            AppCache.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    if (isSuccess) {
                        try {
                            SystemPostActivity.callLoadPostData(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (SystemPostActivity.getLoadingView(SystemPostActivity.this) != null) {
                        SystemPostActivity.getLoadingViewToStop(SystemPostActivity.this).stopLoading();
                        SystemPostActivity.getLoadingViewToFail(SystemPostActivity.this).showFailed(9999);
                        SystemPostActivity.getLoadingViewForRetry(SystemPostActivity.this)
                                .setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.callCheckSettingsThenLoad(SystemPostActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    public final void showProgressDialog(String message) {
        if (LoadingDialogFactory.isEnabled()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

    public final void enterFullScreenVideo(View view) {
        if (WebviewConfig.needsVideoBackButton()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemPostActivity.callOnVideoBack(SystemPostActivity.this);
                }
            });
        }
        fullScreenView = view;
        view.setVisibility(View.GONE);
        // The window-fit flag and top padding are saved before being cleared, so leaving full
        // screen can restore the layout.
        fitsSystemWindows = rel_root.getFitsSystemWindows();
        savedPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Any earlier full-screen view is removed so the container holds only the current one.
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public final String formatCount(String num) {
        try {
            int count = Integer.parseInt(num);
            // Counts of 10000 and above are shown in units of ten thousand with one decimal, so
            // 12345 gives "1.2w". String.format uses the default locale for the decimal mark. Text
            // that is not an integer is returned as given.
            if (count >= 10000) {
                return String.format("%.1f", Float.valueOf(count / 10000.0F)) + "w";
            }
            return "" + count;
        } catch (Exception e) {
            e.printStackTrace();
            return num;
        }
    }

    public final String getHostFromUrl(String str) {
        String host;
        try {
            // A string that cannot be parsed as a URL, such as one with no protocol, gives an
            // empty host.
            host = new URL(str).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            host = "";
        }
        return host;
    }

    public final int getSavedScrollY() {
        // postId must hold a decimal integer; a null or non-numeric value throws
        // NumberFormatException. With no saved state the page starts at scroll 0.
        ForumViewStateEntity entity = DraftDao.getViewState(Integer.parseInt(postId));
        return entity == null ? 0 : entity.getScrollY();
    }

    public final String getLandlordLabel() {
        // With no landlord name the label is just 楼主; otherwise the name follows in brackets.
        return !TextUtils.isEmpty(landlordName) ? "楼主(" + landlordName + ")" : "楼主";
    }

    public final String getDisplayTitle() {
        // A non-empty custom title takes precedence over the post title.
        return TextUtils.isEmpty(customTitle) ? postTitle : customTitle;
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Character.isLetterOrDigit accepts letters and digits from any script, so non-Latin
            // names pass through unchanged. A null value throws before the loop.
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '_' || c == '-' || c == '/' || c == ':') {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            }
        }
        return sb.toString();
    }

    public final void onReplyClicked() {
        if (isFastDoubleClick()) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            // A loadState of 0 means the page is still loading, so replying is refused with a
            // toast.
            if (loadState == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            // replyEnabled is cleared before the permission and face-auth checks, so it stays
            // false even when one of them stops the reply.
            replyEnabled = false;
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // A reply opened from the bottom bar targets the original poster, using authorId.
            openReplyDialog("0", "回复 ", getLandlordLabel(), "" + authorId, null, 1, null);
        } else {
            // A user who is not logged in is sent to the login screen instead of a reply.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public final void bindClickListeners() {
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share style 1 takes the direct share path; any other style opens the share
                // dialog.
                if (AppCache.getInstance().getShareStyle() == 1) {
                    SystemPostActivity.callOnShareClicked(SystemPostActivity.this);
                } else {
                    SystemPostActivity.this.showShareDialog();
                }
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty orderType other than "0" opens a new instance of this screen that
                // jumps to the comments. Otherwise the page scrolls to the replies through its own
                // script.
                if (!TextUtils.isEmpty(SystemPostActivity.getOrderType(SystemPostActivity.this))
                        && !SystemPostActivity.getOrderType(SystemPostActivity.this).equals("0")) {
                    if (SystemPostActivity.this.webContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + SystemPostActivity.getTid(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                } else {
                    SystemPostActivity activity = SystemPostActivity.this;
                    if (activity.webContainer != null) {
                        SystemPostActivity.setViewingReply(activity, true);
                        SystemPostActivity.setReplyRequested(SystemPostActivity.this, true);
                        SystemPostActivity.getWebviewOf(SystemPostActivity.this).loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });
    }

    public final void saveScrollState() {
        ForumViewStateEntity entity = DraftDao.getViewState(Integer.parseInt(postId));
        // The first save inserts a row for this post, and later saves update its scroll position
        // in place.
        if (entity == null) {
            DraftDao.insertViewState(Integer.parseInt(postId), getIWebview().getScrollY2(), 1);
        } else {
            entity.setScrollY(getIWebview().getScrollY2());
            DaoSession.getInstance().update(entity);
        }
    }

    public final void requestCollect(int tid, int type) {
        HttpClient.getInstance().create(ForumApi.class).collect(tid, type).enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
                // The dialog is dismissed only while the activity is not finishing and a dialog
                // has been shown.
                if (!SystemPostActivity.this.isFinishing() && SystemPostActivity.getProgressDialog(SystemPostActivity.this) != null) {
                    SystemPostActivity.getProgressDialog(SystemPostActivity.this).dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int requestType) {
            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> result, int requestType) {
            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> result) {
                // The new state is taken from the current collectState, not from the type
                // argument. A failed or other result leaves the state and icon unchanged.
                if (SystemPostActivity.getCollectState(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setCollectState(SystemPostActivity.this, 1);
                    SystemPostActivity activity = SystemPostActivity.this;
                    activity.imvCollect.setImageDrawable(DrawableTintUtils.b(ContextCompat.getDrawable(SystemPostActivity.getCollectSelectedContext(activity),
                            com.pelmevex.app36512.R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(SystemPostActivity.getCollectColorContext(SystemPostActivity.this))));
                    CollectToastUtil.INSTANCE.show(result.getData().getFavorite(), tid, 2);
                    ForumPublishApi.getInstance().reportCollect("" + UserSession.getInstance().getUid(), "" + tid,
                            SystemPostActivity.getSourceName(SystemPostActivity.this), "4", true);
                } else {
                    SystemPostActivity.setCollectState(SystemPostActivity.this, 0);
                    SystemPostActivity activity = SystemPostActivity.this;
                    activity.imvCollect.setImageDrawable(DrawableTintUtils.b(ContextCompat.getDrawable(SystemPostActivity.getUncollectDrawableContext(activity),
                            com.pelmevex.app36512.R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(SystemPostActivity.getUncollectColorContext(SystemPostActivity.this),
                            com.pelmevex.app36512.R.color.color_666666)));
                    Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    ForumPublishApi.getInstance().reportCollect("" + UserSession.getInstance().getUid(), "" + tid,
                            SystemPostActivity.getSourceName(SystemPostActivity.this), "4", false);
                }
            }
        });
    }

    public final void requestThumbsUp(String callbackName) {
        // Only one thumbs-up request runs at a time. The flag is cleared in onAfter, and also in
        // onFail.
        if (isLikeRequesting) {
            return;
        }
        int action;
        // The request asks for the opposite of the current state: 1 (liked) sends 0, anything else
        // sends 1.
        if (likeState == 1) {
            action = 0;
        } else {
            action = 1;
        }
        isLikeRequesting = true;
        // The chosen action is copied for the callback, which uses it to report like (1) or unlike
        // (2) and to decide whether a task reward is shown.
        int likeAction = action;
        HttpClient.getInstance().create(ForumApi.class).thumbsUp(action, "" + authorId, "" + postId, postTitle, 3).enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
            @Override
            public void onAfter() {
                SystemPostActivity.setLikeRequesting(SystemPostActivity.this, false);
            }

            @Override
            public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int requestType) {
                // On failure likeState is still unchanged, so resetting the view to it undoes any
                // change the view showed before the result arrived.
                SystemPostActivity.getLikeStateView(SystemPostActivity.this).setState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                SystemPostActivity.setLikeRequesting(SystemPostActivity.this, false);
            }

            @Override
            public void onOtherRet(BaseEntity<ThumbsUpEntity> entity, int requestType) {
                SystemPostActivity.getLikeStateView(SystemPostActivity.this).setState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                    SystemPostActivity.this.imvLike.setImageResource(com.pelmevex.app36512.R.mipmap.ic_forum_like_unselected);
                } else {
                    SystemPostActivity activity = SystemPostActivity.this;
                    activity.imvLike.setImageDrawable(DrawableTintUtils.b(ContextCompat.getDrawable(SystemPostActivity.getLikeDrawableContext(activity),
                            com.pelmevex.app36512.R.mipmap.ic_forum_like_selected),
                            ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContext(SystemPostActivity.this))));
                }
            }

            @Override
            public void onSuc(BaseEntity<ThumbsUpEntity> entity) {
                String uid = "" + UserSession.getInstance().getUid();
                String userName = "" + UserSession.getInstance().getUserName();
                String avatar = "" + UserSession.getInstance().getFaceUrl();
                PaiPostLikeEvent postLikeEvent = new PaiPostLikeEvent();
                postLikeEvent.setFid(Integer.valueOf(SystemPostActivity.getTid(SystemPostActivity.this)));
                // likeState has not been flipped yet at this point, so 0 here means the post has
                // just been liked.
                postLikeEvent.setLike(SystemPostActivity.getLikeState(SystemPostActivity.this) == 0);
                MyApplication.getBus().post(postLikeEvent);
                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                    // An empty counter counts as 0, so the first like shows 1.
                    int likeCount = (StringUtils.isEmpty(SystemPostActivity.this.post_zan_num.getText().toString()) ? 0
                            : Integer.parseInt(SystemPostActivity.this.post_zan_num.getText().toString())) + 1;
                    SystemPostActivity.this.post_zan_num.setVisibility(View.VISIBLE);
                    SystemPostActivity activity = SystemPostActivity.this;
                    activity.post_zan_num.setText(SystemPostActivity.formatCountOf(activity, String.valueOf(likeCount)));
                } else {
                    int likeCount = Integer.parseInt(SystemPostActivity.this.post_zan_num.getText().toString()) - 1;
                    // At zero or below the counter is hidden and emptied, which is the state the
                    // empty check above reads as 0.
                    if (likeCount <= 0) {
                        SystemPostActivity.this.post_zan_num.setVisibility(View.GONE);
                        SystemPostActivity.this.post_zan_num.setText("");
                    } else {
                        SystemPostActivity.this.post_zan_num.setVisibility(View.VISIBLE);
                        SystemPostActivity activity = SystemPostActivity.this;
                        activity.post_zan_num.setText(SystemPostActivity.formatCountOf(activity, String.valueOf(likeCount)));
                    }
                }
                SystemPostActivity.callRefreshLikeView(SystemPostActivity.this);
                if (SystemPostActivity.hasLikeCallback(SystemPostActivity.this)) {
                    SystemPostActivity activity = SystemPostActivity.this;
                    activity.imvLike.setImageDrawable(DrawableTintUtils.b(ContextCompat.getDrawable(SystemPostActivity.getPraiseDrawableContext(activity),
                            com.pelmevex.app36512.R.mipmap.ic_forum_like_selected),
                            ConfigHelper.getColorMainInt(SystemPostActivity.getPraiseColorContext(SystemPostActivity.this))));
                    // The user name and avatar are escaped because they are placed inside
                    // double-quoted JavaScript literals. The uid is placed bare as a number.
                    JsCallbackSender.callJs(SystemPostActivity.getWebviewOf(SystemPostActivity.this), callbackName + "(" + uid + ",\"" + escapeJsString(userName)
                            + "\",\"" + escapeJsString(avatar) + "\");");
                } else {
                    SystemPostActivity.getWebviewOf(SystemPostActivity.this)
                            .loadUrl("javascript:client_ping_thread(" + uid + ",\"" + escapeJsString(userName) + "\",\"" + escapeJsString(avatar) + "\")");
                }
                // The state is flipped only after the counter, icon and page script have used the
                // old value. Moving this earlier would invert all of the checks above.
                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setLikeState(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setLikeState(SystemPostActivity.this, 0);
                }
                SystemPostActivity.getLikeStateView(SystemPostActivity.this).setState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                if (likeAction == 1) {
                    ForumPublishApi.getInstance().reportLike(String.valueOf(UserSession.getInstance().getUid()), SystemPostActivity.getTid(SystemPostActivity.this),
                            SystemPostActivity.getSourceName(SystemPostActivity.this), 1, "4");
                } else {
                    ForumPublishApi.getInstance().reportLike(String.valueOf(UserSession.getInstance().getUid()), SystemPostActivity.getTid(SystemPostActivity.this),
                            SystemPostActivity.getSourceName(SystemPostActivity.this), 2, "4");
                }
                // A task reward is shown only for a like, and only when the response carries task
                // info.
                if (likeAction == 1 && entity.getData() != null && entity.getData().task_info != null) {
                    SystemPostActivity.this.postBottomRedPacket.setTaskInfo(entity.getData().task_info);
                    SystemPostActivity.this.postBottomRedPacket.showTask(entity.getData().task_info);
                }
            }
        });
    }
}
