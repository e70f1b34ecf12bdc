package com.pelmevex.app36512.activity.Forum;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.js.WebAppInterface;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.pelmevex.app36512.util.WebConfigUtil;
import com.pelmevex.app36512.webviewlibrary.PermissionRequestHelper;
import com.pelmevex.app36512.webviewlibrary.SystemPermissionRequest;
import com.pelmevex.app36512.webviewlibrary.X5PermissionRequest;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.dialog.FileChooseDialog;
import com.pelmevex.app36512.wedgit.dialog.PhotoDialog;
import com.pelmevex.app36512.wedgit.dialog.PostMenuDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.WebExtraUtil;
import com.qianfanyun.base.util.WebViewSettingUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.ConfigUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;

import appconfig.AppConfig;
import appconfig.AppConstants;

import pagescroll.ScrollWatcher;

import resourcecache.WebResourceCache;

import share.ShareHelper;

import systemwebview.FileChooserCallback;
import systemwebview.RequestInterceptor;
import systemwebview.UrlLoadingHandler;
import systemwebview.WebListener;

import webtype.WebViewType;

import webviewcore.OnScrollChangedListener;
import webviewcore.WebViewBuilder;

import x5webview.X5FileChooserCallback;
import x5webview.X5RequestInterceptor;
import x5webview.X5UrlLoadingHandler;
import x5webview.X5WebListener;

public class SystemPostActivity extends BaseActivity {
    public static final int TAB_TOPIC = 1;
    public static final int TAB_REPLY = 2;
    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;
    public static final int MAX_RETRY_COUNT = 3;

    // ========= 控件 =========
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public boolean isNoScroll = false;
    public FrameLayout webContainer;
    public boolean isRefreshing = false;
    public String pageUrl;
    public ReplyConfig replyConfig;
    public String postId = null;
    public String postKey;
    public int forumId;
    public int forumId2;
    public String forumId3;
    public String fid;
    public int userId;
    public String authorName;
    public String forumName;
    public String authorName2;
    public String authorName3;
    public boolean isFinished = false;
    public int collectTotal = 0;
    public WapAppInterface wapInterface;
    public ImageView imvBack;
    public boolean followRequesting = false;

    public boolean pageReady = true;
    public String pageTitle = "";
    public String pageIndexText = "";
    public String authorNickname;
    public String shareEntityJsonStr;
    public String collectId;
    public String postUrl;
    public boolean isCollecting = false;
    public boolean isCommentLoaded = false;
    public boolean isDeleted = false;
    public boolean isVisible = true;
    public boolean isNeedRefresh = false;
    public int currentPage = 0;
    public int pointValue = 0;
    public int lockState;
    public int commentCount;
    public ProgressDialog progressDialog;
    public ShareEntity shareEntity;
    public CopyDialog awardDialog;
    public PostMenuDialog menuDialog;
    public PhotoDialog photoDialog;
    public FileChooseDialog fileChooseDialog;
    public int shareType;

    public boolean isDetached = false;
    /**
     * Created when the activity is constructed, so the Handler uses the looper of the constructing
     * thread, which is the main thread for an activity.
     */
    public Handler handler = new Handler();
    public ShareHelper screenShotListener;
    public long lastClickTime2 = 0L;
    public long lastLoadTime = 0L;
    public int clickCount = 0;
    public boolean isPageLoaded;
    public float rewardGold;
    public int favoriteCount;
    public int currentPage2;

