/*
 * Shows one forum post in a web view and keeps the native bars around it in step with the page.
 * init reads the tid from a link or from extras, and initView wires the bottom bar and registers
 * on the event bus. Once base settings arrive, initWebview builds an X5 or platform web view with
 * its script bridges and calls checkSettingsThenLoad. loadPostData fetches the HTML and params
 * through ForumApi.getPostDetail, renders the HTML with loadDataWithBaseURL and copies the params
 * into fields that drive the like, collect, share, reply and red packet views. Paging fields
 * (currentPageNum, currentPage, collectType, imageSelectMode, replyId) go with every request, so
 * callers set them first and then call checkSettingsThenLoad. Native results go back to the page
 * through JS callback names kept in fields, and the static accessors let inner classes read and
 * write those fields.
 */
package com.pelmevex.app36512.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.advertisement.RewardVideoActivity;
import com.pelmevex.app36512.js.AndroidJsUtil;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.js.WebAppInterface;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.BrowseCache;
import com.pelmevex.app36512.util.ResourceManager;
import com.pelmevex.app36512.util.WebConfigUtil;
import com.pelmevex.app36512.webviewlibrary.PermissionRequestHelper;
import com.pelmevex.app36512.webviewlibrary.SystemPermissionRequest;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app36512.webviewlibrary.WebViewUtils;
import com.pelmevex.app36512.webviewlibrary.WebviewConfig;
import com.pelmevex.app36512.webviewlibrary.X5PermissionRequest;
import com.pelmevex.app36512.wedgit.PostAwardTip;
import com.pelmevex.app36512.wedgit.PostBottomRedPacket;
import com.pelmevex.app36512.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.dialog.FileChooseDialog;
import com.pelmevex.app36512.wedgit.dialog.PhotoDialog;
import com.pelmevex.app36512.wedgit.dialog.PostMenuDialog;
import com.pelmevex.app36512.wedgit.postview.NewSharePosterView;
import com.pelmevex.app36512.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.pelmevex.app36512.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.AdManager;
import com.qianfanyun.base.util.AdStatistics;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.util.PostJumpUtil;
import com.qianfanyun.base.util.ShareUtil;
import com.qianfanyun.base.util.TaskReporter;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.util.WebExtraUtil;
import com.qianfanyun.base.util.WebViewSettingUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.pelmevex.app36512.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.ConfigUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadHelper;

import api.ForumApi;
import api.ProfileApi;
import event.PublishStateEvent;
import event.TaskChangedEvent;
import event.TaskFinishedEvent;
import event.TaskRemovedEvent;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cache.AppCache;
import cache.BaseSettingListener;
import callback.ApiCallback;
import config.APIUrlUtil;
import config.AppConfig;
import constants.AppConstants;
import database.DaoSession;
import debug.DebugConfig;
import debug.DebugFunction;
import dialog.LoadingDialogFactory;
import draft.DraftDao;
import e2.ServiceBase;
import encode.Base64Util;
import event.CaptureEvent;
import event.RefreshPageEvent;
import event.RewardJumpEvent;
import event.WebviewLoginEvent;
import http.HttpClient;
import image.ImageUtil;
import jsbridge.BridgeUtil;
import jsbridge.JsBridge;
import jsbridge.JsCallbackSender;
import jsbridge.WebviewTypeUtil;
import jsevent.FollowEvent;
import jsevent.JsCallbackEvent;
import jsevent.PageChangeEvent;
import jsevent.PostLikeEvent;
import jsevent.QuoteReplyEvent;
import jsevent.ReplyEvent;
import jsevent.RewardListEvent;
import jsevent.WebviewRefreshEvent;
import media.ForumPublishApi;
import pagescroll.ScrollWatcher;
import poster.PosterBuilder;
import postercallback.PosterListener;
import preference.PreferenceHelper;
import readtask.ReadTaskManager;
import resourcecache.WebResourceCache;
import retrofit2.Call;
import session.UserSession;
import share.ShareHelper;
import share.ShareInfo;
import stat.StatManager;
import stats.AppStatsManager;
import systemwebview.FileChooserCallback;
import systemwebview.RequestInterceptor;
import systemwebview.UrlLoadingHandler;
import systemwebview.WebListener;
import tc.WebviewBridge;
import tc.WebviewStrategy;
import webtype.WebViewType;
import webviewcore.OnScrollChangedListener;
import webviewcore.WebViewBuilder;
import x5webview.X5FileChooserCallback;
import x5webview.X5RequestInterceptor;
import x5webview.X5UrlLoadingHandler;
import x5webview.X5WebListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子详情页
 * Post detail screen: the post is rendered in a web view, with pull-to-refresh, page picking, and
 * like, collect, share and reply actions on the bottom bar.
 * It hosts the webview and answers bus events for it. Most handlers first
 * compare the event tag with webviewTag, so events raised by other webview screens are ignored.
 * Handlers without that check act on every event of their type.
 */
public class SystemPostActivity extends BaseActivity {

    public static final int REQUEST_CODE_PHOTO = 0x208;
    public static final int TAB_TOPIC = 0x01;
    public static final int TAB_REPLY = 0x02;
    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Static, so it is shared by every instance in the process: once any post screen has shown the
     * praise tip, later loads leave it hidden.
     */
    public static boolean hasShowPraise = false;
    /**
     * Static like hasShowPraise: the red packet share tip for packageStatus 1 is shown at most
     * once per process.
     */
    public static boolean hasShowShareIcon = false;
    /**
     * Enabled only while the page is scrolled to the very top (see the scroll listener in
     * initWebview), so a pull inside the page scrolls content instead of starting a refresh.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shows the current page over the total; tapping it opens the page picker popup held in
     * fileChooseDialog.
     */
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Bottom-bar share button; loadPostData shows it when the post passed the check (ifcheck 1) or
     * the page has already set a share link in postUrl.
     */
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    /**
     * Share-help count badge; shown only when the server count is a non-zero number, otherwise the
     * red packet icon or nothing takes its place.
     */
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    /**
     * Comment button; its width comes from adjustBottomBarWidth and it is hidden when the post
     * does not allow replies.
     */
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    /**
     * Like button; its clicks go through likeStatusView, and loadPostData hides it when allow_like
     * is not 1.
     */
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    /**
     * Handed to ReadTaskManager after each page load and to CircleTaskManager when a
     * CircleTaskEvent arrives.
     */
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    /**
     * Like count badge; hidden at 0 and kept in step with favoriteCount by requestThumbsUp.
     */
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    /**
     * Shows the float frame and the reply and like task info; loadPostData fills it only outside
     * audit mode.
     */
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    /**
     * Reply count badge; made INVISIBLE rather than GONE at zero so the layout keeps its space,
     * and positioned over imvComment by alignCountViews.
     */
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    /**
     * Root layout whose fitsSystemWindows and top padding are saved and cleared by
     * enterFullScreenVideo and put back by exitFullScreen.
     */
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    /**
     * Holds the web view's custom view while a video is full-screen; emptied when full-screen
     * ends.
     */
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    //加载进度条
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Set as the support action bar; a quick second tap on it scrolls the page to the top (see
     * initView).
     */
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * Toolbar share icon; disabled in onPageStarted and enabled again in injectJsAndFinishLoad, so
     * sharing waits until the page has finished loading.
     */
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    /**
     * Tip bubble over the like button, shown for 5 seconds at most once per process when the like
     * task is on.
     */
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    /**
     * Tip bubble over the share button for an active red packet; hides itself after 5 seconds.
     */
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    /**
     * Reply input bar; hidden for deleted posts and shown again on pull-to-refresh.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Red packet icon in the share slot: full icon for packageStatus 1, empty icon for 2, hidden
     * for 0, and replaced by the badge when a share-help count exists.
     */
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    /**
     * Collect icon; tinted with the theme's main color when collectState is 1, grey otherwise.
     */
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    /**
     * Anchor for the reply badge; tinted white in night mode.
     */
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    /**
     * Main content; hidden while frame_full_video shows a full-screen video and shown again when
     * it ends.
     */
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    /**
     * Collect button; hidden for deleted posts and by QfH5_HideMenuEvent.
     */
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    /**
     * Text of the reply bar: the configured reply hint, a default prompt, or the forbid-reply text
     * when replies are off.
     */
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    /**
     * Like icon; the selected drawable is tinted with the theme's main color, the unselected one
     * uses the plain resource.
     */
    @BindView(R.id.imv_like)
    ImageView imvLike;
    /**
     * Reply bar container; disabled when the post does not allow replies, so taps on it do
     * nothing.
     */
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    /**
     * Anchor for the share badge in alignCountViews.
     */
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    /**
     * Poster progress overlay; generatePoster's listener hides it on both success and failure.
     */
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    /**
     * Its visibility is how onBackPressed tells whether a full-screen video is showing.
     */
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    /**
     * Dim overlay shown with an animation while the page picker popup is open.
     */
    @BindView(R.id.cover)
    View cover;
    /**
     * Exit button for full-screen video, shown only when WebviewConfig.needsVideoBackButton is
     * true.
     */
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    /**
     * Bottom bar, shown once page loading reaches 100 percent.
     */
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    /**
     * Red dot on the share icon for the post's author; hidden for good once the share icon is
     * tapped.
     */
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    /**
     * Jump-to-page dialog with a number input; its confirm and cancel buttons are wired in
     * initListener.
     */
    public PostMenuDialog menuDialog;
    /**
     * Created on the first file chooser request by initFileChooseDialog.
     */
    public PhotoDialog photoDialog;
    public ImageView imageView;
    /**
     * Holds the web view; set to null in onDestroy, and several handlers check it so they do
     * nothing after the screen is torn down.
     */
    public FrameLayout webContainer;
    public ViewStub failedViewStub;
    public WebView webView;
    /**
     * Created on first access by getWebviewStrategy; released and set to null in onDestroy.
     */
    public WebviewStrategy iWebview;
    /**
     * Replaced by each showProgressDialog call; the collect and follow callbacks dismiss it in
     * onAfter.
     */
    public ProgressDialog progressDialog;
    public boolean isCollecting = false;
    /**
     * When true, back navigation calls finishAndGoToMain instead of finish; set from the link path
     * or from the isGoToMain extra.
     */
    public boolean isCommentLoaded = false;
    /**
     * Created by openReplyDialog on first use and reused afterwards.
     */
    public JsReplyView jsReplyView;
    /**
     * Set by the toComment extra or by the comment button; the next script injection clears it and
     * calls client_view_reply once to open the reply list.
     */
    public boolean isDeleted = false;
    /**
     * True until the first loadPostData, so only the first load shows the full loading view; later
     * reloads rely on the refresh spinner.
     */
    public boolean isVisible = true;
    public View headerView;
    public boolean canShare = true;
    /**
     * Saved value of rel_root.getFitsSystemWindows, restored by exitFullScreen.
     */
    public boolean fitsSystemWindows;
    public int bottomPadding;
    /**
     * Created on the first sharePost call and reused afterwards.
     */
    public ShareDialog shareDialog;
    /**
     * False from onPageStarted until injectJsAndFinishLoad sets it back to true.
     */
    public boolean isNeedRefresh = false;
    public String pageUrl;
    /**
     * Post id as a decimal string; init empties it unless it is all digits, and many paths call
     * Integer.parseInt on it, so it has to stay numeric once the screen is set up.
     */
    public String postId = null;
    /**
     * "0" means no target reply; any other value makes the comment button open a new instance
     * instead of showing the reply list here.
     */
    public String replyId = "0";
    /**
     * True when the post is unchecked (ifcheck 0) and a share link is set; updateProgress then
     * stops moving the bar and the share menu is built with its management entries hidden.
     */
    public boolean isFinished = false;
    public float rewardGold;
    /**
     * Request argument that resetPageState sets back to 0; the share menu's position picker and
     * PostCountEvent change it.
     */
    public int currentPage = 0;
    public int imageSelectMode = 2;//照片选择本地或者拍照，默认是本地照片Gallery IMAGE = 2; CAMERA = 4
    /**
     * Page picker popup anchored to the toolbar; its onPageSelected sets the page and reloads.
     */
    public FileChooseDialog fileChooseDialog;
    /**
     * Long-press image dialog; receives the post id and the image URL from the hit test.
     */
    public CopyDialog awardDialog;
    /**
     * Reply filter chosen in the share menu and sent with each request; a value of 1 also forces
     * imageSelectMode back to 2 when a position is picked.
     */
    public int collectType = 0;
    /**
     * 1-based page number that is requested and shown in tvPage; setReplyMode writes it and
     * getReplyMode reads it.
     */
    public int currentPageNum = 1;
    /**
     * Toggled between 0 and 1 by the share menu and set back to 1 by resetPageState.
     */
    public int pageMode = 1;
    /**
     * Total page count: set from the server's totalpages and recomputed with calcPageCount after a
     * reply; it is the upper bound the jump dialog accepts.
     */
    public int sortMode = 1;
    /**
     * Read from the point extra.
     */
    public int pointValue;
    public String pageIndexText = "";
    /**
     * Pid of the last quoted reply; client_comment_user gets it as the reply id while quoteReply
     * is true.
     */
    public String pageTitle = "";
    /**
     * Set by LoginEvent; the next onResume starts AppStatsManager and clears it.
     */
    public boolean isCollected = false;
    /**
     * JS callback name from PostSideEvent, used to answer local-circle publish results;
     * getPostTitle also returns it for the collect and like reports.
     */
    public String forumName;
    /**
     * JS callback name from PostThreadEvent for post publish results; while it is empty the
     * publish events send nothing.
     */
    public String content;
    public String sourceUrl;
    /**
     * Time of the last click seen by isFastDoubleClick.
     */
    public long lastClickTime = 0L;
    public long enterTime;
    /**
     * Time of the last toolbar tap that did not scroll; reset to 0 after a scroll-to-top so the
     * next tap starts a new pair.
     */
    public long lastRefreshTime = 0L;
    public int replyMode = 1;
    /**
     * Sent as the last argument of getPostDetail.
     */
    public int clickCount;
    public int pointValueCount = 0;
    /**
     * Time of the second toolbar tap, compared with lastRefreshTime.
     */
    public long lastLoadTime = 0L;
    /**
     * Toolbar taps only count while this is false.
     */
    public boolean hasLoadedPage = false;
    /**
     * Reply total for the badge: set from totalReplies and raised by one after each successful
     * reply.
     */
    public int replyCount;
    public boolean showBottomActions = true;
    /**
     * Set by JsCallbackEvent so the next requestThumbsUp answers the page's callback instead of
     * calling client_ping_thread; requestThumbsUp clears it on entry.
     */
    public boolean hasPendingReply = false;
    public int likeStateTemp;
    public boolean hasShowTip = false;
    public String authorName;
    public int imageCount;
    /**
     * Share menu built once by showShareDialog2, so its entries reflect the state at the first
     * share; the sharable and out-open handlers skip it while it is null.
     */
    public ShareInfo shareHelper;
    public String topicTitle;
    public String fid;
    /**
     * Rebuilt by each share action; loadShareWeb passes the latest one to the poster view.
     */
    public ShareEntity shareEntity;
    /**
     * Set by QfH5_SetShareInfoEvent and passed in every share entity.
     */
    public String shareAppLink = "";
    public String shareAvatar;
    public String shareUrl;
    public String shareTitle;
    public String shareImage;
    public String shareContent;
    public String jumpUrl;
    /**
     * Retweet data from the detail params, passed to the share and reply dialogs.
     */
    public PaiPublishZhuanFaEntity zhuanFaEntity;
    /**
     * Filled with the image from QfH5_SetShareInfoEvent and passed in share entities.
     */
    public String authorId;
    /**
     * Set from package_open; it is one of the five conditions for showing the report entry in the
     * share menu.
     */
    public boolean isAdmin = false;
    public boolean isFirstLoad = true;
    /**
     * From QfH5_SetShareInfoEvent.isFromNewJS; share success and failure are reported to the page
     * only while it is true.
     */
    public boolean isPageLoaded;
    /**
     * Controls the like button; it is given status 2 when liking and 3 when unliking, and setState
     * puts back the real like state afterwards.
     */
    public ServiceBase likeStatusView;
    /**
     * Created by openReplyDialog and refilled before each reply dialog.
     */
    public ReplyConfig replyConfig;
    /**
     * Share poster URL from the detail params; getReplyHint returns it for the poster view.
     */
    public String forumName2;
    public boolean isNeedDelReply = false;
    /**
     * Injected as QFNewPost; loadPostData pushes the forum id, author, anonymous flag and tid into
     * it.
     */
    public WapAppInterface wapInterface;
    public WxParams wxParams;
    /**
     * Main-thread handler for the delayed tip hides; onDestroy removes its callbacks.
     */
    public Handler handler = new Handler();
    /**
     * Title set by the page; getDisplayTitle prefers it over pageCode.
     */
    public String customTitle = "";
    /**
     * JS callback name for share results, from QfH5_SetShareInfoEvent; share success and failure
     * events are dropped while it is empty.
     */
    public String replyTarget;
    public int commentTotal = 0;
    /**
     * 1 when the viewer has liked the post, 0 otherwise.
     */
    public int likeState;
    /**
     * Local like count; an unlike never takes it below 0.
     */
    public int favoriteCount;
    public int collectTotal = 0;
    public int shareCount;
    public int pageCount;
    public int retryCount = 0;
    /**
     * Blocks overlapping follow requests; the request's onAfter clears it through
     * setHeaderVisible.
     */
    public boolean followRequesting = false;
    /**
     * Debug toggle: when true, onLoadShareWeb passes a fixed address to the poster view instead of
     * the post's poster URL.
     */
    public boolean isLiking = false;
    public boolean isPosterCreating = false;
    public boolean isFullScreen = false;
    /**
     * Share link from the detail params, replaced by the page's share description once
     * QfH5_SetShareInfoEvent arrives.
     */
    public String shareDescription;
    /**
     * Thread title from the detail params; used as the default share title and sent with like
     * requests.
     */
    public String pageCode;
    /**
     * Author uid (touid); used for follow requests, gifts and the author-only share red dot.
     */
    public int userId;
    public ShareInfo shareInfo;
    public PosterBuilder posterBuilder;
    /**
     * Platform web view full-screen callback; exitFullScreen clears it before calling it.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * X5 full-screen callback; onBackPressed and onHideCustomView clear it after use.
     */
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;


