package com.pelmevex.app36512.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.js.AndroidJsUtil;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.webviewlibrary.WebViewUtils;
import com.pelmevex.app36512.wedgit.PostAwardTip;
import com.pelmevex.app36512.wedgit.PostBottomRedPacket;
import com.pelmevex.app36512.wedgit.dialog.PhotoDialog;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.dialog.PostMenuDialog;
import com.pelmevex.app36512.wedgit.dialog.FileChooseDialog;
import com.pelmevex.app36512.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.LogUtil;

import service.ServiceBase;

import poster.PosterBuilder;

import sharedata.ShareInfo;

import report.ForumPublishApi;

import session.UserSession;

import share.ShareHelper;

import jsbridge.JsCallbackSender;
import jsbridge.WebviewTypeUtil;

import debug.DebugConfig;

import readtask.ReadTaskManager;

import webview.WebviewWrapper;

public class SystemPostActivity extends BaseActivity {

    public static final int REQUEST_CODE_PHOTO = 0x208;
    public static final int TAB_TOPIC = 0x01;
    public static final int TAB_REPLY = 0x02;
    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Static, so these flags are shared by every instance and keep their value until the process
     * ends.
     */
    public static boolean hasShowPraise = false;
    public static boolean hasShowShareIcon = false;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    //加载进度条
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    public PostMenuDialog menuDialog;
    public PhotoDialog photoDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    public ViewStub failedViewStub;
    public WebView webView;
    public WebviewWrapper iWebview;
    public ProgressDialog progressDialog;
    public boolean isCollecting = false;
    public boolean isCommentLoaded = false;
    public JsReplyView jsReplyView;
    public boolean isDeleted = false;
    public boolean isVisible = true;
    public View headerView;
    public boolean canShare = true;
    public boolean fitsSystemWindows;
    public int bottomPadding;
    public ShareDialog shareDialog;
    public boolean isNeedRefresh = false;
    public String pageUrl;
    /**
     * Stays null until setPostId is called; the report and the read task then see null.
     */
    public String postId = null;
    /**
     * Starts at "0"; setOrderType overwrites it.
     */
    public String replyId = "0";
    public boolean isFinished = false;
    public float rewardGold;
    public int currentPage = 0;
    public int imageSelectMode = 2;//照片选择本地或者拍照，默认是本地照片Gallery IMAGE = 2; CAMERA = 4
    public FileChooseDialog fileChooseDialog;
    public CopyDialog awardDialog;
    public int collectType = 0;
    public int currentPageNum;
    public int pageMode;
    public int sortMode = 1;
    public int pointValue;
    public String pageIndexText;
    public String pageTitle;
    public boolean isCollected = false;
    public String forumName;
    public String content;
    public long lastClickTime = 0L;
    public long enterTime;
    public long lastRefreshTime = 0L;
    public int replyMode = 1;
    public int clickCount;
    public int pointValueCount = 0;
    public long lastLoadTime = 0L;
    public boolean hasLoadedPage = false;
    public int replyCount;
    public boolean showBottomActions = true;
    public boolean hasPendingReply = false;
    public int likeStateTemp;
    public boolean hasShowTip = false;
    public String authorName;
    public int imageCount;
    public ShareHelper shareHelper;
    public String topicTitle;
    public String fid;
    public ShareEntity shareEntity;
    public String shareAppLink = "";
    public String shareAvatar;
    public String shareUrl;
    public String shareTitle;
    public String shareImage;
    public String shareContent;
    public String jumpUrl;
    public PaiPublishZhuanFaEntity zhuanFaEntity;
    public String authorId;
    public boolean isAdmin = false;
    public boolean isFirstLoad = true;
    public boolean isPageLoaded;
    public ServiceBase likeStatusView;
    public ReplyConfig replyConfig;
    public String forumName2;
    public boolean isNeedDelReply = false;
    public WapAppInterface wapInterface;
    public WxParams wxParams;
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the activity,
     * which is the main thread.
     */
    public Handler handler = new Handler();
    public String customTitle = "";
    public String replyTarget;
    public int commentTotal = 0;
    public int likeState;
    public int favoriteCount;
    public int collectTotal = 0;
    public int shareCount;
    public int pageCount;
    public int retryCount = 0;
    public boolean followRequesting = false;
    public boolean isLiking = false;
    public boolean isPosterCreating = false;
    public boolean isFullScreen = false;
    public String shareDescription;
    public String pageCode;
    public int userId;
    public ShareInfo shareInfo;
    public PosterBuilder posterBuilder;
    /**
     * One callback per engine, holding the fullscreen custom view of the system WebView or of X5.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;


    public static JsReplyView getReplyView(SystemPostActivity systemPostActivity) {
        return systemPostActivity.jsReplyView;
    }

    /**
     * Writes replyId, not a separate order field.
     */
    public static void setOrderType(SystemPostActivity systemPostActivity, String replyOrderType) {
        systemPostActivity.replyId = replyOrderType;
    }

