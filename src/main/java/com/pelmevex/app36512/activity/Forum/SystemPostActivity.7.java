package com.pelmevex.app36512.activity.Forum;

import account.UserSession;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ForumApi;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.AdStatistics;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import config.APIUrlUtil;
import database.DaoSession;
import http.HttpClient;
import java.util.HashMap;
import java.util.Map;
import jsbridge.JsCallbackSender;
import poster.PosterBuilder;
import postercallback.PosterListener;
import screenshot.ShareHelper;
import setting.AppCache;
import setting.BaseSettingListener;
import share.ShareInfo;
import stat.StatManager;

public class SystemPostActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public boolean isVisible = true;

    public String postId = null;
    public String replyId = "0";

    @BindView(R.id.fl_all)
    FrameLayout fl_all;//页面全部布局
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;//放全屏视频的布局


    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;//loading

    public WebChromeClient.CustomViewCallback myCallBack;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;

    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;

    @BindView(R.id.tv_page)
    TextView tvPage;//页数

    public ImageView imvBack;

    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;//分享

    //点赞数
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;

    //回复数
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;

    @BindView(R.id.post_share_num)
    TextView post_share_num;

    public WapAppInterface wapInterface;
    public View customView;
    public ShareHelper screenShotListener;
    public boolean isScreenShotListening = false;

    public JsReplyView jsReplyView;

    public ReplyConfig replyConfig;
    public boolean fitsSystemWindows;
    public int bottomPadding;

    public PaiPublishZhuanFaEntity zhuanFaEntity;//转发的实体

    public int shareType;
    public ShareInfo shareInfo;
    public CopyDialog dialog;
    public String uri4;
    public int forumId;
    public int userId;
    public int posterStyle;

    public String authorName;
    public String postType;
    public String shareDescription;
    public String postTitle;
    public String pageUrl;
    public String authorAvatar;
    public String replyContent = "";
    public int currentPage;
    public int totalPage;
    public float touchStartY;
    public boolean isFullScreen;
    public boolean isCollected = false;
    public boolean isLiked = false;
    public boolean isFirstLoad = true;
    public boolean isLoadFinished = false;
    public boolean canRefresh = true;

    /**
     * Leaves video full screen. The callback is notified once and dropped so it is not notified
     * again. The padding and fitsSystemWindows values saved on entry are restored, the screen
     * returns to portrait and the status bar is shown.
     */
    public final void exitFullScreen() {
        if (myCallBack != null) {
            myCallBack.onCustomViewHidden();
            myCallBack = null;

        }

        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        customView = null;
        rel_root.setFitsSystemWindows(fitsSystemWindows);
        rel_root.setPadding(0, 0, 0, bottomPadding);
        SystemPostActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//从横向转为竖向

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏显示就是显示通知栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);

    }

    /**
     * Skipped when the stored "not_save_read_history" flag is true; saving is the default. Type 1
     * marks a post entry, and -1 fills the like count.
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

    public boolean isCommentLoaded = false;

    @Override
    public void init(Bundle savedInstanceState) {//初始化
        // Start time used by sendUmengEvent to compute how long the page was held.
        lastClickTime3 = System.currentTimeMillis();

        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        dialog = new CopyDialog(mContext);


        // Opened from a link: tid and replyid come from the URI query. Concatenating with "" turns
        // a missing parameter into the text "null", so postId is then not empty.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // 网页上点击过来
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    // isCommentLoaded decides what back does: true goes through finishAndGoToMain,
                    // false just finishes.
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
                    postId = "" + uri.getQueryParameter("tid");
                    replyId = "" + uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    postId = "";
                }
            }

        } else {
            // Extras defaults: tid "", reply_id "0", target_page 1, point 0, toComment false. If
            // the extras are absent the exception is caught and the field initial values stay.
            try {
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
        // The view and WebView are set up only for a non-empty postId. The WebView waits for the
        // base settings callback and is set up whether or not they were received.
        if (!StringUtils.isEmpty(postId)) {//postId非空
            // Unique key from the current millis plus the post id, e.g. 1000 and "42" give
            // "100042".
            uri4 = System.currentTimeMillis() + postId;
            initView();


            if (mLoadingView != null) mLoadingView.showLoading(true);
            AppCache.getInstance().getBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean hasReceived) {
                    setupWebview(SystemPostActivity.this);
                }

            });
        }
        StatManager.recordPostVisit(Integer.parseInt(postId));
    }

    public FrameLayout webContainer;

    public int currentPageNum = 1;
    public int pointValue = 0;
    public boolean isDeleted = false;

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    public long lastClickTime = 0;

    /**
     * 防止快速点击
     */
    public boolean isFastDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        long delay = curClickTime - lastClickTime;
        lastClickTime = curClickTime;
        return delay <= MIN_CLICK_DELAY_TIME;
    }

    /**
     * 分享帖子
     */
    public final void sharePost() {
        // forumId stays 0 until the post details arrive, so sharing is refused until then.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The dialog is created once and reused. The entity is rebuilt on every share so
                // it carries the latest fields; the "" prefixes turn null fields into "null".
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext, 1);

                }
                shareEntity = new ShareEntity("" + postId, "" + shareTitle, "" + shareImg, "" + shareContent, "" + shareAuthor, 0, commentTotal, collectTotal, shareType, "" + shareAppLink, APIUrlUtil.getUrl(APIUrlUtil.postKey) + postId, forumName, wxParams);
                shareDialog.show(shareEntity, zhuanFaEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int collectTotal = 0;
    public int commentTotal = 0;

    public String shareTitle;
    public String shareImg;
    public String shareContent;
    public String shareAuthor;
    public String shareAppLink;
    public String forumName;
    public WxParams wxParams;


    public ProgressDialog progressDialog;

    public PosterBuilder loadingHelper;

    /**
     * The builder is created once and keeps the first WebView passed in; later calls reuse it and
     * ignore a different mWebView argument. It captures up to 10 screens as one long image, then
     * scrolls the page back to the top.
     */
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
                            setShareImage(SystemPostActivity.this, bitmap);
                            LogUtil.e("cost_time_pic_merg", "" + System.currentTimeMillis());
                            mWebView.scrollTo(0, 0);
                        }

                        @Override
                        public void onFail(int resultCode, String resultMsg) {
                            pbPoster.setVisibility(View.GONE);
                            new StringBuilder().append("onFail = ").append(resultMsg);
                        }
                    }).build();
        }
        loadingHelper.start();
    }

    /**
     * Badge positions depend on measured widths, which exist only after layout, so each listener
     * removes itself and runs once. For example, an icon right edge of 100 and a badge width of 44
     * give x = 100 - 44 / 2.2 = 80.
     */
    public final void alignCountViews() {
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 数字角标对齐到图标右侧
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                // Integer division: a height of 30 lifts the badge by 7, not 7.5.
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
     * Shows the current page over the total, e.g. "2/5".
     */
    public final void showPageIndicator(int totalPageCount, int clickPage) {
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(clickPage + "/" + totalPageCount);
        tvPage.setVisibility(View.VISIBLE);
    }


    /**
     * Null check covers calls made before the views are bound.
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
        // Reply view and config are created lazily and reused across openings.
        if (jsReplyView == null) jsReplyView = new JsReplyView();
        if (replyConfig == null) replyConfig = new ReplyConfig();


        ForumApi service = HttpClient.getInstance().create(ForumApi.class);
        Map map = new HashMap<>();
        map.put("fid", forumId);
        map.put("tid", postId);
        // The anonymity check sets hideUser: 2 when anonymous posting is on and the anonymous
        // button is selected, 1 when anonymous posting is on otherwise, and 0 when it is off or
        // the request fails.
        service.checkAnonymous(map).enqueue(new ApiCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                if (data.getData().anonymous == 1) {
                    if (data.getData().select_anonymous_btn == 1) {
                        getReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        getReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    getReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                getReplyConfig(SystemPostActivity.this).setCheckAnonymous(data.getData());
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<CheckAnonymous>> call, Throwable t, int rawResponseCode) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int rawResponseCode) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onAfter() {
                getReplyConfig(SystemPostActivity.this).page_title_pre = top_title_before;
                getReplyConfig(SystemPostActivity.this).page_title_after = top_title_after;
                if (TextUtils.isEmpty(AppCache.getInstance().getCommentPlaceholder())) {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = getShareContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = AppCache.getInstance().getCommentPlaceholder();
                }
                getReplyConfig(SystemPostActivity.this).login = 0;
                getReplyConfig(SystemPostActivity.this).content = 1;
                getReplyConfig(SystemPostActivity.this).style = 0;

                // With no options the reply box gets emoji, @ and attach mode 3. With options, the
                // keys emoji, at and section are each read as a boolean and unboxed, so each must
                // be present.
                if (TextUtils.isEmpty(options)) {
                    getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    getReplyConfig(SystemPostActivity.this).at = 1;
                    getReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    JSONObject optionsObj = JSON.parseObject(options);

                    if (optionsObj.getBoolean("emoji")) {
                        getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).emoticon = 0;
                    }

                    if (optionsObj.getBoolean("at")) {
                        getReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).at = 0;
                    }

                    if (optionsObj.getBoolean("section")) {
                        getReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).attach = 0;
                    }
                    // A non-empty textPlaceholder replaces the titles set above, with every "回复"
                    // removed from it.
                    String textPlaceholder = optionsObj.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        getReplyConfig(SystemPostActivity.this).page_title_after = textPlaceholder.replace("回复", "");
                    }
                }

                getReplyConfig(SystemPostActivity.this).filter_type = 0;
                getReplyConfig(SystemPostActivity.this).callBackName = "";
                // Fixed attachment limits passed to the reply box as JSON.
                getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                getReplyConfig(SystemPostActivity.this).position = 1;

                // The response can arrive after the activity is gone; showing a fragment then
                // would fail, so the dialog is skipped.
                if (getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                // The post id is parsed as an int here, so it must be numeric by this point.
                getReplyView(SystemPostActivity.this).showReply(getSupportFragmentManager(), getReplyConfig(SystemPostActivity.this), getWebviewBridge(SystemPostActivity.this), true,
                        replyTyp, getForumId(SystemPostActivity.this), Integer.parseInt(getPostId(SystemPostActivity.this)), from, "" + getReplyTargetId(SystemPostActivity.this), topic_desc, getPageCode(SystemPostActivity.this), webviewHeadMap, true, getZhuanFaEntity(SystemPostActivity.this));
            }
        });
    }

    public long lastClickTime3;

    // 监听系统截屏，截屏后弹出裁剪分享
    public final void initShareHelper() {
        ShareHelper shareHelper = ShareHelper.newInstance(mContext);
        screenShotListener = shareHelper;
        if (!isScreenShotListening && shareHelper != null) {
            shareHelper.setListener(new ShareHelper.OnScreenShotListener() {
                @Override
                public void onShot(String imagePath) {
                    // Same loading guard as sharePost: no share data before forumId is known.
                    if (getForumId(SystemPostActivity.this) == 0) {
                        Toast.makeText(getToastContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ShareEntity entity = new ShareEntity("" + getPostId(SystemPostActivity.this),
                            "" + getShareTitle(SystemPostActivity.this),
                            "" + getShareImg(SystemPostActivity.this),
                            "" + getShareContent(SystemPostActivity.this),
                            "" + getShareAuthor(SystemPostActivity.this), 0,
                            getCommentTotal(SystemPostActivity.this),
                            getCollectTotal(SystemPostActivity.this),
                            getShareType(SystemPostActivity.this),
                            "" + getShareAppLink(SystemPostActivity.this),
                            APIUrlUtil.getUrl(APIUrlUtil.postKey) + getPostId(SystemPostActivity.this),
                            getForumName(SystemPostActivity.this),
                            getWxParams(SystemPostActivity.this));
                    // Shown on whatever activity is on top when the screenshot is taken, which
                    // need not be this one.
                    new CropScreenShareDialog().show((BaseActivity) ActivityUtil.getTopActivity(), imagePath, entity);
                }
            });
            screenShotListener.startListen();
            isScreenShotListening = true;
        }
    }

    public void loadShareWeb(String imageUrl) {
        NewSharePosterView view = new NewSharePosterView();
        view.setShareData(imageUrl, shareEntity, posterStyle == 1);
        view.show(this);
    }

    /**
     * Hold time is measured from lastClickTime3 set in init and reported in milliseconds and in
     * whole seconds, e.g. 65400 ms and 65 s. The user level is always reported as "0".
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
        // 564 with RESULT_OK opens the gift dialog aimed at userId, as both receiver and target.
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
            // The location result is answered only when a JS callback name came back. The poi name
            // "显示位置" means nothing was picked and is reported with status 2 and an error; any
            // other name is sent with status 1 and the coordinates. poi_name must be present, as
            // it is compared directly.
            String poi_name = data.getExtras().getString("poi_name");
            String latitude = data.getExtras().getString("latitude", "");
            String lontitude = data.getExtras().getString("lontitude", "");
            String jsCallbackName = data.getExtras().getString("jsCallbackName", "");
            if (!TextUtils.isEmpty(jsCallbackName)) {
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
            if (myCallBack != null) {
                myCallBack.onCustomViewHidden();
            }
            fl_all.setVisibility(View.VISIBLE);
            frame_full_video.removeAllViews();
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

    public ShareEntity shareEntity;
    public ShareDialog shareDialog;
}