    public static JsReplyView getReplyView(SystemPostActivity systemPostActivity) {
        return systemPostActivity.jsReplyView;
    }

    /**
     * Writes replyId; the page picker passes "0" so a chosen page loads without a target reply.
     */
    public static void setOrderType(SystemPostActivity systemPostActivity, String replyOrderType) {
        systemPostActivity.replyId = replyOrderType;
    }

    /**
     * This and the other numbered getLoadingView accessors all return the inherited mLoadingView;
     * the numbered getContext accessors all return mContext.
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
     * Writes followRequesting; the follow request's onAfter passes false so the next follow can go
     * through.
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
        // The vConsole script is injected only when DebugConfig enables it.
        if (DebugConfig.isVConsoleEnabled()) {
            JsCallbackSender.evaluate(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }
        // Reports a page view with the viewer's uid, the tid and the thread title held in
        // pageCode.
        ForumPublishApi.getInstance().report(
                String.valueOf(UserSession.getInstance().getUid()),
                String.valueOf(postId),
                String.valueOf(pageCode), "", "0", AdJumpUtil.getTimestamp() + "", 0, "4", "", "", "");
        // Any exception in the steps below is printed and the rest of them are skipped.
        try {
            // Both branches do the same work, one with the X5 callback types and one with the
            // platform ones.
            if (WebviewTypeUtil.isX5(getIWebview())) { // X5 内核的 WebView
                // Probes for the QF function first, so scripts already present in this document
                // are not injected a second time.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // evaluateJavascript hands back the result as JSON text, so a defined
                        // function gives exactly the string true and skips injection.
                        if (!"true".equals(value)) {
                            LogUtil.d("未注入过js，开始注入，注入完成调用QFH5ready");
                            // The scripts run one after another through callbacks (video, wap,
                            // then the main bridge) and only then QFH5ready, so the page is told
                            // to start only once the whole bridge exists.
                            JsCallbackSender.evaluateWithCallback(getIWebview(), AndroidJsUtil.getAndroidVideoJs(mContext), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsCallbackSender.evaluateWithCallback(getIWebview(), AndroidJsUtil.getAndroidWapJs(mContext), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsCallbackSender.evaluateWithCallback(getIWebview(), AndroidJsUtil.getAndroidJs(getContext1(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    // QFH5ready is called only if the page defines it.
                                                    JsCallbackSender.evaluateWithCallback(getIWebview(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            // isDeleted is used up here: it is cleared first and
                                                            // then the reply list is opened once.
                                                            if (isDeleted(SystemPostActivity.this)) {
                                                                isDeleted = false;
                                                                JsCallbackSender.evaluate(getIWebview(), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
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
                            JsCallbackSender.evaluateWithCallback(getIWebview(), AndroidJsUtil.getAndroidVideoJs(getContext2(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsCallbackSender.evaluateWithCallback(getIWebview(), AndroidJsUtil.getAndroidWapJs(mContext), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsCallbackSender.evaluateWithCallback(getIWebview(), AndroidJsUtil.getAndroidJs(mContext), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsCallbackSender.evaluateWithCallback(getIWebview(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            if (isDeleted(SystemPostActivity.this)) {
                                                                isDeleted = false;
                                                                JsCallbackSender.evaluate(getIWebview(), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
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
            // These run right after the probe is queued, before the injection callbacks fire.
            swipeRefreshLayout.setRefreshing(false);
            // Pairs with onPageStarted, which sets isNeedRefresh false and disables icon_share.
            isNeedRefresh = true;
            icon_share.setEnabled(true);
            if (canShare) {
                canShare = false;
            }

            // ReadTaskManager starts tracking this post with circle_task_progress now that the
            // page has loaded.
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
            // Once isFinished is set the bar is left as it is.
            if (!isFinished) {
                ProgressBar progressbar = this.progressbar;
                if (progressbar != null) {
                    progressbar.setProgress(progress);
                }
                // At 100 the bar hides, the bottom bar appears and the refresh spinner stops; at
                // 40 the bar only moves and stays visible.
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

    public static void setReplyHint(SystemPostActivity systemPostActivity, String replyHint) {
        systemPostActivity.forumName2 = replyHint;
    }

    public static LoadingView getLoadingView5(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getCollectTotal(SystemPostActivity systemPostActivity) {
        return systemPostActivity.collectTotal;
    }

    public static void setSourceUrl(SystemPostActivity systemPostActivity, String sourceUrl) {
        systemPostActivity.sourceUrl = sourceUrl;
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
        String url = "" + request.getUrl().toString();
        // Phone links open the dialer with the number filled in and are consumed.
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
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {//判断这个应用实际存在于Android系统上。返回对应的ComponentName对象。
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 26 a web link reloads the post and is consumed; from API 26 the method
            // returns false and the web view follows the link itself.
            if (Build.VERSION.SDK_INT < 26) {
                checkSettingsThenLoad();
            }
        }
        // For example, on API 25 an unhandled scheme returns true and is dropped, while on API 30
        // the same link returns false and goes to the web view.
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

    /**
     * Writes currentPageNum, the page number; getReplyMode reads it back.
     */
    public static void setReplyMode(SystemPostActivity systemPostActivity, int i) {
        systemPostActivity.currentPageNum = i;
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

    /**
     * Returns forumName2, the share poster URL from the detail params.
     */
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

    /**
     * Writes sortMode, the total page count.
     */
    public static void setSortMode(SystemPostActivity systemPostActivity, int i) {
        systemPostActivity.sortMode = i;
    }

    public static LoadingView getLoadingView8(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    /**
     * -1 and 2 are WebSettings.LOAD_DEFAULT and LOAD_NO_CACHE, chosen by the cache switch in
     * WebViewUtils.config.
     */
    private int getCacheMode() {
        return WebViewUtils.config.isCacheEnabled() ? -1 : 2;
    }

    /**
     * Returns forumName, which the collect and like reports send as the title.
     */
    public static String getPostTitle(SystemPostActivity systemPostActivity) {
        return systemPostActivity.forumName;
    }

    /**
     * Writes replyCount, the total shown on the reply badge.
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
        return systemPostActivity.currentPageNum;
    }

    /**
     * Lets the web listeners, which are inner classes, run the private injection step.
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

    public static void runUpdateProgress(SystemPostActivity systemPostActivity, int i) {
        systemPostActivity.updateProgress(i);
    }

    public static LoadingView getLoadingView13(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getPostId(SystemPostActivity systemPostActivity) {
        return systemPostActivity.postId;
    }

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

    public boolean replyEnabled = true;
    public int forumId;
    public String forumId4;
    public long lastClickTime2 = 0;
    public String authorName3;
    public int lockState;
    public int shareType;
    public int pageFlag;
    public String postUrl;

    public WapAppInterface wapAppInterface;
    public boolean firstResume = true;

    public ImageView imvBack;

    private void showShareDialog2() {
        ShareInfo.Builder builder = new ShareInfo.Builder(mContext, 0);
        // Refresh shows when the refresh setting is non-zero, open-in-browser when pageFlag is 1,
        // and copy-link when a share link is set.
        builder.showRefresh(AppCache.getInstance().getRefreshSetting() != 0)
                .showBrowser(pageFlag == 1)
                .showCopyLink(!TextUtils.isEmpty(postUrl));
        // For finished posts the menu is built in limited mode.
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
            // Report needs all of: no comments, the viewer is the author, post management switched
            // on, isAdmin and pageCount 0; edit needs comments, and delete needs lockState 0.
            builder.showReport(commentTotal <= 0 && UserSession.getInstance().getUserId() == userId && AppCache.getInstance().getPostManageSwitch() == 1 && isAdmin && pageCount == 0)
                    .showEdit(commentTotal > 0)
                    .showDelete(lockState == 0)
            ;
            shareHelper = builder.build();
        }
        // The menu acts on this page's web view, so getIWebview has to be able to supply one when
        // the menu is built.
        shareHelper.setWebview(getIWebview());
        shareHelper.setCallback(new ShareDialogCallback() {
            @Override
            public void onCollectChanged(int status) {
                super.onCollectChanged(status);
                // Keeps collectState and the collect icon in step when the collect is done from
                // the menu.
                setCollectState(SystemPostActivity.this, status);
                if (getCollectState(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected)
                            , ConfigHelper.getColorMainInt(mContext)));
                } else {
                    imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected)
                            , ContextCompat.getColor(mContext, R.color.color_666666)));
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
                // Clears the last input and shows the current page over the total before opening
                // the jump dialog with the keyboard up; page 2 of 5 reads 当前2/5页.
                getMenuDialog(SystemPostActivity.this).getInputView().setText(null);
                String tip;
                String cr = "当前" + getReplyMode(SystemPostActivity.this) + "/" + getSortMode(SystemPostActivity.this) + "页";
                tip = cr;
                getMenuDialog(SystemPostActivity.this).getTipView().setText(tip);
                getMenuDialog(SystemPostActivity.this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                getMenuDialog(SystemPostActivity.this).show();
            }

            @Override
            public void onPositionSelected(int position) {
                super.onPositionSelected(position);
                // Picking a position restarts at page 1 with that position; filter 1 also resets
                // imageSelectMode to 2.
                currentPage = position;
                if (getCollectType(SystemPostActivity.this) == 1) {
                    setImageSelectMode(SystemPostActivity.this, 2);
                }

                setReplyMode(SystemPostActivity.this, 1);
                checkSettingsThenLoad();
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Refresh returns to page-one defaults and saves the scroll offset before
                // reloading.
                resetPageState();
                saveScrollState();
                checkSettingsThenLoad();
            }

            @Override
            public void onPageModeToggled() {
                super.onPageModeToggled();
                // Flips pageMode between 0 and 1, then reloads from page one.
                if (pageMode == 0) {
                    pageMode = 1;
                } else {
                    pageMode = 0;
                }
                resetPageState();
                saveScrollState();
                checkSettingsThenLoad();
            }

            @Override
            public void onLoadShareWeb() {
                super.onLoadShareWeb();
                LogUtil.e("cost_time_load", System.currentTimeMillis() + "");
                // The debug toggle swaps in a fixed address; otherwise the server's poster URL
                // from getReplyHint is used.
                if (isLiking) {
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(getReplyHint(SystemPostActivity.this));
                }
            }

            @Override
            public void onReplyFilterSelected(int reason) {
                super.onReplyFilterSelected(reason);
                // The chosen filter goes with the next request, which starts again at page 1.
                collectType = reason;
                setReplyMode(SystemPostActivity.this, 1);
                checkSettingsThenLoad();
            }
        });
    }

    public static int getShareType(SystemPostActivity activity) {
        return activity.shareType;
    }

    public static boolean callAfterShouldOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public int packageStatus;
    /**
     * 帖子分享链接
     */
    public String shareLink;
    public String sharePosterUrl;
    public ViewStub viewStub;
    public String threadTitle;
    public int hotPingsState;
    public int hidePosterState;
    public String allowEditUrl;
    public int anonymousState;
    public String repliesText;
    public int collectState;
    public boolean isReplyCanDelete;
    public int totalReplies;
    public int totalPages;
    public int packageId;
    public boolean isCanDelete = false;
    public long lastShareClickTime = 0L;
    public boolean hasShownTip = false;
    public boolean isHide = false;
    public boolean hasPreload = false;

    private void loadPostData() {
        try {
            // 只在首次加载时显示加载中
            if (isVisible) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                isVisible = false;
            }
            // Turns the related-reply setting into the 0 or 1 flag the request expects.
            int colRelReply = AppCache.getInstance().getColRelReply() != 0 ? 1 : 0;
            final Map<String, String> params = new HashMap<>();
            params.put("screen-width", AppConstants.screenWidth);
            // Every paging field is read here, so callers set them before calling
            // checkSettingsThenLoad.
            HttpClient.getInstance().create(ForumApi.class).getPostDetail(params, postId, currentPageNum, currentPage, collectType, imageSelectMode, colRelReply, replyId, clickCount).enqueue(new ApiCallback<BaseEntity<PostData>>() {
                @Override
                public void onAfter() {
                }

                @Override
                public void onFail(retrofit2.Call<BaseEntity<PostData>> call, Throwable t, int errorNo) {
                    // A failed request shows the failure view; tapping it calls loadPostData
                    // directly, skipping the settings check.
                    if (getLoadingView1(SystemPostActivity.this) != null) {
                        getLoadingView2(SystemPostActivity.this).dismissLoadingView();
                        getLoadingView3(SystemPostActivity.this).showFailed(errorNo);
                        getLoadingView4(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPostData();
                            }
                        });
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<PostData> obj, int ret) {
                    // A non-success return code is shown like a failure, with the code passed to
                    // showFailed.
                    if (getLoadingView5(SystemPostActivity.this) != null) {
                        getLoadingView6(SystemPostActivity.this).dismissLoadingView();
                        getLoadingView7(SystemPostActivity.this).showFailed(ret);
                        getLoadingView8(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPostData();
                            }
                        });
                    }
                }

                @Override
                public void onSuc(BaseEntity<PostData> obj) {
                    if (getLoadingView9(SystemPostActivity.this) != null) {
                        getLoadingView10(SystemPostActivity.this).dismissLoadingView();
                    }
                    // With no HTML in the response nothing is rendered and the bars keep their
                    // earlier state.
                    if (!TextUtils.isEmpty(obj.getData().getData())) {
                        // A null container means onDestroy already ran, so the late response is
                        // dropped.
                        if (webContainer == null) {
                            return;
                        }
                        // The base URL is the cached js_new_url setting, or the API base plus
                        // v5_0/; relative links and scripts in the HTML resolve against it.
                        String js_new_url = AppCache.getInstance().getJsNewUrl();
                        String baseUrl = "";
                        if (TextUtils.isEmpty(js_new_url)) {
                            baseUrl = v8.UrlConfig.BASE_URL + "v5_0/";
                        } else {
                            baseUrl = js_new_url;
                        }
                        getIWebview().loadDataWithBaseURL(baseUrl, "" + obj.getData().getData(), "text/html", "utf-8", null);

                        Params params = obj.getData().getParams();
                        setZhuanFaEntity(SystemPostActivity.this, params.getRetweet());
                        // A deleted post hides share, collect and reply and skips the rest of the
                        // bar setup.
                        if (params.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE); //分享按钮
                            rlCollect.setVisibility(View.GONE);//收藏按钮
                            ll_bottom.setVisibility(View.GONE);//评论框
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);

                            // postId takes the tid returned by the server.
                            setPostId(SystemPostActivity.this, "" + params.getTid());
                            forumId = params.getFid();
                            anonymousState = params.getIs_anonymous();

                            // The QFNewPost bridge gets the forum, author, anonymous flag and tid,
                            // so calls from the page act on this post.
                            getWapInterface(SystemPostActivity.this).setFid(forumId);
                            userId = params.getTouid();
                            getWapInterface(SystemPostActivity.this).setAuthorId(userId);
                            getWapInterface(SystemPostActivity.this).setAnonymous(anonymousState);
                            getWapInterface(SystemPostActivity.this).setTid(params.getTid());
                            setPageCode(SystemPostActivity.this, params.getThreadTitle());
                            setLikeState(SystemPostActivity.this, params.getIsping());
                            // setPraiseNoAnim sets the like button state without playing its
                            // animation.
                            likeStatusView.setPraiseNoAnim(getLikeState(SystemPostActivity.this));
                            setCollectState(SystemPostActivity.this, params.getIsfavor());
                            setShareSubject(SystemPostActivity.this, params.getSharelink());
                            shareImg = params.getShareimg();
                            shareTitle = params.getShareTitle();
                            shareContent = params.getSharecontent();
                            shareAuthor = params.getAuthor();
                            setSourceUrl(SystemPostActivity.this, params.getShareTitle());
                            setTopicTitle(SystemPostActivity.this, params.getSharecontent());
                            setWxParams(SystemPostActivity.this, params.getWxMiniProgram());
                            // Reply total kept as a string; ForumReplySuccessEvent parses it and
                            // adds one.
                            authorName3 = params.getReplies() + "";
                            // replyCount takes totalReplies and sortMode takes totalpages.
                            setSortType(SystemPostActivity.this, params.getTotalReplies());
                            setSortMode(SystemPostActivity.this, params.getTotalpages());
                            isReplyCanDelete = params.getIs_can_del();
                            packageId = params.getPackage_id();
                            packageStatus = params.getPackage_status();
                            jumpUrl = params.getDirect();
                            allowEditUrl = params.getAllow_edit_url();
                            authorName = params.getAuthor();
                            setReplyHint(SystemPostActivity.this, params.getShare_poster_url());
                            hotPingsState = params.getIs_hot_pings();
                            hidePosterState = params.getIs_hide_poster();
                            pageIndex = params.getIs_hide_poster_content();

                            // The toolbar share icon shows for checked posts or once the page has
                            // set a share link.
                            if (params.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else if (!(TextUtils.isEmpty(postUrl))) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                icon_share.setVisibility(View.GONE);

                            }

                            // Adds the post to the local read history unless the user has turned
                            // history off.
                            saveReadHistory(params);

                            // With 0 replies the badge is hidden; 15000 replies would show 1.5w.
                            if (getReplyCount(SystemPostActivity.this) == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(formatCount(getReplyCount(SystemPostActivity.this) + ""));
                                alignCountViews();
                            }
                            favoriteCount = params.getPingnum();
                            // The like badge is GONE at 0; 3 likes show 3.
                            if (params.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatCount(params.getPingnum() + ""));
                                alignCountViews();
                            }

                            LogUtil.e("Client_get_paramsEvent", "totalPages==>" + getSortMode(SystemPostActivity.this));

                            // Only states 0 and 1 change the like icon; any other value leaves it
                            // as it was.
                            if (getLikeState(SystemPostActivity.this) == 1) {
                                imvLike.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(mContext)));
                            } else if (getLikeState(SystemPostActivity.this) == 0) {
                                imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            // Shows currentPageNum over the total, for example 1/4.
                            showPageIndicator(getSortMode(SystemPostActivity.this), getReplyMode(SystemPostActivity.this));
                            if (getCollectState(SystemPostActivity.this) == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(mContext)));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
                            }
                            // Stores the author uid under author_id; the red dot below also needs
                            // the share red-point switch on and a non-anonymous post.
                            PreferenceHelper.getInstance().putInt("author_id", userId);
                            // 楼主本人且未看过分享红点时显示分享红点
                            if (UserSession.getInstance().isLogin() && userId == UserSession.getInstance().getUid() && AppCache.getInstance().getShareRedPointSwitch() == 1 && !PreferenceHelper.getInstance().getBoolean("forum_has_show_share_red_point", false) && anonymousState == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }

                            // For packageStatus 0 the packet icon is hidden, 1 shows the active
                            // icon and a one-time tip, 2 shows the empty icon; in all three a
                            // non-zero share-help count shows the badge instead.
                            if (packageStatus != 0) {
                                if (packageStatus == 2) {
                                    share_tip.setVisibility(View.GONE);
                                    if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(formatCount(params.getShare_help_num()));
                                    } else {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    }
                                } else if (packageStatus == 1) {
                                    // The tip needs the static flag unset and audit mode off; it
                                    // hides itself after 5 seconds.
                                    if ((!hasShowShareIcon) && AppCache.getInstance().getAuditMode() == 0) {
                                        share_tip.setVisibility(View.VISIBLE);
                                        share_tip.setText("分享领红包");
                                        getMainHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                share_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000);
                                        hasShowShareIcon = true;
                                    } else {
                                        share_tip.setVisibility(View.GONE);
                                    }
                                    if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(formatCount(params.getShare_help_num()));
                                    } else {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                imvRedPacket.setVisibility(View.GONE);
                                if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    post_share_num.setText(formatCount(params.getShare_help_num()));
                                } else {
                                    post_share_num.setVisibility(View.GONE);
                                }
                                share_tip.setVisibility(View.GONE);
                            }

                            // package_open 1 sets isAdmin, one condition of the report entry.
                            if (params.package_open == 1) {
                                isAdmin = true;
                            } else {
                                isAdmin = false;
                            }
                            // An unchecked post with a share link counts as finished; see
                            // isFinished.
                            if (params.getIfcheck() == 0 && !TextUtils.isEmpty(postUrl)) {
                                isFinished = true;
                            } else {
                                isFinished = false;
                            }
                            alignCountViews();

                            // The red packet float frame and task views are filled only outside
                            // audit mode.
                            if (AppCache.getInstance().getAuditMode() == 0) {
                                postBottomRedPacket.initFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                if (params.getTask_reply_info() != null) {
                                    postBottomRedPacket.setTaskInfo(params.getTask_reply_info());
                                    postBottomRedPacket.updateTaskView(params.getTask_reply_info());
                                    // The praise tip needs the like task on, the share tip not
                                    // showing and no earlier display in this process.
                                    if (params.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                        praise_tip.setText("点赞有礼");
                                        praise_tip.setVisibility(View.VISIBLE);
                                        getMainHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                praise_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000);
                                        hasShowPraise = true;
                                    } else {
                                        praise_tip.setVisibility(View.GONE);
                                    }
                                }

                            }


                            try {
                                // Records the visit in the browse cache; a non-numeric id only
                                // prints the error.
                                BrowseCache.getInstance().saveBrowseRecord(1, Integer.valueOf(getPostId(SystemPostActivity.this)), forumId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (params.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);
                            }

                            if (params.getAllow_reply() == 1) {
                                post_comment.setVisibility(View.VISIBLE);
                                // The reply hint falls back to a default prompt when the setting
                                // is empty.
                                if (StringUtils.isEmpty(AppCache.getInstance().getReplyHint())) {
                                    tvWriteComment.setText("说点什么吧...");
                                } else {
                                    tvWriteComment.setText(AppCache.getInstance().getReplyHint());
                                }
                                llWriteComment.setEnabled(true);

                            } else {
                                // With replies off, the bar shows the forbid text and ignores
                                // taps.
                                post_comment.setVisibility(View.GONE);
                                tvWriteComment.setText(AppCache.getInstance().getForbidReplyText());
                                llWriteComment.setEnabled(false);
                            }
                        }

                        // Runs for deleted posts too, and uses the same rule as the toolbar share
                        // icon.
                        if (params.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(postUrl)) {

                            post_share.setVisibility(View.VISIBLE);

                        } else {

                            post_share.setVisibility(View.GONE);
                        }

                    }

                    LogUtil.e("onResponse", "" + obj.getData().getData());

                    // Badges are realigned even when no HTML came back.
                    alignCountViews();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static boolean isHasShowPraiseFlag(SystemPostActivity systemPostActivity) {
        return systemPostActivity.hasShownTip;
    }

    public static boolean shouldOverrideRequest(SystemPostActivity systemPostActivity, WebResourceRequest webResourceRequest) {
        return systemPostActivity.shouldOverrideUrl(webResourceRequest);
    }

    public static Context getContextRef(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static WxParams getWxParams(SystemPostActivity systemPostActivity) {
        return systemPostActivity.wxParams;
    }

    public static boolean handleUrlLoading(SystemPostActivity systemPostActivity, String str) {
        return systemPostActivity.afterShouldOverrideUrlLoading(str);
    }


    public static Context getContextCopy(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public int commentCount;
    public String tid;
    public String landlordName;
    public boolean shouldLoad = true;
    public boolean showFullScreen = false;
    public int loadedPage = 0;
    public PosterBuilder loadingHelper;

    private void initView() {
        // Makes the toolbar the support action bar with no content insets.
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);

        // imvBack is looked up by the imv_like id, so it is the same view as imvLike and the like
        // animation plays on the like icon.
        imvBack = (ImageView) findViewById(R.id.imv_like);

        // The dialogs are created here because initListener and the tvPage click use them.
        fileChooseDialog = new FileChooseDialog(mContext);
        menuDialog = new PostMenuDialog(mContext);
        if (ThemeUtils.isNightMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh shows the reply bar again, resets paging, saves the scroll position and
        // reloads.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_bottom.setVisibility(View.VISIBLE);
                resetPageState();
                saveScrollState();
                checkSettingsThenLoad();
            }
        });
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFileChooseDialog(SystemPostActivity.this).show(getSortMode(SystemPostActivity.this), getReplyMode(SystemPostActivity.this), toolbar);
            }
        });
        // The popup listener dims the page and flips the arrow icon while the picker is open.
        fileChooseDialog.setPopupListener(new FileChooseDialog.PopupListener() {
            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(getFileChooseDialog(SystemPostActivity.this).getShowAnimation(mContext));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onDismiss() {
                cover.startAnimation(getFileChooseDialog(SystemPostActivity.this).getHideAnimation(mContext));
                cover.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int position) {
                // A page picked in the popup loads without a target reply, so replyId goes to "0".
                setReplyMode(SystemPostActivity.this, position);
                setOrderType(SystemPostActivity.this, "0");
                checkSettingsThenLoad();
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect toggles: state 1 sends type 0 to remove, any other state sends type 1 to
                // add; requestCollect dismisses the dialog when the request ends.
                if (getCollectState(SystemPostActivity.this) == 1) {
                    showProgressDialog("正在取消收藏...");
                    requestCollect(Integer.parseInt(getPostId(SystemPostActivity.this)), 0);
                } else {
                    showProgressDialog("正在收藏...");
                    requestCollect(Integer.parseInt(getPostId(SystemPostActivity.this)), 1);
                }
            }
        });
        // Registered only after webviewTag is set, since initView runs only for a non-empty tid;
        // onDestroy unregisters.
        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
                // Tapping share clears the author's red dot and records it so it never shows
                // again.
                imvShareNew.setVisibility(View.GONE);
                PreferenceHelper.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });
        bindClickListeners();
        initListener();
        // A second tap on the toolbar within 200 ms scrolls the page back to the top
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps at 1000 ms and 1150 ms are under 200 ms apart, so the page scrolls to the
                // top and lastRefreshTime resets; taps 300 ms apart only record the newer time.
                if (!hasLoadedPage) {
                    if (lastRefreshTime > 0) {
                        setLastLoadTime(SystemPostActivity.this, System.currentTimeMillis());
                        if (getLastLoadTime(SystemPostActivity.this) - lastRefreshTime < 200) {
                            getIWebview().scrollTo(0, 0);
                            lastRefreshTime = 0;
                            isNoScroll = true;
                            return;
                        }
                    }
                    lastRefreshTime = System.currentTimeMillis();
                    isNoScroll = false;
                }
            }
        });

        // Debug menu entry that flips isLiking and reports which poster address is active.
        addDebugFunction(new DebugFunction("海报固定地址") {
            @Override
            public String call() throws Exception {
                isLiking = !isLiking;
                return isLiking ? "固定地址" : "正常地址";
            }
        });
        // Sized only after the views are bound.
        adjustBottomBarWidth();
    }


    private void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    private void initListener() {
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClicked();
            }
        });
        likeStatusView = new ServiceBase();
        likeStatusView.bind(rl_forum_detail_like, new ServiceBase.ClickListener() {
            @Override
            public void onClick() {
                setFullscreen(SystemPostActivity.this, false);
                if (UserSession.getInstance().isLogin()) {
                    // forumId stays 0 until the detail has loaded, so actions before that only
                    // show a wait message.
                    if (forumId == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button is given status 2 for a like and 3 for an unlike while the
                    // request is pending.
                    if (getLikeState(SystemPostActivity.this) == 0) {
                        likeStatusView.setStatus(2);
                    } else {
                        likeStatusView.setStatus(3);
                    }
                    // The click animation plays first and the request is sent when it ends;
                    // requestThumbsUp's own guard drops an overlapping second request.
                    AnimatorSet btnLikeAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                    btnLikeAnimator.setTarget(imvBack);
                    btnLikeAnimator.start();
                    btnLikeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                // The icon changes before the server answers; the failure paths
                                // reset the button state.
                                if (getLikeState(SystemPostActivity.this) == 0) {
                                    imvBack.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected)
                                            , ConfigHelper.getColorMainInt(mContext)));
                                } else {
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                requestThumbsUp(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Logged-out users are sent to login, debounced by isFastDoubleClick.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                }
            }
        });
        menuDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input, non-numbers and out-of-range numbers only show a toast; with 5
                // pages, 3 loads page 3 while 7 or x is rejected.
                String number = getMenuDialog(SystemPostActivity.this).getPageInput().getText().toString();

                if (!StringUtils.isBlank(number.trim())) {
                    int newIndex = 0;
                    try {
                        newIndex = Integer.valueOf(number);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (newIndex >= 1 && newIndex <= getSortMode(SystemPostActivity.this)) {
                        setReplyMode(SystemPostActivity.this, newIndex);
                        hideKeyboard();
                        getMenuDialog(SystemPostActivity.this).dismiss();
                        checkSettingsThenLoad();
                    } else {
                        Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                }
            }
        });
        menuDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing so it does not stay up over the post.
                hideKeyboard();
                getMenuDialog(SystemPostActivity.this).dismiss();
            }
        });
    }

    // Handles dial links, in-app scheme links and other app links; http(s) links reload the page below Android O
    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        LogUtil.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            AdJumpUtil.jump(mContext, url, false);
            return true;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            checkSettingsThenLoad();
        }
        // Same rule as shouldOverrideUrl: true below API 26, so the web view never navigates there
        // on its own.
        return Build.VERSION.SDK_INT < 26;
    }

    private void resetPageState() {
        // Page-one defaults; callers then save the scroll offset or reload as needed.
        currentPage = 0;
        imageSelectMode = 2;
        loadedPage = 0;
        currentPageNum = 1;
        pageMode = 1;
    }

    private WebviewBridge getIWebview() {
        // Goes through getWebviewStrategy so the view is created on first access.
        return getWebviewStrategy().getWebview();
    }

    // Creates the web view on first use, X5 or the system one depending on the app setting
    private WebviewStrategy getWebviewStrategy() {
        WebviewStrategy strategy = iWebview;
        // Also rebuilds when the wrapped view is gone, such as after onDestroy released it.
        if (strategy == null || strategy.getWebview() == null) {
            WebviewBridge webview = AppCache.getInstance().isUseX5() ? new CustomWebviewX5(this) : new CustomWebview(this);
            iWebview = new WebviewStrategy(webview);
        }
        return iWebview;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, the jump dialog input's window token is used so its keyboard can
        // still be hidden.
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(menuDialog.getPageInput().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public boolean isNoScroll = false;
    public boolean isRefreshing = false;
    public String postKey;
    public String forumId3;

    public boolean pageReady = true;
    public String authorNickname;
    public String shareEntityJsonStr;
    public String collectId;

    public boolean isDetached = false;
    public ShareHelper screenShotListener;
    public int currentPage2;

    private void initWebview() {
        // Fills the container; the view has to exist before settings and bridges are applied.
        webContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webContainer.setVisibility(View.VISIBLE);
// 允许第三方cookie
        getIWebview().setAcceptThirdPartyCookies(true);
        // Copies the app's login cookies to the site domain, with a leading dot so subdomains get
        // them too.
        SystemCookieUtil.syncBBSCookie(this, "." + ConfigUtil.getString(R.string.site_domain));
        // Appends the app tag to the engine's user agent so pages can detect the app.
        String userAgent = getIWebview().getUserAgentString() + "; " + AppConstants.USER_AGENT_TAG;

        // The bridge is given webviewTag so events it raises pass this screen's tag checks.
        wapInterface = new WapAppInterface(this, getIWebview(), webviewTag);
        if (WebViewType.isX5(getIWebview())) {
            WebViewSettingUtil.initX5WebView(getIWebview().getX5WebView());
            // X5 内核的视频全屏参数
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                // Video parameters are set only when the X5 extension is present.
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            // Cache mode follows getCacheMode, and JavaScript and DOM storage are on for the
            // injected bridges; two separate WebAppInterface instances serve QFNew and QFH5, and
            // wapInterface serves QFNewPost.
            getIWebview().setWebviewBuilderWithBuild(new WebViewBuilder().
                    setDebug(AppConfig.isDebug()).
                    setUserAgent(userAgent).
                    setExtraInfo(WebExtraUtil.getExtraInfo()).
                    setName(webviewTag).
                    setCacheMode(getCacheMode()).
                    setJavaScriptEnabled(true).
                    setDomStorageEnabled(true).
                    setWebConfig(WebConfigUtil.getConfig()).
                    addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtil.dp2px(mContext, 50f)), "QFNew").
                    addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtil.dp2px(mContext, 50f)), "QFH5").
                    addJavascriptInterface(wapInterface, "QFNewPost").
                    setOnScrollChangedListener(new OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            // Refresh is allowed only at the very top (t of 0 or 1), so scrolling
                            // up inside the page is not taken as a pull-to-refresh.
                            if (t <= 1) {
                                setRefreshEnabled(true);
                            } else {
                                setRefreshEnabled(false);
                            }
                            ScrollWatcher.getInstance().onScroll();
                        }
                    }).
                    setX5FileChooserCallback(new X5FileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                            // Returns true, so the photo dialog owns the callback and has to
                            // deliver a result.
                            return SystemPostActivity.handleX5FileChooser(SystemPostActivity.this, valueCallback, fileChooserParams);
                        }
                    }).
                    setX5UrlLoadingHandler(new X5UrlLoadingHandler() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                            // String URLs go to the overload that opens every link itself and
                            // always returns true.
                            return SystemPostActivity.handleUrlLoading(SystemPostActivity.this, s);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                            // Request URLs go to shouldOverrideUrl, whose result depends on the
                            // API level.
                            return SystemPostActivity.shouldOverrideRequest(SystemPostActivity.this, webResourceRequest);
                        }
                    }).
                    setX5WebListener(new X5WebListener() {

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            // Every finished page triggers injection; the QF probe stops repeats.
                            SystemPostActivity.runInjectJs(SystemPostActivity.this);
                        }

                        @Override
                        public void onPermissionRequest(PermissionRequest permissionRequest) {
                            PermissionRequestHelper.handle(SystemPostActivity.getPermissionContext(SystemPostActivity.this), new X5PermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int i) {
                            super.onProgressChanged(i);
                            // Progress drives the top bar and, at 100, the bottom bar.
                            SystemPostActivity.runUpdateProgress(SystemPostActivity.this, i);
                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);
                            try {
                                // Sharing stays blocked until injection has run.
                                isNeedRefresh = false;
                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReceivedSslError(SslErrorHandler sslErrorHandler, SslError sslError) {
                            // 证书校验失败时由用户选择是否继续访问
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(mContext);
                            localBuilder.setMessage("SSL证书验证失败");
                            localBuilder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.proceed();
                                }
                            });

                            localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.cancel();
                                }
                            });

                            AlertDialog dialog = localBuilder.create();
                            dialog.show();
                        }

                        @Override
                        public void onReceivedTitle(String s) {
                            super.onReceivedTitle(s);

                        }

                        @Override
                        public void onJsAlert(String s, String s1, JsResult jsResult) {
                            // The dialog cannot be dismissed without a button, so the JsResult is
                            // confirmed or cancelled and the page's alert call can return.
                            AlertDialog.Builder b2 = new AlertDialog.Builder(mContext).
                                    setTitle("提示").
                                    setMessage(s1).
                                    setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            jsResult.cancel();
                                        }
                                    }).
                                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            jsResult.confirm();
                                        }
                                    });
                            b2.setCancelable(false);
                            b2.create();
                            b2.show();
                        }

                        @Override
                        public void onShowCustomView(android.view.View
                                                             view,
                                                     IX5WebChromeClient.CustomViewCallback callback) {
                            LogUtil.e("Debug", "onShowCustomViewX5");
                            // Stores the callback so onBackPressed and onHideCustomView can tell
                            // X5 the video has left full-screen.
                            SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, callback);
                            frameFullVideoContent.removeAllViews();
                            frameFullVideoContent.addView(view, 0);
                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                        }

                        @Override
                        public void onHideCustomView() {
                            LogUtil.e("Debug", "onHideCustomView");
                            // The callback is cleared after use so it is not called twice.
                            if (x5CustomViewCallback != null) {
                                x5CustomViewCallback.onCustomViewHidden();
                                SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, null);
                            }
                            fl_all.setVisibility(View.VISIBLE);
                            frameFullVideoContent.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                    }).setX5RequestInterceptor(new X5RequestInterceptor() {

                        @Override
                        public WebResourceResponse shouldInterceptRequest(final com.tencent.smtt.sdk.WebView webView, final WebResourceRequest webResourceRequest) {
                            // Interception runs off the main thread, so the cookie sync is posted
                            // to the UI thread.
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                    String url = "" + webResourceRequest.getUrl().toString();

                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            // A null result lets the engine fetch the resource itself.
                            return WebResourceCache.INSTANCE.interceptX5Request(webResourceRequest);
                        }

                        @Override
                        public WebResourceResponse shouldInterceptRequest(final com.tencent.smtt.sdk.WebView webView, String url) {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            // The string overload serves nothing from the cache.
                            return null;
                        }
                    }));
            // Downloads are handed to any app that can view the URL; with none, nothing happens.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                    LogUtil.debug("download url--->" + url + " userAgent--->" + s1 + " contentDisposition-->" + s2 + " mimetype-->" + s3 + " contentLength-->" + l);
                    Uri uri = Uri.parse(url + "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Same setup for the platform web view, whose full-screen handling goes through
            // enterFullScreenVideo and exitFullScreen.
            WebViewSettingUtil.initWebView(getIWebview().getWebView());
            // Same builder settings and bridge names as the X5 branch, with the platform callback
            // types.
            getIWebview().setWebviewBuilderWithBuild(new WebViewBuilder().
                    setDebug(AppConfig.isDebug()).
                    setUserAgent(userAgent).
                    setExtraInfo(WebExtraUtil.getExtraInfo()).
                    setName(webviewTag).
                    setCacheMode(getCacheMode()).
                    setJavaScriptEnabled(true).
                    setDomStorageEnabled(true).
                    setWebConfig(WebConfigUtil.getConfig()).
                    addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtil.dp2px(mContext, 50f)), "QFNew").
                    addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtil.dp2px(mContext, 50f)), "QFH5").
                    addJavascriptInterface(wapInterface, "QFNewPost").
                    setOnScrollChangedListener(new OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            if (t <= 1) {
                                setRefreshEnabled(true);
                            } else {
                                setRefreshEnabled(false);
                            }
                            ScrollWatcher.getInstance().onScroll();
                        }
                    }).
                    setFileChooserCallback(new FileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                            return SystemPostActivity.handleFileChooser(SystemPostActivity.this, valueCallback, fileChooserParams);
                        }
                    }).
                    setUrlLoadingHandler(new UrlLoadingHandler() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                            return SystemPostActivity.handleUrlLoading(SystemPostActivity.this, s);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
                            return callAfterShouldOverrideUrlLoading(SystemPostActivity.this, webResourceRequest);
                        }
                    }).
                    setWebListener(new WebListener() {
                        @Override
                        public void onHideCustomView() {
                            super.onHideCustomView();
                            LogUtil.e("Debug", "onHideCustomView");
                            // Ending the video restores the layout, portrait orientation and
                            // window flags.
                            exitFullScreen();

                        }

                        @Override
                        public void onJsAlert(String s, String s1, android.webkit.JsResult jsResult) {
                            AlertDialog.Builder b2 = new AlertDialog.Builder(SystemPostActivity.getContext10(SystemPostActivity.this)).
                                    setTitle("提示").
                                    setMessage(s1).
                                    setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            jsResult.cancel();
                                        }
                                    }).
                                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            jsResult.confirm();
                                        }
                                    });
                            b2.setCancelable(false);
                            b2.create();
                            b2.show();
                        }

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            SystemPostActivity.runInjectJs(SystemPostActivity.this);
                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);
                            try {
                                isNeedRefresh = false;
                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            PermissionRequestHelper.handle(SystemPostActivity.this.mContext, new SystemPermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int i) {
                            super.onProgressChanged(i);
                            SystemPostActivity.runUpdateProgress(SystemPostActivity.this, i);
                        }

                        @Override
                        public void onReceivedSslError(android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
                            // 证书校验失败时由用户选择是否继续访问
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(mContext);
                            localBuilder.setMessage("SSL证书验证失败");
                            localBuilder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.proceed();
                                }
                            });

                            localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.cancel();
                                }
                            });

                            AlertDialog dialog = localBuilder.create();
                            dialog.show();
                        }

                        @Override
                        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                            super.onShowCustomView(view, customViewCallback);
                            LogUtil.e("Debug", "onShowCustomView");
                            SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, customViewCallback);
                            // Stores the callback first so exitFullScreen can notify it later.
                            enterFullScreenVideo(view);
                        }

                    }).setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView, final android.webkit.WebResourceRequest webResourceRequest) {
                            // Same as the X5 branch: the cookie sync is posted to the UI thread.
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "" + webResourceRequest.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            return WebResourceCache.INSTANCE.interceptRequest(webResourceRequest);
                        }

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            return null;
                        }
                    }));
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {

                @Override
                public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                    LogUtil.debug("download url--->" + url + " userAgent--->" + s1 + " contentDisposition-->" + s2 + " mimetype-->" + s3 + " contentLength-->" + l);
                    Uri uri = Uri.parse(url + "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }

        // Long-pressing an image opens awardDialog with the post id and image URL; returning false
        // lets the default long-press handling still run.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (WebViewType.isX5(getIWebview())) {
                    com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult2 = getIWebview().getHitTestResult2X5();
                    LogUtil.debug("长按事件触发,type=====>" + hitTestResult2.getType() + "extra=====>" + hitTestResult2.getExtra());
                    if (hitTestResult2.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult2.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).setPostInfo(SystemPostActivity.getPostId(SystemPostActivity.this) + "", postKey + "", 0);
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).showImage(hitTestResult2.getExtra());
                    }
                } else {
                    WebView.HitTestResult hitTestResult2 = getIWebview().getHitTestResult2();
                    LogUtil.debug("长按事件触发,type=====>" + hitTestResult2.getType() + "extra=====>" + hitTestResult2.getExtra());
                    if (hitTestResult2.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult2.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).setPostInfo(SystemPostActivity.getPostId(SystemPostActivity.this) + "", postKey + "", 0);
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).showImage(hitTestResult2.getExtra());
                    }
                }

                return false;
            }
        });
        // Drawing cache is on because the share dialogs take getDrawingCache as a snapshot of the
        // page.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // First content load, once the view and bridges are ready.
        checkSettingsThenLoad();
    }

    public static final int DEFAULT_TYPE = 2;
    public int savedPaddingTop;
    public String orderType;
    public CopyDialog copyDialog;
    public String shareImageUrl;
    public View fullScreenView;
    public int scrollHeight;
    public String forumIcon;
    public String postContent;
    public int pageIndex;
    public boolean isLikeRequesting = false;
    public boolean isPageFinished = false;
    public boolean isReplying = false;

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
        activity.alignCountViews();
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
        activity.showPageIndicator(first, second);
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
        activity.toggleKeyboard();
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
        activity.sharePost();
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
        return activity.likeStatusView;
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

    public final boolean showFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        // The photo dialog is created on first use.
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFilePathCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        // Returning true tells the web view the chooser is handled, so the dialog has to call
        // filePathCallback even on cancel.
        return true;
    }

    /**
     * X5 counterpart of showFileChooser with the same contract.
     */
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
     * Pages for a reply total at ten per page, rounded up, with at least one: 0 or 10 replies give
     * 1, 11 give 2, 25 give 3.
     */
    public final int calcPageCount(int i) {
        int extra = 1;
        if (i == 0) {
            return 1;
        }
        return i / 10 + (i % 10 <= 0 ? 0 : extra);
    }

    /**
     * Asks the page to run its client_reward_jump function.
     */
    public final void callRewardJump() {
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    public final void toggleKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Gives the comment, like and share buttons one equal width from the screen width minus 43 dp;
     * a 1080 px screen at density 3 gives (1080 − 129) × 0.41551247 / 3, about 131 px each.
     */
    public final void adjustBottomBarWidth() {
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
     * Gate for every reload: loads at once when the base URL, wap URL and allowed cookie domains
     * are cached, otherwise fetches the base settings first.
     */
    public final void checkSettingsThenLoad() {
        if (!TextUtils.isEmpty(AppCache.getInstance().getBaseUrl()) && !TextUtils.isEmpty(AppCache.getInstance().getWapUrl())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadPostData();
        } else {
            AppCache.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    // After a successful fetch the post loads; a failed fetch shows code 9999 with
                    // a retry that runs this check again.
                    if (isSuccess) {
                        try {
                            loadPostData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (getLoadingView11(SystemPostActivity.this) != null) {
                        getLoadingView12(SystemPostActivity.this).stopLoading();
                        getLoadingView13(SystemPostActivity.this).showFailed(9999);
                        getLoadingView14(SystemPostActivity.this)
                                .setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkSettingsThenLoad();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Shows a new progress dialog and keeps it in progressDialog for the request's onAfter to
     * dismiss.
     */
    public final void showProgressDialog(String message) {
        if (LoadingDialogFactory.isEnabled()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

    public final void enterFullScreenVideo(View view) {
        // Adds a back button over the video when WebviewConfig asks for one.
        if (WebviewConfig.needsVideoBackButton()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFullScreen();
                }
            });
        }
        fullScreenView = view;
        view.setVisibility(View.VISIBLE);
        // Saves fitsSystemWindows and the top padding so exitFullScreen can put them back.
        fitsSystemWindows = rel_root.getFitsSystemWindows();
        savedPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        // Immersive flags hide the status and navigation bars over the video view.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);
        // Window flags keep the status bar hidden; exitFullScreen reverses both.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Counts of 10000 or more become tens of thousands with one decimal and a w (12345 gives 1.2w,
     * with the default locale's decimal mark); 9999 stays 9999, and non-numeric input comes back
     * unchanged.
     */
    public final String formatCount(String num) {
        try {
            int count = Integer.parseInt(num);
            if (count >= 10000) {
                return String.format("%.1f", Float.valueOf(count / 10000.0F)) + "w";
            }
            return "" + count;
        } catch (Exception e) {
            e.printStackTrace();
            return num;
        }
    }

    /**
     * Host part of a URL, or an empty string when it cannot be parsed.
     */
    public final String getHostFromUrl(String str) {
        String host;
        try {
            host = new URL(str).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            host = "";
        }
        return host;
    }

    /**
     * Saved scroll offset for this tid, 0 when none is stored.
     */
    public final int getSavedScrollY() {
        ForumViewStateEntity entity = DraftDao.getViewState(Integer.parseInt(postId));
        return entity == null ? 0 : entity.getScrollY();
    }

    /**
     * Label for the original poster, with the name in brackets when landlordName is set.
     */
    public final String getLandlordLabel() {
        return !TextUtils.isEmpty(landlordName) ? "楼主(" + landlordName + ")" : "楼主";
    }

    /**
     * Page-set title when there is one, otherwise the thread title.
     */
    public final String getDisplayTitle() {
        return TextUtils.isEmpty(customTitle) ? pageCode : customTitle;
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '_' || c == '-' || c == '/' || c == ':') {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            }
        }
        return sb.toString();
    }

    /**
     * Opens the reply dialog for the post itself after the debounce, the login check, a loaded
     * detail (non-zero forumId), permission 3 and the face-auth limit.
     */
    public final void onReplyClicked() {
        if (isFastDoubleClick()) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            if (forumId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            // replyEnabled is cleared before the permission and limit checks, so it stays false
            // even when they stop the reply.
            replyEnabled = false;
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            openReplyDialog("0", "回复 ", getLandlordLabel(), "" + userId, null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public final void bindClickListeners() {
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share style 1 uses the simple share dialog; any other style opens the full share
                // menu.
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
                // With a target reply, the comment button opens a fresh instance with toComment,
                // which opens the reply list after its own page loads.
                if (!TextUtils.isEmpty(getReplyId(SystemPostActivity.this))
                        && !getReplyId(SystemPostActivity.this).equals("0")) {
                    if (SystemPostActivity.this.webContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + getPostId(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                } else {
                    if (webContainer != null) {
                        // Without one, the current page shows the reply list directly; isDeleted
                        // stays set until the next injection pass uses it.
                        isReplying = true;
                        isDeleted = true;
                        getIWebview().loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });
    }

    /**
     * Inserts or updates the stored scroll offset for this tid; postId must be numeric, and the
     * live web view is read, so this runs before the view is released.
     */
    public final void saveScrollState() {
        ForumViewStateEntity entity = DraftDao.getViewState(Integer.parseInt(postId));
        if (entity == null) {
            DraftDao.insertViewState(Integer.parseInt(postId), getIWebview().getScrollY2(), 1);
        } else {
            entity.setScrollY(getIWebview().getScrollY2());
            DaoSession.getInstance().update(entity);
        }
    }

    /**
     * Adds (type 1) or removes (type 0) the favorite; on success the local state flips from its
     * current value, not from type, while failures and non-zero returns change nothing but the
     * dialog.
     */
    public final void requestCollect(int tid, int type) {
        HttpClient.getInstance().create(ForumApi.class).collect(tid, type).enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
                // The dialog is left alone when the activity is finishing.
                if (!SystemPostActivity.this.isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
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
                if (SystemPostActivity.getCollectState(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setCollectState(SystemPostActivity.this, 1);
                    imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getCollectSelectedContext(SystemPostActivity.this),
                            com.pelmevex.app36512.R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(SystemPostActivity.getCollectColorContext(SystemPostActivity.this))));
                    CollectToastUtil.INSTANCE.show(result.getData().getFavorite(), tid, 2);
                    ForumPublishApi.getInstance().reportCollect("" + UserSession.getInstance().getUid(), "" + tid,
                            getPostTitle(SystemPostActivity.this), "4", true);
                } else {
                    SystemPostActivity.setCollectState(SystemPostActivity.this, 0);
                    imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getUncollectDrawableContext(SystemPostActivity.this),
                            com.pelmevex.app36512.R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(SystemPostActivity.getUncollectColorContext(SystemPostActivity.this),
                            com.pelmevex.app36512.R.color.color_666666)));
                    Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    ForumPublishApi.getInstance().reportCollect("" + UserSession.getInstance().getUid(), "" + tid,
                            getPostTitle(SystemPostActivity.this), "4", false);
                }
            }
        });
    }

    public final void requestThumbsUp(String callbackName) {
        // hasPendingReply is read and cleared even when the call then returns early because a
        // request is in flight.
        boolean pendingReply = hasPendingReply;
        hasPendingReply = false;
        if (isLikeRequesting) {
            return;
        }
        int action;
        // action 0 unlikes a liked post and 1 likes an unliked one; likeAction keeps the value for
        // the callback.
        if (likeState == 1) {
            action = 0;
        } else {
            action = 1;
        }
        isLikeRequesting = true;
        int likeAction = action;
        HttpClient.getInstance().create(ForumApi.class).thumbsUp(action, "" + userId, "" + postId, pageCode, 3).enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
            @Override
            public void onAfter() {
                isLikeRequesting = false;
            }

            @Override
            public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int requestType) {
                // On failure the button goes back to the unchanged likeState.
                SystemPostActivity.getLikeStateView(SystemPostActivity.this).setState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                isLikeRequesting = false;
            }

            @Override
            public void onOtherRet(BaseEntity<ThumbsUpEntity> entity, int requestType) {
                // A non-zero return resets the button and icon to the unchanged likeState.
                SystemPostActivity.getLikeStateView(SystemPostActivity.this).setState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                    SystemPostActivity.this.imvLike.setImageResource(com.pelmevex.app36512.R.mipmap.ic_forum_like_unselected);
                } else {
                    SystemPostActivity.this.imvLike.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext,
                            com.pelmevex.app36512.R.mipmap.ic_forum_like_selected),
                            ConfigHelper.getColorMainInt(mContext)));
                }
            }

            @Override
            public void onSuc(BaseEntity<ThumbsUpEntity> entity) {
                String uid = "" + UserSession.getInstance().getUid();
                String userName = "" + UserSession.getInstance().getUserName();
                String avatar = "" + UserSession.getInstance().getFaceUrl();
                // Other screens learn of the change; setLike is true for a new like because
                // likeState has not flipped yet.
                PaiPostLikeEvent postLikeEvent = new PaiPostLikeEvent();
                postLikeEvent.setFid(Integer.valueOf(getPostId(SystemPostActivity.this)));
                postLikeEvent.setLike(SystemPostActivity.getLikeState(SystemPostActivity.this) == 0);
                MyApplication.getBus().post(postLikeEvent);
                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                    // A count of 0 becomes 1 on the first like.
                    int likeCount = favoriteCount + 1;
                    favoriteCount = likeCount;
                    SystemPostActivity.this.post_zan_num.setVisibility(View.VISIBLE);
                    SystemPostActivity.this.post_zan_num.setText(formatCount(String.valueOf(likeCount)));
                } else {
                    int likeCount = favoriteCount - 1;
                    favoriteCount = Math.max(likeCount, 0);
                    // At zero or below the counter is hidden and emptied.
                    if (likeCount <= 0) {
                        SystemPostActivity.this.post_zan_num.setVisibility(View.GONE);
                        SystemPostActivity.this.post_zan_num.setText("");
                    } else {
                        SystemPostActivity.this.post_zan_num.setVisibility(View.VISIBLE);
                        SystemPostActivity.this.post_zan_num.setText(formatCount(String.valueOf(likeCount)));
                    }
                }
                SystemPostActivity.callRefreshLikeView(SystemPostActivity.this);
                // A like asked for by the page answers its callback with uid, escaped name and
                // avatar; otherwise client_ping_thread updates the page.
                if (pendingReply) {
                    SystemPostActivity.this.imvLike.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext,
                            com.pelmevex.app36512.R.mipmap.ic_forum_like_selected),
                            ConfigHelper.getColorMainInt(mContext)));
                    JsCallbackSender.callJs(getIWebview(), callbackName + "(" + uid + ",\"" + escapeJsString(userName)
                            + "\",\"" + escapeJsString(avatar) + "\");");
                } else {
                    getIWebview()
                            .loadUrl("javascript:client_ping_thread(" + uid + ",\"" + escapeJsString(userName) + "\",\"" + escapeJsString(avatar) + "\")");
                }
                // likeState flips only after the count and page updates, which read the old value.
                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setLikeState(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setLikeState(SystemPostActivity.this, 0);
                }
                SystemPostActivity.getLikeStateView(SystemPostActivity.this).setState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                if (likeAction == 1) {
                    ForumPublishApi.getInstance().reportLike(String.valueOf(UserSession.getInstance().getUid()), getPostId(SystemPostActivity.this),
                            getPostTitle(SystemPostActivity.this), 1, "4");
                } else {
                    ForumPublishApi.getInstance().reportLike(String.valueOf(UserSession.getInstance().getUid()), getPostId(SystemPostActivity.this),
                            getPostTitle(SystemPostActivity.this), 2, "4");
                }
                // Task info shows only for a new like that returned it.
                if (likeAction == 1 && entity.getData() != null && entity.getData().task_info != null) {
                    SystemPostActivity.this.postBottomRedPacket.setTaskInfo(entity.getData().task_info);
                    SystemPostActivity.this.postBottomRedPacket.showTask(entity.getData().task_info);
                }
            }
        });
    }


    public WebChromeClient.CustomViewCallback myCallBack;
    public View customView;
    public boolean isScreenShotListening = false;
    public int posterStyle;
    public String postType;
    public String authorAvatar;
    public String replyContent = "";
    public int totalPage;
    public float touchStartY;
    public boolean isLiked = false;
    public boolean isLoadFinished = false;
    public boolean canRefresh = true;

    /**
     * Ends platform full-screen video and restores the layout, orientation and window flags.
     */
    public final void exitFullScreen() {
        if (customViewCallback != null) {
            WebChromeClient.CustomViewCallback callback = customViewCallback;
            // Cleared before the call, so if onCustomViewHidden leads back here through
            // onHideCustomView, the callback does not run twice.
            customViewCallback = null;
            callback.onCustomViewHidden();

        }

        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        customView = null;
        rel_root.setFitsSystemWindows(fitsSystemWindows);
        // Puts back the saved top padding together with bottomPadding.
        rel_root.setPadding(0, savedPaddingTop, 0, bottomPadding);
        SystemPostActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//从横向转为竖向

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏显示就是显示通知栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);

    }

    /**
     * Adds the post to the local view history unless the not_save_read_history switch is on; the
     * like count is stored as -1.
     */
    public final void saveReadHistory(Params params) {
        boolean not_save_read_history = MMKV.defaultMMKV().getBoolean("not_save_read_history", false);
        if (not_save_read_history) return;
        ViewHistoryItemEntity entity = new ViewHistoryItemEntity();
        entity.setUid(UserSession.getInstance().getUid());
        entity.setSide_id(params.getTid());
        entity.setContent(params.getThreadTitle());
        entity.setNum_replay(params.getReplies());
        entity.setType(1);
        entity.setNum_like(-1);
        DaoSession.getInstance().insertViewHistory(entity);
    }

    @Override
    public void init(Bundle savedInstanceState) {//初始化
        // Entry time used by sendUmengEvent and onDestroy to work out read duration.
        lastClickTime3 = System.currentTimeMillis();

        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        // awardDialog has to exist before the web view's long-press handler can use it.
        awardDialog = new CopyDialog(mContext);


        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // 网页上点击过来
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    // isCommentLoaded becomes true when this screen is the task root or the app is
                    // already running; only otherwise does back just finish.
                    if (isTaskRoot()) {
                        isCommentLoaded = true;
                    } else {
                        boolean appLive = ActivityUtil.isAppAlive();
                        if (appLive) {
                            isCommentLoaded = true;
                        } else {
                            isCommentLoaded = false;
                        }
                    }
                    // A missing parameter becomes the text null, which fails the digit check below
                    // and leaves postId empty.
                    postId = "" + uri.getQueryParameter("tid");
                    replyId = "" + uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    postId = "";
                }
            }

        } else {
            try {
                // Extras path: tid, reply_id (default "0"), target_page (default 1), point,
                // toComment and isGoToMain.
                postId = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                this.currentPageNum = getIntent().getExtras().getInt("target_page", 1);
                this.pointValue = getIntent().getExtras().getInt("point", 0);
                this.isDeleted = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.e("reply_id", "" + replyId);
                LogUtil.e("reply_id", "reply_id==>" + replyId);
                isCommentLoaded = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webContainer = findViewById(R.id.web_layout);
        if (postId != null && !postId.matches("\\d+")) {
            // a link without a numeric tid names no post
            postId = "";
        }
        if (!StringUtils.isEmpty(postId)) {//postId非空
            // Unique per instance, the time followed by the tid (time 5000 and tid 123 give
            // 5000123); bus handlers compare event tags with it.
            webviewTag = System.currentTimeMillis() + postId;
            // Nothing else is set up for an empty tid, so the bus is never registered and the web
            // view is never built.
            initView();


            if (mLoadingView != null) mLoadingView.showLoading(true);
            // initWebview runs whether or not the settings fetch succeeded; checkSettingsThenLoad
            // fetches again if they are still missing.
            AppCache.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean hasReceived) {
                    initWebview();
                }

            });
            // Counts a visit for this tid.
            StatManager.recordPostVisit(Integer.parseInt(postId));
        }
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 防止快速点击
     */
    public boolean isFastDoubleClick() {
        // Every call updates lastClickTime, so a rejected tap restarts the window; the first call
        // compares with 0 and passes, while two taps 900 ms apart count as a double click.
        long curClickTime = System.currentTimeMillis();
        long delay = curClickTime - lastClickTime;
        lastClickTime = curClickTime;
        return delay <= MIN_CLICK_DELAY_TIME;
    }

    /**
     * 分享帖子
     */
    public final void sharePost() {
        // forumId 0 means the detail has not loaded, so the share data would be empty.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext, 1);

                }
                // The entity is rebuilt each time from the latest share fields; its link is the
                // post URL key followed by the tid.
                shareEntity = new ShareEntity("" + postId, "" + shareTitle, "" + shareImg, "" + shareContent, "" + shareAuthor, 0, commentTotal, collectTotal, shareType, "" + shareAppLink, APIUrlUtil.getUrl(APIUrlUtil.postKey) + postId, forumName, wxParams);
                shareDialog.show(shareEntity, zhuanFaEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public String shareImg;
    public String shareAuthor;

    public final void generatePoster(WebView mWebView) {
        if (loadingHelper == null) {
            loadingHelper = new PosterBuilder.PosterBuilderImpl(this)
                    .webView(mWebView)
                    .longScreenshot(true)
                    .maxScreens(10)
                    .listener(new PosterListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onPosterCreated(Bitmap bitmap, boolean fullPage) {
                            pbPoster.setVisibility(View.GONE);
                            callOnPosterReady(SystemPostActivity.this, bitmap);
                            LogUtil.e("cost_time_pic_merg", "" + System.currentTimeMillis());
                            // Returns the page to the top once the poster is made.
                            mWebView.scrollTo(0, 0);
                        }

                        @Override
                        public void onFail(int resultCode, String resultMsg) {
                            // Failure only hides the progress overlay.
                            pbPoster.setVisibility(View.GONE);
                            new StringBuilder().append("onFail = ").append(resultMsg);
                        }
                    }).build();
        }
        loadingHelper.start();
    }

    /**
     * Positions the three badges after the next layout pass, when their widths are known.
     */
    public final void alignCountViews() {
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each listener removes itself first so it runs once per call; x is then the
                // icon's right edge minus width / 2.2, so a right edge of 100 and a width of 22
                // give 90.
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 数字角标对齐到图标右侧
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                // Raises the badge by a quarter of its height with integer division: a height of
                // 30 gives −7.
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);

            }
        });
        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 数字角标对齐到图标右侧
                post_zan_num.setX(imvLike.getRight() - post_zan_num.getWidth() / 2.2f);
                LogUtil.d("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                post_zan_num.setTranslationY(-post_zan_num.getHeight() / 4);

            }
        });
        post_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 数字角标对齐到图标右侧
                post_share_num.setX(pai_image_share.getRight() - post_share_num.getWidth() / 2.2f);
                post_share_num.setTranslationY(-post_share_num.getHeight() / 4);

            }
        });


    }

    /**
     * Shows clickPage over totalPageCount, for example 2/5.
     */
    public final void showPageIndicator(int totalPageCount, int clickPage) {
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(clickPage + "/" + totalPageCount);
        tvPage.setVisibility(View.VISIBLE);
    }


    /**
     * Called from the web view's scroll listener on every scroll.
     */
    public final void setRefreshEnabled(boolean isEnabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isEnabled);
        }
    }


    public final void onPosterReady(Bitmap bitmap) {
    }


    /**
     * 打开评论弹窗
     */
    public final void openReplyDialog(String from, String top_title_before, String top_title_after, String topic_desc, String options, int replyTyp, Map<String, String> webviewHeadMap) {
        // Dialog and config are created once and reused; the anonymity check below refreshes the
        // config before each display.
        if (jsReplyView == null) jsReplyView = new JsReplyView();
        if (replyConfig == null) replyConfig = new ReplyConfig();


        ForumApi service = HttpClient.getInstance().create(ForumApi.class);
        Map map = new HashMap<>();
        map.put("fid", forumId);
        map.put("tid", postId);
        // Anonymity not allowed gives hideUser 0; allowed gives 2 when the select button is on,
        // otherwise 1; request failures fall back to 0.
        service.checkAnonymous(map).enqueue(new ApiCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                if (data.getData().anonymous == 1) {
                    if (data.getData().select_anonymous_btn == 1) {
                        replyConfig.hideUser = 2;
                    } else {
                        replyConfig.hideUser = 1;
                    }
                } else {
                    replyConfig.hideUser = 0;
                }
                replyConfig.setCheckAnonymous(data.getData());
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<CheckAnonymous>> call, Throwable t, int rawResponseCode) {
                replyConfig.hideUser = 0;
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int rawResponseCode) {
                replyConfig.hideUser = 0;
            }

            @Override
            public void onAfter() {
                // onAfter runs on any outcome, so the dialog opens even when the anonymity check
                // failed.
                replyConfig.page_title_pre = top_title_before;
                replyConfig.page_title_after = top_title_after;
                if (TextUtils.isEmpty(AppCache.getInstance().getCommentPlaceholder())) {
                    replyConfig.contentPlaceholder = getShareContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    replyConfig.contentPlaceholder = AppCache.getInstance().getCommentPlaceholder();
                }
                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;

                // No options means emoji, @ and attachments (3) on; otherwise each option key
                // turns its feature on or off.
                if (TextUtils.isEmpty(options)) {
                    replyConfig.emoticon = 1;
                    replyConfig.at = 1;
                    replyConfig.attach = 3;
                } else {
                    JSONObject optionsObj = JSON.parseObject(options);

                    if (optionsObj.getBoolean("emoji")) {
                        replyConfig.emoticon = 1;
                    } else {
                        replyConfig.emoticon = 0;
                    }

                    if (optionsObj.getBoolean("at")) {
                        replyConfig.at = 1;
                    } else {
                        replyConfig.at = 0;
                    }

                    if (optionsObj.getBoolean("section")) {
                        replyConfig.attach = 1;
                    } else {
                        replyConfig.attach = 0;
                    }
                    // A placeholder from the page becomes the title, with the word 回复 removed.
                    String textPlaceholder = optionsObj.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        replyConfig.page_title_pre = "回复给";
                        replyConfig.page_title_after = textPlaceholder.replace("回复", "");
                    }
                }

                replyConfig.filter_type = 0;
                replyConfig.callBackName = "";
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                replyConfig.position = 1;

                // After destruction the fragment manager cannot show dialogs, so the display is
                // skipped.
                if (getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                // Passes forum, tid, reply id and thread title so the reply goes to the right
                // place and the web view can be updated.
                getReplyView(SystemPostActivity.this).showReply(getSupportFragmentManager(), replyConfig, getIWebview(), true,
                        replyTyp, forumId, Integer.parseInt(getPostId(SystemPostActivity.this)), from, "" + getReplyId(SystemPostActivity.this), topic_desc, getPageCode(SystemPostActivity.this), webviewHeadMap, true, getZhuanFaEntity(SystemPostActivity.this));
            }
        });
    }

    public long lastClickTime3;

    // 监听系统截屏，截屏后弹出裁剪分享
    public final void initShareHelper() {
        // Starts listening for screenshots only once; each shot opens the crop-and-share dialog on
        // the top activity with the current share data.
        ShareHelper shareHelper = ShareHelper.newInstance(mContext);
        screenShotListener = shareHelper;
        if (!isScreenShotListening && shareHelper != null) {
            shareHelper.setListener(new ShareHelper.OnScreenShotListener() {
                @Override
                public void onShot(String imagePath) {
                    // Same loaded-detail guard as the share actions.
                    if (forumId == 0) {
                        Toast.makeText(getToastContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ShareEntity entity = new ShareEntity("" + getPostId(SystemPostActivity.this),
                            "" + shareTitle,
                            "" + shareImg,
                            "" + shareContent,
                            "" + shareAuthor, 0,
                            getCommentTotal(SystemPostActivity.this),
                            getCollectTotal(SystemPostActivity.this),
                            getShareType(SystemPostActivity.this),
                            "" + shareAppLink,
                            APIUrlUtil.getUrl(APIUrlUtil.postKey) + getPostId(SystemPostActivity.this),
                            forumName,
                            getWxParams(SystemPostActivity.this));
                    new CropScreenShareDialog().showDialog((BaseActivity) ActivityUtil.getTopActivity(), imagePath, entity);
                }
            });
            screenShotListener.startListen();
            isScreenShotListening = true;
        }
    }

    /**
     * Opens the share poster view with the given image URL and the last shareEntity; posterStyle 1
     * is passed as true.
     */
    public void loadShareWeb(String imageUrl) {
        NewSharePosterView view = new NewSharePosterView();
        view.setShareData(imageUrl, shareEntity, posterStyle == 1);
        view.show(this);
    }

    /**
     * Reports content-detail analytics: tid, the user when logged in, the forum, and time since
     * lastClickTime3 in ms and in seconds.
     */
    public final void sendUmengEvent() {
        UmengContentDetailEntity detailEntity = new UmengContentDetailEntity();
        detailEntity.setUM_Key_Content_id(postId);
        UserSession instance = UserSession.getInstance();
        if (instance.isLogin()) {
            detailEntity.setUM_Key_User_ID(instance.getUid());
            detailEntity.setUM_Key_User_Level(String.valueOf(0));
        }
        detailEntity.setUM_Key_Content_Type("帖子");
        detailEntity.setUM_Key_Content_forum(String.valueOf(this.forumId));
        detailEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - lastClickTime3);
        detailEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - lastClickTime3) / 1000);
        AdStatistics.onContentDetailEvent(mContext, detailEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 564 with RESULT_OK opens the gift dialog for the author.
        if (requestCode == 564) {
            if (resultCode == Activity.RESULT_OK) {
                GiftDialog giftWebDialog = new GiftDialog();
                GiftSourceEntity entity = new GiftSourceEntity();
                entity.setType(1);
                entity.setToUid(userId);
                entity.setTargetId(userId);
                giftWebDialog.show(getSupportFragmentManager(), entity);
            }

        } else if (requestCode == 621 && data != null) {//位置
            String poi_name = data.getExtras().getString("poi_name");
            String latitude = data.getExtras().getString("latitude", "");
            String lontitude = data.getExtras().getString("lontitude", "");
            String jsCallbackName = data.getExtras().getString("jsCallbackName", "");
            if (!TextUtils.isEmpty(jsCallbackName)) {
                // The placeholder name 显示位置 means nothing was chosen and goes back as an error
                // with state 2; otherwise address and coordinates go back with state 1; nothing is
                // sent without a callback name.
                if (poi_name.equals("显示位置")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "未选择位置");
                    JsCallbackSender.send(getIWebview(), 2, jsonObject.toString(), jsCallbackName);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("address", poi_name);
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("lontitude", lontitude);
                    JsCallbackSender.send(getIWebview(), 1, jsonObject.toString(), jsCallbackName);
                }
            }

        }
    }


    @Override
    public void onBackPressed() {
        // 视频全屏下的返回退出 不退出页面

        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            // For X5 the callback is cleared before it is called; the platform view goes through
            // exitFullScreen, and the frames are reset afterwards in both cases.
            if (x5CustomViewCallback != null) {
                IX5WebChromeClient.CustomViewCallback callback = x5CustomViewCallback;
                SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, null);
                callback.onCustomViewHidden();
            } else {
                exitFullScreen();
            }
            fl_all.setVisibility(View.VISIBLE);
            frameFullVideoContent.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
        } else {
            // 正常返回
            if (isCommentLoaded) {
                finishAndGoToMain();
            } else {
                finish();
            }

        }
    }


    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    public boolean quoteReply = true;
    public float lastY;


    @Override
    public void setAppTheme() {
        // Window features are set here because requestWindowFeature has to come before the content
        // view is set.
        getWindow().setFormat(PixelFormat.TRANSLUCENT); // 设置背景半透明
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);//充满硬件加速


    }



    @Override
    public void onDestroy() {
        try {
            long nowTime = System.currentTimeMillis();

            // Read time in whole seconds since lastClickTime3; 95400 ms gives 95.
            int readTime = (int) ((nowTime - lastClickTime3) / 1000);
            ForumPublishApi forumPublishApi = ForumPublishApi.getInstance();
            // Reports the page exit with the read time.
            forumPublishApi.reportPageExit("" + UserSession.getInstance().getUid(), postId, forumId3, "", "1", AdJumpUtil.getAppId() + "", readTime, "4", (System.currentTimeMillis() / 1000) + "", "", "");
            // The scroll offset is saved before the web view is released.
            saveScrollState();
            // Unregistered before teardown so no bus event reaches a released web view.
            MyApplication.getBus().unregister(SystemPostActivity.this);
            ((ViewGroup) SystemPostActivity.this.getWindow().getDecorView()).removeAllViews();
            // The container is set to null so late callbacks that check webContainer do nothing.
            if (rel_root != null && webContainer != null) {
                if (webView != null) {
                    webView.destroy();
                }
                getIWebview().release();
                iWebview = null;
                webContainer.setVisibility(View.GONE);
                webContainer.removeAllViews();
                rel_root.removeView(webContainer);
                webContainer = null;
            }
            // Removes pending tip hides so they do not run after destruction.
            handler.removeCallbacksAndMessages(null);
            sendUmengEvent();
            AppStatsManager.getInstance().stop();
            AppStatsManager.getInstance().release();
            ResourceManager.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when cleanup threw.
        super.onDestroy();
    }


    @Deprecated
    public void onEvent(WebviewRefreshEvent e) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume follows init and is skipped; later resumes refresh the reply task info.
        if (firstResume) {
            firstResume = false;
        } else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }

        // After a login, statistics start here.
        if (isCollected) {
            AppStatsManager.getInstance().start();
            AppStatsManager.getInstance().setEnabled(true);
            isCollected = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //开启分享
    public void showShareDialog() {
        // The share menu waits for the detail; it is built on first use while the entity is
        // rebuilt each time.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (shareHelper == null) {
                showShareDialog2();
            }
            shareEntity = new ShareEntity(postId + "", getDisplayTitle() + "", postUrl + "", shareDescription + "", authorId + "", 0, commentTotal, collectTotal, shareType, shareAppLink + "", AppConfig.get(AppConfig.URL_KEY) + postId, fid, wxParams);
            LocalShareEntity localShareEntity = new LocalShareEntity(postId + "", postUrl + "", 0, forumId, commentTotal, collectTotal, pageUrl + "", shareCount, userId, currentPage == 1, collectType == 0, null);
            localShareEntity.settTitle(getDisplayTitle());
            // Finished posts use showWithOptions with both flags true; both paths pass a snapshot
            // of the web view.
            if (isFinished) {
                shareHelper.showWithOptions(true, true, shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                shareHelper.show(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopScreenShotListen() {
        // Stops only while isCanDelete is set, and then clears it.
        if (isCanDelete) {
            if (screenShotListener != null) {
                screenShotListener.stopListen();
                isCanDelete = false;
            }
        }

    }

    /**
     * 登录事件
     *
     * @param e
     */
    public void onEvent(LoginEvent e) {
        LogUtil.e("onEvent", "收到LoginEvent");
        // No tag check: any login reloads this post if its web view is alive, and arms statistics
        // for the next resume.
        if (webContainer != null) {
            resetPageState();
            saveScrollState();
            checkSettingsThenLoad();
        }
        isCollected = true;
    }
    //----------------------------------------------------------------------JS接入开始---------------------------------------------------------------

    public void onEvent(ReplyEvent replyEvent) {
        if (!replyEvent.getTag().equals(webviewTag)) {
            return;
        }
        if (UserSession.getInstance().isLogin()) { // 登录了才能回复帖子
            // A plain reply, so the later success event reports reply id "0".
            quoteReply = false;
            if (forumId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;
            openReplyDialog("0", "回复 ", getLandlordLabel(), userId + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    public void onEvent(WebviewLoginEvent e) {
        if (!e.getTag().equals(webviewTag)) {
            return;
        }
        LogUtil.e("onEvent", "收到WebviewLoginEvent");
        // Only a failed login (still logged out) with a callback name reports back; a success
        // sends nothing here.
        if (webContainer == null || UserSession.getInstance().isLogin() || TextUtils.isEmpty(e.getCallbackName())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "登录失败");
        String url = "javascript:" + e.getCallbackName() + "(0," + jsonObject.toString() + ");";
        getIWebview().callJs(url);
    }

    public void onEvent(QfH5_JumpBindMobileEvent qfH5_jumpBindMobileEvent) {
        if (!webviewTag.equals(qfH5_jumpBindMobileEvent.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Success returns user info with state 1 and reloads; failure returns an error with state
        // 0.
        if (qfH5_jumpBindMobileEvent.isBindSuccess()) {
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = UserSession.getInstance().getUid() + "";
            String etUserName = UserSession.getInstance().getUserName() + "";
            String face = UserSession.getInstance().getFace() + "";
            String deviceid = AdJumpUtil.getDeviceId() + "";
            String phone = UserSession.getInstance().getPhone() + "";
            jsonObject.put("uid", uid);
            jsonObject.put("etUserName", etUserName);
            jsonObject.put("face", face);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("phone", phone);
            JsBridge.send(getIWebview(), 1, jsonObject.toString(), qfH5_jumpBindMobileEvent.getFunctionName());
            checkSettingsThenLoad();
        } else {
            jsonObject.put("error", "绑定手机失败");
            JsBridge.send(getIWebview(), 0, jsonObject.toString(), qfH5_jumpBindMobileEvent.getFunctionName());
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    /**
     * String-URL handler: dial, app scheme, web links in a new SystemWebviewActivity, other
     * schemes to any app that handles them; it always returns true, so the web view never
     * navigates itself.
     */
    private boolean afterShouldOverrideUrlLoading(String url) {
        LogUtil.e("bbbbb", url + "");
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            AdJumpUtil.jump(mContext, url, false);
        } else if (url.startsWith("http") || url.startsWith("https")) {// html加载网页
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", url + "");
            // NEW_TASK is added because the activity is started through mContext.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            // 其他scheme

            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void onEvent(CaptureEvent captureEvent) {
        LogUtil.e("onCaptureEvent", "收到了onCaptureEvent" + captureEvent.getContent());
        if (!webviewTag.equals(captureEvent.getTag())) {
            return;
        }
        // The fixed marker value means the scan was cancelled and goes back as state 2; any other
        // content is returned with state 1.
        if (!captureEvent.getContent().equals("qianfan##1024")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", captureEvent.getContent());
            JsBridge.send(getIWebview(), 1, jsonObject.toString(), captureEvent.getCallbackName());
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "取消了扫一扫");
            JsBridge.send(getIWebview(), 2, jsonObject.toString(), captureEvent.getCallbackName());
        }
    }

    public void onEvent(QfH5_AddressEvent addressEvent) {
        if (!webviewTag.equals(addressEvent.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", addressEvent.getId());
        JsBridge.send(getIWebview(), 1, jsonObject.toString(), addressEvent.getFunctionName());
    }

    public void onEvent(QfH5_SetTitleEvent qfH5_setTitleEvent) {
        qfH5_setTitleEvent.getTag().equals(webviewTag);
    }

    public void onEvent(JsCallbackEvent jsCallbackEvent) {
        if (!jsCallbackEvent.getTag().equals(webviewTag)) {
            return;
        }
        // Marks the like as page-requested so requestThumbsUp answers the given callback.
        hasPendingReply = true;
        requestThumbsUp("" + jsCallbackEvent.getJsCallbackName());
    }

    public void onEvent(RewardJumpEvent rewardJumpEvent) {
        // No tag check.
        callRewardJump();
    }

    public void onEvent(FollowEvent followEvent) {
        if (!followEvent.getTag().equals(webviewTag)) {
            return;
        }
        // The page reports its current state: type 1 (following) asks to unfollow (0), type 0 asks
        // to follow (1), and any other value follows.
        int type = 1;
        if (followEvent.getType() == 1) {
            type = 0;
        } else if (followEvent.getType() == 0) {
            type = 1;
        }
        // Dropped while a follow request is running.
        if (followRequesting) {
            return;
        }
        try {
            followRequesting = true;
            if (type == 1) {
                showProgressDialog("正在关注用户...");
            } else if (type == 0) {
                showProgressDialog("正在取消关注用户...");
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int followType = type;
        HttpClient.getInstance().create(ProfileApi.class).followUser(userId + "", followType).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Only return code 0 calls the page's callback with the new follow type; a follow
                // also reports task 2.
                if (entity.getRet() == 0) {
                    JsBridge.evaluate(getIWebview(), followEvent.getCallbackName() + "(" + followType + ");");
                    if (followType == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        TaskReporter.INSTANCE.report(mContext, 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
            }

            @Override
            public void onAfter() {
                try {
                    // The flag reset and dialog dismissal run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setHeaderVisible(SystemPostActivity.this, false);
                            if (!isFinishing() && progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onEvent(ForumReplySuccessEvent forumReplySuccessEvent) {
        try {
            // The tag here is the tid, not webviewTag, so every screen showing this post reacts.
            if (!forumReplySuccessEvent.getTag().equals(postId)) {
                return;
            }
            TaskReporter.INSTANCE.report(mContext, 4);
            // Quoted replies report the pid stored in pageTitle; plain replies report "0".
            String replyId = quoteReply ? pageTitle : "0";
            replyContent = forumReplySuccessEvent.getReplyContent() + "";
            // Emoji codes such as [s:12] are replaced with 24×24 inline base64 images of the
            // matching local expression, and line breaks are removed, so the page can show the
            // reply at once.
            Pattern pattern = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher matcher = pattern.matcher(replyContent);
            while (matcher.find()) {
                String group = matcher.group();
                List<ExpressionClassification> classifications = ExpressionManager.getInstance().getClassifications();
                for (ExpressionClassification classification : classifications) {
                    List<EveryExpression> expressionList = classification.allExpression;
                    for (EveryExpression everyExpression : expressionList) {
                        if (everyExpression.getName().equals(group)) {
                            String gif = everyExpression.getLocalSmilePath();
                            Bitmap bitmap;
                            // Bundled smiles are decoded from file; other paths go through
                            // ImageUtil.
                            if (gif.startsWith(ExpressionManager.SMILE_DIR)) {
                                bitmap = BitmapFactory.decodeFile(gif);
                            } else {
                                bitmap = ImageUtil.loadBitmap(mContext, gif);
                            }
                            String str = Base64Util.bitmapToBase64(bitmap);
                            String img = "<img src='" + "data:image/png;base64," + str + "'" + " width='24' height='24' />";
                            replyContent = replyContent.replace(group, img).replace("\n", "").replace("\r", "");

                        }
                    }
                }
            }
            // Every argument goes through toJsString, so quotes in names or content cannot break
            // the call.
            String url = "javascript:client_comment_user(" + toJsString(replyId) + "," + toJsString(UserSession.getInstance().getFace()) + "," + toJsString(UserSession.getInstance().getUserName()) + "," + toJsString(replyContent) + "," +
                    toJsString(forumReplySuccessEvent.getReply_username()) + "," + toJsString(forumReplySuccessEvent.getReply_avatar()) + "," + toJsString(forumReplySuccessEvent.getPid()) +
                    ")";
            LogUtil.e("ForumReplySuccessEvent", "url: " + url);
            if (BridgeUtil.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript(url, new com.tencent.smtt.sdk.ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e("onReceiveValue", "s==>" + value);
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript(url, new android.webkit.ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e("onReceiveValue", "s==>" + value);
                    }
                });
            }
            // The badge and page total are updated locally; 20 replies become 21 and calcPageCount
            // gives 3 pages.
            replyCount++;
            tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
            tv_reply_num.setVisibility(View.VISIBLE);
            alignCountViews();
            final int rpTotal = Integer.parseInt(authorName3);
            authorName3 = (rpTotal + 1) + "";
            sortMode = calcPageCount(rpTotal + 1);
            showPageIndicator(sortMode, currentPageNum);

            // Task info appears after a one-second delay.
            ThreadHelper.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (forumReplySuccessEvent.getTask_reply_info() != null) {
                        postBottomRedPacket.setReplyTaskInfo(forumReplySuccessEvent.getTask_reply_info());
                        postBottomRedPacket.showReplyTaskInfo(forumReplySuccessEvent.getTask_reply_info());
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(PostLikeEvent postLikeEvent) {
        if (!postLikeEvent.getTag().equals(webviewTag)) {
            return;
        }
        if (!UserSession.getInstance().isLogin()) { // 未登录拦截
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        // Opens the like list for the tid at the page's index and pid; all three have to be
        // numeric.
        PostJumpUtil.jumpLike(mContext, Integer.valueOf(postId), Integer.valueOf(postLikeEvent.getIndex()), Integer.valueOf(postLikeEvent.getPid()));
    }

    public void onEvent(PageChangeEvent pageChangeEvent) {
        try {
            if (!pageChangeEvent.getTag().equals(webviewTag)) {
                return;
            }
            // Takes the page reported by the script only while currentPageNum is within the total.
            if (currentPageNum <= sortMode) {
                currentPageNum = pageChangeEvent.getPage();
            }

            if (null != tvPage) {
                tvPage.setText(currentPageNum + "/" + sortMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(QuoteReplyEvent quoteReplyEvent) {
        if (!quoteReplyEvent.getTag().equals(webviewTag)) {
            return;
        }
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PermissionChecker.check(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;
        String from = quoteReplyEvent.getContent();
        // Adds (楼主) to the name when the source text marks the original poster.
        if (!TextUtils.isEmpty(quoteReplyEvent.getSourceText())) {
            if (quoteReplyEvent.getSourceText().contains("楼主")) {
                from = quoteReplyEvent.getContent() + "(楼主)";
            }
        }
        openReplyDialog(quoteReplyEvent.getPid(), "回复", from, quoteReplyEvent.getAuthor(),
                null, 1, null);
        // Set after opening so the success event sends this pid as the quoted reply.
        quoteReply = true;
        pageTitle = quoteReplyEvent.getPid();
    }

    public void onEvent(RewardListEvent rewardListEvent) {
        if (!rewardListEvent.getTag().equals(webviewTag)) {
            return;
        }
        LogUtil.print("alexsun", "postActivity rewardlist");
        rewardListEvent.prepare();
        rewardListEvent.refresh();
        String typeHeader = rewardListEvent.getTypeHeader();
        // Opens the ranking list for the tid (0 when empty) with type 1 and the page's header.
        Intent intent = new Intent(this, RankListActivity.class);
        intent.putExtra("tid", !StringUtils.isEmpty(postId) ? Integer.valueOf(postId)
                : 0);
        intent.putExtra("type", 1);
        intent.putExtra("type_header", typeHeader);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent refreshEvent) {
        if (!webviewTag.equals(refreshEvent.getTag())) {
            return;
        }
        // Unlike pull-to-refresh, the scroll offset is not saved first.
        resetPageState();
        checkSettingsThenLoad();
    }

    public void onEvent(RefreshPageEvent e) {
        // No tag check: every open post screen reloads.
        resetPageState();
        checkSettingsThenLoad();
    }

    //---------------------------------------------------------------------JS接入结束-------------------------------------------------------------
    public void onEvent(QfH5_OpenShareEvent qfH5_openShareEvent) {
        if (!qfH5_openShareEvent.getTag().equals(webviewTag)) {
            return;
        }
        LogUtil.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + qfH5_openShareEvent.getPlatform());
        // A one-off share dialog with the page's share data and a snapshot of the web view.
        com.qianfanyun.base.util.ShareDialog shareDialog = new com.qianfanyun.base.util.ShareDialog(mContext, getSupportFragmentManager(), postId + "", getDisplayTitle() + "", postUrl + "", shareDescription + "", authorId + "", 0, shareType, wxParams, fid);
        shareDialog.setBitmap(getIWebview().getIView().getDrawingCache());
        // Platforms 1 to 5 go straight to one target, 6 uses the system share, and any other value
        // returns an error to replyTarget when it is set.
        switch (qfH5_openShareEvent.getPlatform()) {
            case 1:
                shareDialog.shareToWeChat();
                break;
            case 2:
                shareDialog.shareToWeChatMoments();
                break;
            case 3:
                shareDialog.shareToQQ();
                break;
            case 4:
                shareDialog.shareToSina();
                break;
            case 5:
                shareDialog.shareToQZone();
                break;
            case 6:
                shareEntity = new ShareEntity(postId + "", getDisplayTitle() + "", postUrl + "", shareDescription + "", authorId + "", 0, shareType, shareAppLink + "");
                ShareUtil.share(mContext, shareEntity);
                break;
            default:
                if (!StringUtils.isEmpty(replyTarget)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + "分享平台错误，platforum:0不存在");
                    JsBridge.send(getIWebview(), 0, jsonObject.toString(), replyTarget);
                }
        }
    }

    public void onEvent(QfH5_SetShareInfoEvent qfH5_setShareInfoEvent) {
        if (!qfH5_setShareInfoEvent.getTag().equals(webviewTag)) {
            return;
        }
        // Page-supplied share data replaces the server values for later share actions.
        customTitle = qfH5_setShareInfoEvent.getTitle() + "";
        postUrl = qfH5_setShareInfoEvent.getUrl() + "";
        authorId = qfH5_setShareInfoEvent.getImage() + "";
        shareDescription = qfH5_setShareInfoEvent.getDescription() + "";
        shareType = qfH5_setShareInfoEvent.getShareType();
        shareAppLink = qfH5_setShareInfoEvent.getShareAppLink();
        isPageLoaded = qfH5_setShareInfoEvent.isFromNewJS();
        replyTarget = qfH5_setShareInfoEvent.getFunctionName();
        LogUtil.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + customTitle +
                "; shareLink : " + postUrl +
                ": sahreimg: " + authorId +
                "; sharecontent: " + shareDescription +
                "; fromNewJs: " + isPageLoaded +
                "; shareFunctionName: " + replyTarget);
    }

    /**
     * Produces a JSON string literal, quotes included: a"b becomes "a\"b", and null becomes "null"
     * as text.
     */
    private static String toJsString(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    /**
     * Per-instance tag set in init; most bus handlers drop events whose tag differs, and the bus
     * is registered only after it is set.
     */
    public String webviewTag;
    public String targetFid;
    public String shareWord;
    public String shareWordCallbackName;
    /**
     * Order id of a pending reward (pay type 3), matched against PayResultEvent.
     */
    public int rewardOrderId;
    public boolean loadFinished = false;

    /**
     * 前台分享成功
     */
    public void onEvent(QfH5_ShareSuccessEvent event) {
        // No tag check; replyTarget has to hold a callback name.
        if (StringUtils.isEmpty(replyTarget)) {
            return;
        }
        if (webContainer != null) {
            // Reported after 500 ms through the container's message queue.
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        LogUtil.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject obj = new JSONObject();
                        obj.put("type", event.getPlatType());
                        if (isPageLoaded) {
                            // The share result is sent only when the share info came from the page's script.
                            JsCallbackSender.send(getIWebview(), 1, obj.toString(), getReplyTarget(SystemPostActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }


    /**
     * 前台分享失败
     */
    public void onEvent(QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(replyTarget)) {
            return;
        }
        // Same delay and gate as the success case, with state 0.
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject error = new JSONObject();
                    error.put("error", "" + event.getFailedReason());
                    if (isPageLoaded) {
                        JsCallbackSender.send(getIWebview(), 0, error.toString(), getReplyTarget(SystemPostActivity.this));
                    }
                }
            }, 500);
        }
    }


    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // Only type 2 changes the toolbar share and collect buttons.
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }

        }

    }

    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
            // Applies only once the share menu exists; earlier events are not remembered.
            if (shareHelper != null) {
                shareHelper.setShareHidden(true);
            }
        } else {
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareHelper != null) {
                shareHelper.setShareHidden(false);
            }
        }
    }

    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        if (event.getHideOut() == 1) {
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            // Same as the sharable flag: applies only once the share menu exists.
            if (shareHelper != null) {
                shareHelper.setOutOpenHidden(true);
            }
        } else {
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareHelper != null) {
                shareHelper.setOutOpenHidden(false);
            }
        }
    }

    public void onEvent(z0.JumpMainEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // Type 1 opens the main tab screen first; any type closes this screen.
        if (event.getType() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void onEvent(a1.RewardResultEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // Only source 1 is handled.
        if (event.getSource() != 1) {
            return;
        }
        // 1:成功，2:失败
        if (event.getResult() == 1) {
            // Pay type 4 returns the gold and description at once; pay type 3 stores order, gold
            // and forum for the PayResultEvent that follows.
            if (event.getPayType() == 4) {
                try {
                    String desc = "";
                    String rewardContent = event.getRewardInfo().getContent();
                    if (!StringUtils.isEmpty(rewardContent) || !StringUtils.isEmpty(rewardContent = event.getRewardInfo().getContent())) {
                        desc = rewardContent;
                    }
                    JSONObject successObj = new JSONObject();
                    successObj.put("order_id", 0);
                    successObj.put("cash", 0);
                    successObj.put("gold", event.getGold());
                    successObj.put("desc", desc);
                    JsCallbackSender.send(getIWebview(), 1, successObj.toString(), event.getCallbackName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.getPayType() == 3) {
                rewardOrderId = event.getOrderId();
                rewardGold = event.getGold();
                forumId = event.getForumId();
            }
        } else if (event.getResult() == 2) {
            // Failure returns the error with state 2.
            JSONObject error = new JSONObject();
            error.put("error", event.getError() + "");
            JsCallbackSender.send(getIWebview(), 2, error.toString(), event.getCallbackName());
        }

    }

    /***
     * 抽红包的接口
     */
    public void onEvent(JsOpenRedPacketEvent event) {
        try {
            // Wraps the opened packet, plus open and err, in a one-element array; the open value
            // is also the state.
            JSONArray jsonArray = new JSONArray();
            // 打开红包
            JSONObject openRespObject;
            if (event.object != null) {
                openRespObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                openRespObject = new JSONObject();
            }
            openRespObject.put("open", event.open);
            openRespObject.put("err", event.err);
            jsonArray.add(openRespObject);
            JsCallbackSender.send(getIWebview(), event.open, jsonArray.toString(), event.getFunctionName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(b3.CircleTaskEvent event) {
        // No tag check.
        b3.CircleTaskManager.getInstance().show(circle_task_progress, postId);
    }

    /**
     * 支付结果的监听
     */
    public void onEvent(PayResultEvent event) {

        if (!webviewTag.equals(event.getTag())) {
            return;
        }

        // Result 9000 for the stored reward order tells the page through client_reward_success;
        // 9000 for any other order returns the order id after 200 ms; any other code returns the
        // text with the code as state.
        if ((event.getResultCode() == 9000) && (rewardOrderId == event.getOrderId())) {
            //传递打赏成功
            String url = "javascript:client_reward_success(" +
                    UserSession.getInstance().getUid()
                    + ",\"" + UserSession.getInstance().getUsername()
                    + "\",\"" + UserSession.getInstance().getAvatar() + "\",2," + rewardGold + ",\"" + forumId + "\")";
            if (webContainer != null) {
                (getIWebview()).runJs(url);
            }
        } else if (event.getResultCode() == 9000) {
            ThreadHelper.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject objSuc = new JSONObject();
                    objSuc.put("order_id", event.getOrderId());
                    JsCallbackSender.send(getIWebview(), 1, objSuc.toString(), event.getFunctionName());
                }
            }, 200);
        } else {
            JSONObject error = new JSONObject();
            error.put("error", event.getResultText());
            JsCallbackSender.send(getIWebview(), event.getResultCode(), error.toString(), event.getFunctionName());
        }
    }

    public void onEvent(s0.PostCountEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // Sets request arguments without reloading; the next load uses them.
        currentPage = event.getCurrentPage();
        imageSelectMode = event.getImageSelectMode();
        collectType = event.getCollectType();
    }

    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地圈发布成功的回调
     */
    public void onEvent(TaskRemovedEvent event) {

        // No tag check; answers only when a page registered a callback through PostSideEvent.
        if (TextUtils.isEmpty(forumName)) {
            return;
        }
        String sid = "" + event.getSid();
        String uid = UserSession.getInstance().getUid() + "";
        JSONObject objSuc = new JSONObject();
        objSuc.put("sid", sid);
        objSuc.put("uid", uid);
        JsCallbackSender.send(getIWebview(), 1, objSuc.toString(), forumName);
        LogUtil.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    /**
     * 本地圈发布失败的回调
     */
    public void onEvent(TaskFinishedEvent event) {

        if (TextUtils.isEmpty(forumName)) {
            return;
        }

        // Failure uses state 0 and the configured name for this content type.
        JSONObject error = new JSONObject();
        String string = ConfigHelper.getPaiName(mContext) + "发布失败";
        error.put("error", string + "");
        JsCallbackSender.send(getIWebview(), 0, error.toJSONString(), forumName);
        LogUtil.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    public void onEvent(PostSideEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }

        // Stores the callback name for local-circle publish results.
        forumName = event.getFunctionName();
    }

    public void onEvent(TaskChangedEvent event) {

        // Answers the callback from PostThreadEvent with state 2.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject error = new JSONObject();
        String string = "帖子发布失败";
        error.put("error", string + "");
        JsCallbackSender.send(getIWebview(), 2, error.toString(), content);
        LogUtil.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    public void onEvent(PublishStateEvent event) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Success returns tid, fid, title and uid with state 1.
        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = UserSession.getInstance().getUid() + "";
        JSONObject objSuc = new JSONObject();
        objSuc.put("tid", tid);
        objSuc.put("fid", fid);
        objSuc.put("title", title);
        objSuc.put("uid", uid);
        JsCallbackSender.send(getIWebview(), 1, objSuc.toString(), content);
        LogUtil.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }


    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtil.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        String jumpCallBack = event.getFunctionName() + "";
        if (TextUtils.isEmpty(jumpCallBack)) {
            return;
        }
        // Matched on getFromTag, so only jumps started from this page are answered.
        if (!webviewTag.equals(event.getFromTag())) {
            return;
        }
        JsCallbackSender.send(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Stores the callback name for post publish results.
        content = event.getFunctionName();
    }

    public void onEvent(GiftResultEvent event) {

        if (!webviewTag.equals(event.getTag())) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // Success returns order id, gift name and count with state 1; failure sends an empty
        // object with state 0.
        if (event.getIsSuccess() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackSender.send(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物成功");
        } else {
            JsCallbackSender.send(getIWebview(), 0, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物失败");
        }
    }

    public void onEvent(s0.RedPacketTargetEvent event) {
        // Reloads when the event targets a post with this tid; id 123 matches postId "123".
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (postId.equals(Integer.toString(event.getId()))) {
                checkSettingsThenLoad();
            }
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        // Same match as RedPacketTargetEvent.
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (postId.equals(Integer.toString(event.getId()))) {
                checkSettingsThenLoad();
            }
        }
    }

    /**
     * 上传结果回调给js，JsCallbackName从js一路带过来
     */
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtil.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        // Passes the state and URL list straight to the page callback.
        JsCallbackSender.send(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    /**
     * 设置前台分享口令
     */
    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtil.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        shareWordCallbackName = event.getJsCallbackName();
        // An empty word is refused with state 2.
        if (!TextUtils.isEmpty(shareWord)) {
            JsCallbackSender.send(getIWebview(), 1, "", shareWordCallbackName);
        } else {
            JSONObject obj = new JSONObject();
            obj.put("error", "口令不能为空哦");
            JsCallbackSender.send(getIWebview(), 2, obj.toString(), shareWordCallbackName);
        }
    }

    /**
     * 拆红包成功添加红包到红包雨所用
     */
    public void onEvent(JsAddRedPacketEvent event) {
        // No tag check.
        JSONObject data = new JSONObject();
        data.put("order_id", event.getOrder_id());
        data.put("package_id", event.getPackage_id());
        JsCallbackSender.send(getIWebview(), 1, data.toString(), event.getFuncationName());
    }

    /**
     * WebView请求弹出回复输入框的回调
     */
    public void onEvent(v0.ReplyDialogEvent event) {
        if (webviewTag.equals(event.getTag())) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // Page-driven reply: the request URL, callback and extra parameters go in the header
            // map with this tag, and the reply type is 2.
            Map<String, String> userMap = new HashMap<>();
            userMap.put("additionalParams", event.getAdditionalParams());
            userMap.put("requestUrl", event.getRequestUrl());
            userMap.put("callbackName", event.getJsCallbackName());
            userMap.put("jsTag", webviewTag);
            openReplyDialog("", "回复 ", getLandlordLabel(), "0", event.getReplyId(), 2, userMap);
        }
    }

    public void onEvent(CustomForumReplyEvent event) {
        if (webviewTag.equals(event.getTag())) {
            // Adds the anonymous flag to the page's callback params and sends them back raw.
            replyCount++;
            tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
            JSONObject object = JSONObject.parseObject(event.getCallbackParams());
            object.put("is_anonymous", event.getAnonymous());
            JsCallbackSender.sendRaw(getIWebview(), object.toString(), event.getCallbackName());
        }
    }

    public void onEvent(UpdateInsipreTask event) {
        if (webviewTag.equals(event.getTag())) {
            // Refreshes the reply task info.
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> cusShareEntities = event.getList();
        // No tag check; the page's custom share entries go into the share menu, bound to this web
        // view.
        shareHelper.setCusShareList(cusShareEntities);
        shareHelper.bindWebview(getIWebview());
    }

    /*视频全屏回调*/
    public void onEvent(FullVideoSizeEvent event) {
        LogUtil.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        // Ignored unless a platform full-screen video is active; a video wider than it is tall,
        // such as 1920×1080, switches to landscape.
        if (customViewCallback == null || !webviewTag.equals(event.getTag())) {
            return;
        }
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
        // 横屏
        if (event.getWidth() > event.getHeight()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    public String inspireCallbackName;

    public void onEvent(PreloadInspireEvent event) {
        LogUtil.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Records that an ad was preloaded so the video screen can use it.
        hasPreload = true;
        AdManager.INSTANCE.preloadInspire(mContext, event.getType(), webviewTag);
    }

    public void onEvent(InspireVideoEvent event) {
        LogUtil.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Stores the callback for the result event, then opens the video screen with type, tag and
        // preload flag.
        inspireCallbackName = event.getJsCallbackName();
        Intent intent = new Intent(mContext, RewardVideoActivity.class);
        intent.putExtra("sign_type", event.getType());
        intent.putExtra("wap_tag", webviewTag);
        intent.putExtra("has_preload", hasPreload);
        mContext.startActivity(intent);
    }


    public void onEvent(a1.InspireResultEvent event) {
        if (event == null || !webviewTag.equals(event.getTag())) {
            return;
        }
        // The preload is used up; the result goes to the stored callback.
        hasPreload = false;
        //激励视频结束后的回调
        AdManager.INSTANCE.showInspire(getIWebview(), event.getStatus(), event.getGold(), inspireCallbackName);
    }


    public void onEvent(b3.CircleTaskStopEvent event) {
        if (event == null || !webviewTag.equals(event.getTag())) {
            return;
        }
        // Hides the circle task view.
        b3.CircleTaskManager.getInstance().hide();
    }


    public void onEvent(h1.ImageSaveEvent event) {
        if (event == null || !webviewTag.equals(event.getTag())) {
            return;
        }
        // Saves the image and shows success or the error message.
        ImageSaveUtil.save(event.getUrl(), new ImageSaveUtil.ImageSaveCallback() {
            @Override
            public void onSuccess(String t) {
                Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