    /**
     * Every numbered getLoadingView returns the same mLoadingView, and every numbered getContext
     * the same mContext. The number does not change the result.
     */
    public static LoadingView getLoadingView1(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static Context getContext1(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static PostMenuDialog getMenuDialog(SystemPostActivity systemPostActivity) {
        return systemPostActivity.menuDialog;
    }

    /**
     * Writes followRequesting; no view visibility is touched.
     */
    public static void setHeaderVisible(SystemPostActivity systemPostActivity, boolean headerVisible) {
        systemPostActivity.followRequesting = headerVisible;
    }

    public static LoadingView getLoadingView2(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static Context getContext2(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static Handler getMainHandler(SystemPostActivity systemPostActivity) {
        return systemPostActivity.handler;
    }

    public static void setZhuanFaEntity(SystemPostActivity systemPostActivity, PaiPublishZhuanFaEntity paiPublishZhuanFaEntity) {
        systemPostActivity.zhuanFaEntity = paiPublishZhuanFaEntity;
    }

    public static LoadingView getLoadingView3(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    /**
     * 注入js，并结束加载状态
     */
    private void injectJsAndFinishLoad() {
        // vConsole is evaluated before the QF check, so when enabled it runs on every call, even
        // if the bridge scripts are already in the page.
        if (DebugConfig.isVConsoleEnabled()) {
            JsCallbackSender.evaluate(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }
        // The report is sent on every call, before and independent of the injection.
        // String.valueOf turns a null postId or pageCode into the text "null" instead of failing.
        ForumPublishApi.getInstance().report(
                String.valueOf(UserSession.getInstance().getUid()),
                String.valueOf(postId),
                String.valueOf(pageCode), "", "0", AdJumpUtil.getTimestamp() + "", 0, "4", "", "", "");
        // Any exception below is only printed. The remaining steps of this block are then skipped,
        // including stopping the refresh and the read-task updates.
        try {
            // Both branches do the same work against different engines. A change to one chain
            // normally needs the same change in the other.
            if (WebviewTypeUtil.isX5(getIWebview())) { // X5 内核的 WebView
                // The expression yields a boolean, which arrives as the string "true" or "false".
                // Only "true" means the bridge is already present. Any other value, including
                // null, starts a full injection.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            LogUtil.d("未注入过js，开始注入，注入完成调用QFH5ready");
                            // Each script runs from the previous script's callback, so they run
                            // strictly in the order video, wap, general, then QFH5ready. Starting
                            // them side by side could let QFH5ready fire before the bridge objects
                            // exist.
                            JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getX5VideoJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getX5WapJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getContext1(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    // The typeof guard lets pages without QFH5ready pass
                                                    // without a script error, and the chain still
                                                    // reaches its final callback.
                                                    JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            // The flag is reset before client_view_reply is
                                                            // called. The page hook itself is guarded by typeof,
                                                            // like QFH5ready.
                                                            if (isPosting(SystemPostActivity.this)) {
                                                                setPosting(SystemPostActivity.this, false);
                                                                JsCallbackSender.evaluate(getIWebviewOf(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            } else { // 系统 WebView
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            LogUtil.d("未注入过js，开始注入，注入完成调用QFH5ready");
                            // Same order as the X5 chain. Here the callback comes before the null
                            // argument, matching the other evaluateWithCallback form.
                            JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getContext2(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getWapJsContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getAndroidJsContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsCallbackSender.evaluateWithCallback(getIWebviewOf(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            if (isPosting(SystemPostActivity.this)) {
                                                                setPosting(SystemPostActivity.this, false);
                                                                JsCallbackSender.evaluate(getIWebviewOf(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    }, null);
                                                }
                                            }, null);
                                        }
                                    }, null);
                                }

                            }, null);
                        }
                    }
                });
            }
            // These lines do not wait for the injection chain. evaluateJavascript returns at once
            // and its callbacks run later, so the spinner stops and sharing is enabled before the
            // scripts have finished.
            swipeRefreshLayout.setRefreshing(false);
            isNeedRefresh = true;
            icon_share.setEnabled(true);
            // After this block canShare is false, whatever it held before.
            if (canShare) {
                canShare = false;
            }

            // The read task is tied to the current postId; a null postId is passed through
            // unchanged.
            ReadTaskManager.getInstance().setPostId(postId);
            ReadTaskManager.getInstance().bindProgressView(circle_task_progress);
            ReadTaskManager.getInstance().setPageLoaded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WapAppInterface getWapInterface(SystemPostActivity systemPostActivity) {
        return systemPostActivity.wapInterface;
    }

    public static void setLastLoadTime(SystemPostActivity systemPostActivity, long j) {
        systemPostActivity.lastLoadTime = j;
    }

    public static LoadingView getLoadingView4(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    /**
     * 更新加载进度条，加载完成后显示底部栏
     */
    private void updateProgress(int progress) {
        try {
            // Once isFinished is true, progress calls change nothing.
            if (!isFinished) {
                ProgressBar progressbar = this.progressbar;
                if (progressbar != null) {
                    progressbar.setProgress(progress);
                }
                if (progress == 100) {
                    this.progressbar.setVisibility(View.GONE);
                    linBottom.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    this.progressbar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getCommentTotal(SystemPostActivity systemPostActivity) {
        return systemPostActivity.commentTotal;
    }

    /**
     * Stores into forumName2, which getReplyHint reads back.
     */
    public static void setReplyHint(SystemPostActivity systemPostActivity, String replyHint) {
        systemPostActivity.forumName2 = replyHint;
    }

    public static LoadingView getLoadingView5(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getCollectTotal(SystemPostActivity systemPostActivity) {
        return systemPostActivity.collectTotal;
    }

    /**
     * Stores into content.
     */
    public static void setSourceUrl(SystemPostActivity systemPostActivity, String sourceUrl) {
        systemPostActivity.content = sourceUrl;
    }

    public static LoadingView getLoadingView6(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static FileChooseDialog getFileChooseDialog(SystemPostActivity systemPostActivity) {
        return systemPostActivity.fileChooseDialog;
    }

    public static void setTopicTitle(SystemPostActivity systemPostActivity, String topicTitle) {
        systemPostActivity.topicTitle = topicTitle;
    }

    public static Context getContext3(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    /**
     * 当页面点击超链接后，返回处理
     *
     * @param request
     * @return true 拦截， false不处理。
     */
    private boolean shouldOverrideUrl(WebResourceRequest request) {
        LogUtil.e("aaaa", "" + request.getUrl().toString());
        // Prefixing "" keeps url non-null for the startsWith checks below: a null string would
        // become the text "null".
        String url = "" + request.getUrl().toString();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place a call.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        }
        //处理自定义URL跳转
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            AdJumpUtil.jump(mContext, url, false);
            return true;
        } else if (!(url.startsWith("http") || url.startsWith("https"))) {
            try {
                // An empty url skips the intent and falls through to the SDK-based return.
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no installed app resolves the intent, or parsing throws, nothing is
                    // started and control falls through to the SDK-based return. So on older SDKs
                    // an unhandled scheme is still reported as intercepted.
                    if (intent.resolveActivity(getPackageManager()) != null) {//判断这个应用实际存在于Android系统上。返回对应的ComponentName对象。
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (Build.VERSION.SDK_INT < 26) {
                loadSettingsThenInit();
            }
        }
        // Every path that reaches this line gets the same answer: true on API 25 and below, false
        // on 26 and above.
        return Build.VERSION.SDK_INT < 26;
    }

    public static CopyDialog getAwardDialog(SystemPostActivity systemPostActivity) {
        return systemPostActivity.awardDialog;
    }

    public static void setAuthorId(SystemPostActivity systemPostActivity, String authorId) {
        systemPostActivity.authorId = authorId;
    }

    public static Context getContext4(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static int getCollectType(SystemPostActivity systemPostActivity) {
        return systemPostActivity.collectType;
    }

    /**
     * Stores into shareDescription, which getShareSubject reads back.
     */
    public static void setShareSubject(SystemPostActivity systemPostActivity, String shareSubject) {
        systemPostActivity.shareDescription = shareSubject;
    }

    public static Context getContext5(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static String getReplyId(SystemPostActivity systemPostActivity) {
        return systemPostActivity.replyId;
    }

    public static void setImageSelectMode(SystemPostActivity systemPostActivity, int imageSelectMode) {
        systemPostActivity.imageSelectMode = imageSelectMode;
    }

    public static Context getContext6(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static PaiPublishZhuanFaEntity getZhuanFaEntity(SystemPostActivity systemPostActivity) {
        return systemPostActivity.zhuanFaEntity;
    }

    public static void setCustomViewCallback(SystemPostActivity systemPostActivity, WebChromeClient.CustomViewCallback customViewCallback) {
        systemPostActivity.customViewCallback = customViewCallback;
    }

    public static Context getContext7(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static long getLastLoadTime(SystemPostActivity systemPostActivity) {
        return systemPostActivity.lastLoadTime;
    }

    public static void setReplyMode(SystemPostActivity systemPostActivity, int i) {
        systemPostActivity.replyMode = i;
    }

    public static Context getContext8(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static String getReplyTarget(SystemPostActivity systemPostActivity) {
        return systemPostActivity.replyTarget;
    }

    public static void setPageCode(SystemPostActivity systemPostActivity, String pageCode) {
        systemPostActivity.pageCode = pageCode;
    }

    public static Context getContext9(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static String getReplyHint(SystemPostActivity systemPostActivity) {
        return systemPostActivity.forumName2;
    }

    public static void setPostId(SystemPostActivity systemPostActivity, String postId) {
        systemPostActivity.postId = postId;
    }

    public static LoadingView getLoadingView7(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getPageCount(SystemPostActivity systemPostActivity) {
        return systemPostActivity.pageCount;
    }

    public static void setSortMode(SystemPostActivity systemPostActivity, int i) {
        systemPostActivity.sortMode = i;
    }

    public static LoadingView getLoadingView8(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    private int getCacheMode() {
        return WebViewUtils.config.isCacheEnabled() ? -1 : 2;
    }

    /**
     * Reads forumName.
     */
    public static String getPostTitle(SystemPostActivity systemPostActivity) {
        return systemPostActivity.forumName;
    }

    /**
     * Writes replyCount, not sortMode; setSortMode is the one that sets sortMode.
     */
    public static void setSortType(SystemPostActivity systemPostActivity, int i) {
        systemPostActivity.replyCount = i;
    }

    public static LoadingView getLoadingView9(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getTopicTitle(SystemPostActivity systemPostActivity) {
        return systemPostActivity.topicTitle;
    }

    /**
     * Writes hasShowTip; isFullScreen is left unchanged.
     */
    public static void setFullscreen(SystemPostActivity systemPostActivity, boolean z) {
        systemPostActivity.hasShowTip = z;
    }

    public static LoadingView getLoadingView10(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getAuthorId(SystemPostActivity systemPostActivity) {
        return systemPostActivity.authorId;
    }

    public static void setWxParams(SystemPostActivity systemPostActivity, WxParams wxParams) {
        systemPostActivity.wxParams = wxParams;
    }

    public static LoadingView getLoadingView11(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getShareSubject(SystemPostActivity systemPostActivity) {
        return systemPostActivity.shareDescription;
    }

    public static void setX5CustomViewCallback(SystemPostActivity systemPostActivity, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        systemPostActivity.x5CustomViewCallback = customViewCallback;
    }

    public static LoadingView getLoadingView12(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getReplyMode(SystemPostActivity systemPostActivity) {
        return systemPostActivity.replyMode;
    }

    /**
     * Static bridge so code outside this class can run the private injection method.
     */
    public static void runInjectJs(SystemPostActivity systemPostActivity) {
        systemPostActivity.injectJsAndFinishLoad();
    }

    public static Context getContext10(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static String getPageCode(SystemPostActivity systemPostActivity) {
        return systemPostActivity.pageCode;
    }

    /**
     * Static bridge to the private progress update; the same 0..100 rule applies.
     */
    public static void runUpdateProgress(SystemPostActivity systemPostActivity, int i) {
        systemPostActivity.updateProgress(i);
    }

    public static LoadingView getLoadingView13(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getPostId(SystemPostActivity systemPostActivity) {
        return systemPostActivity.postId;
    }

    /**
     * File chooser for the system WebView; handleX5FileChooser below is the X5 counterpart.
     */
    public static boolean handleFileChooser(SystemPostActivity systemPostActivity, android.webkit.ValueCallback valueCallback,
                                            WebChromeClient.FileChooserParams fileChooserParams) {
        return systemPostActivity.showFileChooser(valueCallback, fileChooserParams);
    }

    public static LoadingView getLoadingView14(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getSortMode(SystemPostActivity systemPostActivity) {
        return systemPostActivity.sortMode;
    }

    public static boolean handleX5FileChooser(SystemPostActivity systemPostActivity, ValueCallback valueCallback,
                                               com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        return systemPostActivity.showX5FileChooser(valueCallback, fileChooserParams);
    }

    public static Context getContext11(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

}
