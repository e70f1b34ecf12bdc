package com.pelmevex.app36512.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.wedgit.dialog.PhotoDialog;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.dialog.PostMenuDialog;
import com.pelmevex.app36512.wedgit.dialog.FileChooseDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import a9.AppCache;

import e2.ServiceBase;

import hd.PreferenceHelper;

import qc.UserSession;

import r1.PosterBuilder;

import r5.DebugFunction;

import tc.WebviewBridge;

import tc.WebviewStrategy;

/**
 * Post detail screen: the post is rendered in a web view, with pull-to-refresh, page picking, and
 * like, collect, share and reply actions on the bottom bar.
 */
public class SystemPostActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;


    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    public ImageView imvBack;
    public WebView webView;
    public FileChooseDialog fileChooseDialog;
    public PostMenuDialog menuDialog;


    public WebviewStrategy iWebview;
    public FrameLayout webContainer;
    public CopyDialog awardDialog;
    public PhotoDialog photoDialog;
    public float rewardGold;
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    public ServiceBase likeStatusView;
    public String postId = null;
    public String replyId = "0";
    public int commentCount;
    public int commentTotal = 0;
    public String fid;
    public String tid;

    public ShareDialog shareDialog;
    public String shareAppLink;
    public int userId;
    public int forumId;
    public String authorName;
    public String authorId;
    public String landlordName;
    public int likeState;
    public int collectType;
    public String content;
    public int favoriteCount;
    public int replyCount;
    public int shareType;
    public String shareDescription;
    public String forumName;
    public boolean shouldLoad = true;
    public String postUrl;

    public String pageIndexText = "";
    public boolean isCommentLoaded = false;
    public boolean isDeleted = false;
    public boolean isNeedRefresh = false;
    public int pageFlag;
    public int currentPage = 0;
    public boolean showFullScreen = false;
    public int imageSelectMode = 2;
    public int loadedPage = 0;
    public WapAppInterface wapInterface;
    public int currentPageNum = 1;
    public int pageMode = 1;
    public PosterBuilder loadingHelper;
    public long lastLoadTime = 0;
    public int clickCount = 0;
    public boolean isAdmin = false;
    public boolean firstResume = true;

    private void initView() {
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        // Zero content insets let custom toolbar content use the full width.
        toolbar.setContentInsetsAbsolute(0, 0);

        // imvBack is looked up by the same id as the bound imvLike, so both fields point at one
        // view: the like animation runs on it and both icon branches below change it.
        imvBack = (ImageView) findViewById(R.id.imv_like);

        fileChooseDialog = new FileChooseDialog(mContext);
        menuDialog = new PostMenuDialog(mContext);
        // In night mode the comment icon is tinted white.
        if (ThemeUtils.isNightMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_bottom.setVisibility(View.VISIBLE);
                prepareRefresh(SystemPostActivity.this);
                clearLoadedState(SystemPostActivity.this);
                loadSettingsThenInit();
            }
        });
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFileChooseDialog(SystemPostActivity.this).show(getSortMode(SystemPostActivity.this), getReplyMode(SystemPostActivity.this), toolbar);
            }
        });
        fileChooseDialog.setPopupListener(new FileChooseDialog.PopupListener() {
            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(getFileChooseDialog(SystemPostActivity.this).getShowAnimation(getContextForShowAnimation(SystemPostActivity.this)));
                Drawable drawable = ContextCompat.getDrawable(getContextForDropUpIcon(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onDismiss() {
                cover.startAnimation(getFileChooseDialog(SystemPostActivity.this).getHideAnimation(getContextForHideAnimation(SystemPostActivity.this)));
                cover.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContextForDropDownIcon(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int position) {
                // Picking a page stores it as the reply mode and resets the order type to "0"
                // before the reload, so the new page opens in the default order.
                setReplyMode(SystemPostActivity.this, position);
                setOrderType(SystemPostActivity.this, "0");
                loadSettingsThenInit();
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A collect state of 1 means the post is already collected, so the request sends 0
                // to cancel; any other state sends 1. Both calls need a numeric post id, since
                // parseInt throws on null or non-digits.
                if (getCollectState(SystemPostActivity.this) == 1) {
                    showLoadingDialog("正在取消收藏...");
                    requestCollect(SystemPostActivity.this, Integer.parseInt(getPostId(SystemPostActivity.this)), 0);
                } else {
                    showLoadingDialog("正在收藏...");
                    requestCollect(SystemPostActivity.this, Integer.parseInt(getPostId(SystemPostActivity.this)), 1);
                }
            }
        });
        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                // The flag records that the share red point was seen, so it stays hidden on later
                // visits.
                PreferenceHelper.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });
        bindClickListeners();
        initListener();
        // A second tap on the toolbar within 200 ms scrolls the page back to the top
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWebLoaded(SystemPostActivity.this)) {
                    // A last-tap time of 0 means no tap is pending, so this tap only records its
                    // time. Taps at 1000 ms and 1150 ms are 150 ms apart and scroll to the top.
                    if (getLastScrollTime(SystemPostActivity.this) > 0) {
                        setLastLoadTime(SystemPostActivity.this, System.currentTimeMillis());
                        if (getLastLoadTime(SystemPostActivity.this) - getLastScrollTime(SystemPostActivity.this) < 200) {
                            getIWebview().scrollTo(0, 0);
                            // Resetting to 0 makes a third quick tap count as a new first tap, not
                            // another double tap.
                            setLastScrollTime(SystemPostActivity.this, 0);
                            setScrolledToTop(SystemPostActivity.this, true);
                            return;
                        }
                    }
                    setLastScrollTime(SystemPostActivity.this, System.currentTimeMillis());
                    setScrolledToTop(SystemPostActivity.this, false);
                }
            }
        });

        addDebugFunction(new DebugFunction("海报固定地址") {
            @Override
            public String call() throws Exception {
                // Each call flips the flag and returns the label for its new value.
                setLikeBusy(SystemPostActivity.this, !isLikeBusy(SystemPostActivity.this));
                return isLikeBusy(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });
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
                    // A load state of 0 means the post is still loading; the like is refused so
                    // nothing is sent for it yet.
                    if (getLoadState(SystemPostActivity.this) == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 2 is used when the post is not yet liked, status 3 when it is.
                    if (getLikeState(SystemPostActivity.this) == 0) {
                        getLikeStatusView(SystemPostActivity.this).setStatus(2);
                    } else {
                        getLikeStatusView(SystemPostActivity.this).setStatus(3);
                    }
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
                                // likeState is read again when the animation ends, before
                                // updateLikeView. Errors here are only printed so the click
                                // handler cannot crash.
                                if (getLikeState(SystemPostActivity.this) == 0) {
                                    imvBack.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected)
                                            , ConfigHelper.getColorMainInt(mContext)));
                                } else {
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                updateLikeView(SystemPostActivity.this, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The double-tap guard keeps two quick taps from opening the login screen
                    // twice.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    Intent loginIntent = new Intent(getContextForLogin(SystemPostActivity.this), LoginActivity.class);
                    startActivity(loginIntent);
                }
            }
        });
        menuDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = getMenuDialog(SystemPostActivity.this).getPageInput().getText().toString();

                // The blank check trims the input, but the parse below does not. Text with
                // surrounding spaces, or that is not a number, leaves newIndex at 0 and gets the
                // "wrong page" toast.
                if (!StringUtils.isBlank(number.trim())) {
                    int newIndex = 0;
                    try {
                        newIndex = Integer.valueOf(number);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Valid pages run from 1 to the value returned by getSortMode. With that value
                    // at 5, "3" reloads at page 3, while "0" and "6" are rejected.
                    if (newIndex >= 1 && newIndex <= getSortMode(SystemPostActivity.this)) {
                        setReplyMode(SystemPostActivity.this, newIndex);
                        hideKeyboard();
                        getMenuDialog(SystemPostActivity.this).dismiss();
                        loadSettingsThenInit();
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
        // In-app links start with the app_name_pinyin string. They are checked before the generic
        // scheme branch, so they go to AdJumpUtil rather than to an outside app.
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            AdJumpUtil.jump(mContext, url, false);
            return true;
        }
        // Any URL starting with "http", https included, takes the else branch. Every other scheme
        // is offered to an external activity.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // With no activity to resolve the intent, control falls through to the
                    // API-level return instead of risking ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            loadSettingsThenInit();
        }
        // The result tells the web view whether the link was consumed. Below API 26 every link
        // that reaches here counts as consumed, including non-http links with no handling
        // activity. From API 26 on, those links are left to the web view.
        return Build.VERSION.SDK_INT < 26;
    }

    /**
     * These values match the field initialisers, so a reset leaves paging as it was when the
     * activity was created.
     */
    private void resetPageState() {
        currentPage = 0;
        imageSelectMode = 2;
        loadedPage = 0;
        currentPageNum = 1;
        pageMode = 1;
    }

    /**
     * Going through getWebviewStrategy means callers always receive a web view, created on demand.
     */
    private WebviewBridge getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    // Creates the web view on first use, X5 or the system one depending on the app setting
    private WebviewStrategy getWebviewStrategy() {
        WebviewStrategy strategy = iWebview;
        // A new web view is built when there is no strategy or its web view is gone. The X5
        // setting is read again each time, so a rebuilt view follows the current setting.
        if (strategy == null || strategy.getWebview() == null) {
            WebviewBridge webview = AppCache.getInstance().isUseX5() ? new CustomWebviewX5(this) : new CustomWebview(this);
            iWebview = new WebviewStrategy(webview);
        }
        return iWebview;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, the keyboard is hidden through the page input's window. A focused
        // view without a window token leaves the keyboard alone.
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


}