    /**
     * Puts the web view into webContainer and configures it for whichever engine getIWebview()
     * wraps, X5 or the system WebView. The builder is applied only after the view is in the
     * layout, and loadSettingsThenInit runs last, once every listener and JS interface is
     * registered.
     */
    private void initWebview() {
        webContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webContainer.setVisibility(View.VISIBLE);
// 允许第三方cookie
        getIWebview().setAcceptThirdPartyCookies(true);
        // The leading dot makes the cookie domain cover the site domain and all its subdomains.
        SystemCookieUtil.syncBBSCookie(this, "." + ConfigUtil.getString(R.string.site_domain));
        // The app's tag is appended after "; " to the engine's own user agent, and not used in
        // place of it.
        String userAgent = getIWebview().getUserAgentString() + "; " + AppConstants.USER_AGENT_TAG;

        // This must be created before the builder below, because the builder registers this
        // instance as a JS interface.
        wapInterface = new WapAppInterface(this, getIWebview(), authorName2);
        // The X5 and system branches build the same settings, JS interfaces and scroll logic; a
        // change to one branch has to be repeated in the other, or the two engines will behave
        // differently.
        if (WebViewType.isX5(getIWebview())) {
            WebViewSettingUtil.initX5WebView(getIWebview().getX5WebView());
            // X5 内核的视频全屏参数
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                // Video parameters can only be passed once the X5 extension exists. If it is null,
                // the X5 default fullscreen behaviour is kept.
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            getIWebview().setWebviewBuilderWithBuild(new WebViewBuilder().
                    setDebug(AppConfig.isDebug()).
                    setUserAgent(userAgent).
                    setExtraInfo(WebExtraUtil.getExtraInfo()).
                    setName(authorName2).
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
                            // A vertical offset of 0 or 1 counts as being at the top, which sets
                            // the refreshing flag to true. Any deeper offset, such as 2, sets it
                            // to false on every scroll event.
                            if (t <= 1) {
                                SystemPostActivity.setRefreshing(SystemPostActivity.this, true);
                            } else {
                                SystemPostActivity.setRefreshing(SystemPostActivity.this, false);
                            }
                            // Every scroll event is also reported to ScrollWatcher, whether or not
                            // the refreshing flag changed.
                            ScrollWatcher.getInstance().onScroll();
                        }
                    }).
                    setX5FileChooserCallback(new X5FileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                            return SystemPostActivity.handleX5FileChooser(SystemPostActivity.this, valueCallback, fileChooserParams);
                        }
                    }).
                    setX5UrlLoadingHandler(new X5UrlLoadingHandler() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                            // With X5, the String overload and the WebResourceRequest overload go
                            // to different handlers. Both must stay in step so a link is treated
                            // the same whichever overload the engine calls.
                            return SystemPostActivity.handleUrlLoading(SystemPostActivity.this, s);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                            return SystemPostActivity.shouldOverrideRequest(SystemPostActivity.this, webResourceRequest);
                        }
                    }).
                    setX5WebListener(new X5WebListener() {

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            // JS is injected on every onPageFinished, so it runs again for each
                            // page loaded into this view.
                            SystemPostActivity.runInjectJs(SystemPostActivity.this);
                        }

                        @Override
                        public void onPermissionRequest(PermissionRequest permissionRequest) {
                            // X5 permission prompts get their context from getPermissionContext,
                            // while the system branch passes mContext directly.
                            PermissionRequestHelper.handle(SystemPostActivity.getPermissionContext(SystemPostActivity.this), new X5PermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int i) {
                            super.onProgressChanged(i);
                            SystemPostActivity.runUpdateProgress(SystemPostActivity.this, i);
                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);
                            try {
                                // Each new load resets the refresh flag and disables the share
                                // icon. Any exception is only printed, so page loading is never
                                // stopped here.
                                SystemPostActivity.setNeedRefresh(SystemPostActivity.this, false);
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
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(SystemPostActivity.getThumbsUpContext(SystemPostActivity.this));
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
                            // The alert cannot be cancelled, so the dialog closes only through one
                            // of its two buttons, and each button resolves jsResult with cancel or
                            // confirm. The page's script stays blocked until one of them is
                            // pressed.
                            AlertDialog.Builder b2 = new AlertDialog.Builder(SystemPostActivity.getLikeContext(SystemPostActivity.this)).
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
                            // Without this, dismissing with back or an outside tap would leave
                            // jsResult unresolved.
                            b2.setCancelable(false);
                            b2.create();
                            b2.show();
                        }

                        @Override
                        public void onShowCustomView(android.view.View
                                                             view,
                                                     IX5WebChromeClient.CustomViewCallback callback) {
                            LogUtil.e("Debug", "onShowCustomViewX5");
                            // The callback is stored so onHideCustomView can notify X5 when
                            // fullscreen ends. The video view replaces anything left in the
                            // fullscreen frame, and the normal layout is hidden while it plays.
                            SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, callback);
                            frameFullVideoContent.removeAllViews();
                            frameFullVideoContent.addView(view, 0);
                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                        }

                        @Override
                        public void onHideCustomView() {
                            LogUtil.e("Debug", "onHideCustomView");
                            // The callback is notified once and then cleared, so a second hide
                            // only restores the layout without calling onCustomViewHidden again.
                            if (SystemPostActivity.getCustomViewCallback(SystemPostActivity.this) != null) {
                                SystemPostActivity.getCustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, null);
                            }
                            // The layout is restored even when no callback was stored.
                            fl_all.setVisibility(View.VISIBLE);
                            frameFullVideoContent.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                    }).setX5RequestInterceptor(new X5RequestInterceptor() {

                        @Override
                        public WebResourceResponse shouldInterceptRequest(final com.tencent.smtt.sdk.WebView webView, final WebResourceRequest webResourceRequest) {
                            // shouldInterceptRequest is called off the UI thread, so the cookie
                            // sync is posted to the UI thread and not waited for. The cache lookup
                            // below returns straight away, so the cookies for this URL may be
                            // synced only after the request has already gone out.
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                    String url = "" + webResourceRequest.getUrl().toString();

                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            // Any response from the resource cache is served in place of the
                            // network. A null return lets the engine load the URL itself.
                            return WebResourceCache.INSTANCE.interceptX5Request(webResourceRequest);
                        }

                        // The String-URL overload always returns null, so requests that arrive
                        // this way never use the resource cache. The posted runnable does nothing.
                        @Override
                        public WebResourceResponse shouldInterceptRequest(final com.tencent.smtt.sdk.WebView webView, String url) {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            return null;
                        }
                    }));
            // Downloads are not saved by the web view; the URL is handed to whichever app handles
            // ACTION_VIEW for it.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                    LogUtil.debug("download url--->" + url + " userAgent--->" + s1 + " contentDisposition-->" + s2 + " mimetype-->" + s3 + " contentLength-->" + l);
                    // Appending "" turns a null URL into the text "null", so Uri.parse is never
                    // given null.
                    Uri uri = Uri.parse(url + "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // When no app can handle the URI, the download is silently dropped, and
                    // starting the activity can no longer throw ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            WebViewSettingUtil.initWebView(getIWebview().getWebView());
            getIWebview().setWebviewBuilderWithBuild(new WebViewBuilder().
                    setDebug(AppConfig.isDebug()).
                    setUserAgent(userAgent).
                    setExtraInfo(WebExtraUtil.getExtraInfo()).
                    setName(authorName2).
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
                                SystemPostActivity.setRefreshing(SystemPostActivity.this, true);
                            } else {
                                SystemPostActivity.setRefreshing(SystemPostActivity.this, false);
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
                            // Here the request overload goes to handleUrlOverride, while X5 uses
                            // shouldOverrideRequest. The String overload uses handleUrlLoading on
                            // both engines.
                            return SystemPostActivity.handleUrlOverride(SystemPostActivity.this, webResourceRequest);
                        }
                    }).
                    setWebListener(new WebListener() {
                        @Override
                        public void onHideCustomView() {
                            // The super call comes before exitFullScreen, so the listener's base
                            // handling runs first.
                            super.onHideCustomView();
                            LogUtil.e("Debug", "onHideCustomView");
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
                            // Same reason as X5: the alert must close through a button, so
                            // jsResult is always resolved.
                            b2.setCancelable(false);
                            b2.create();
                            b2.show();
                        }

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            // Same as X5: JS is injected again after every finished load.
                            SystemPostActivity.runInjectJs(SystemPostActivity.this);
                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);
                            try {
                                // Same as X5: refresh flag reset and share icon disabled at each
                                // load start, with any exception only printed.
                                SystemPostActivity.setNeedRefresh(SystemPostActivity.this, false);
                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            // Unlike X5, the permission prompt uses mContext directly.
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
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(SystemPostActivity.getSslDialogContext(SystemPostActivity.this));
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
                            // The base listener sees the custom view first. The callback is then
                            // stored before the view is attached, so exiting fullscreen can always
                            // find it.
                            super.onShowCustomView(view, customViewCallback);
                            LogUtil.e("Debug", "onShowCustomView");
                            SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, customViewCallback);
                            SystemPostActivity.attachCustomView(SystemPostActivity.this, view);
                        }

                    }).setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView, final android.webkit.WebResourceRequest webResourceRequest) {
                            // Same as X5: the cookie sync is posted to the UI thread and not
                            // waited for, so it may finish after this request is sent.
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "" + webResourceRequest.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            return WebResourceCache.INSTANCE.interceptRequest(webResourceRequest);
                        }

                        // The String-URL overload never uses the resource cache.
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
                    // Same null-to-"null" guard as the X5 download listener.
                    Uri uri = Uri.parse(url + "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Downloads without an app to handle them are dropped silently.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }

        // The engine type is checked on each long press, because the X5 and system hit-test
        // results are different classes.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (WebViewType.isX5(SystemPostActivity.getWebviewBridge(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult2 = SystemPostActivity.getWebviewBridge(SystemPostActivity.this).getHitTestResult2X5();
                    LogUtil.debug("长按事件触发,type=====>" + hitTestResult2.getType() + "extra=====>" + hitTestResult2.getExtra());
                    // Only image hits, plain or wrapped in a link, open the dialog. Every other
                    // hit type is only logged.
                    if (hitTestResult2.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult2.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // Concatenating with "" turns a null postId or postKey into the text
                        // "null" for setPostInfo.
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).setPostInfo(SystemPostActivity.getPostId(SystemPostActivity.this) + "", SystemPostActivity.getPostKey(SystemPostActivity.this) + "", 0);
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).showImage(hitTestResult2.getExtra());
                    }
                } else {
                    WebView.HitTestResult hitTestResult2 = SystemPostActivity.getWebviewBridge(SystemPostActivity.this).getHitTestResult2();
                    LogUtil.debug("长按事件触发,type=====>" + hitTestResult2.getType() + "extra=====>" + hitTestResult2.getExtra());
                    if (hitTestResult2.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult2.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).setPostInfo(SystemPostActivity.getPostId(SystemPostActivity.this) + "", SystemPostActivity.getPostKey(SystemPostActivity.this) + "", 0);
                        SystemPostActivity.getAwardDialog(SystemPostActivity.this).showImage(hitTestResult2.getExtra());
                    }
                }

                // Returning false leaves the long press unconsumed, so the web view's own
                // long-press handling still runs after the dialog is shown.
                return false;
            }
        });
        // With the drawing cache enabled, a bitmap of the web view can be taken from the cache.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        loadSettingsThenInit();
    }
}
