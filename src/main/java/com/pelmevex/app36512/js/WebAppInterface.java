/*
 * Exposes methods a web page's script can call. These calls arrive off the UI thread, so every
 * method hands its work to the activity's UI thread before it touches views or the event bus. Most
 * calls wrap their arguments in an event; post stamps the event with the web view's tag and sends
 * it on the application bus, and the tag lets a receiver tell which page sent it. A few calls act
 * directly: uploads run an UploadRunnable, jumpBindMobile may open the binding screen, and
 * jumpNewWebview opens a new web screen. isInWhiteList and getWebTag are package-private static
 * helpers that take an instance.
 */
package com.pelmevex.app36512.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.activity.My.BindPhoneActivity;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.BaseJsEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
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
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;

import h1.ImageSaveEvent;
import jsevent.PageChangeEvent;
import jsevent.PostLikeEvent;
import jsevent.QuoteReplyEvent;
import jsevent.RewardListEvent;
import s0.PostCountEvent;
import session.UserSession;
import tc.WebviewBridge;
import v0.ReplyDialogEvent;
import z0.JumpMainEvent;

/**
 * The general script interface of the app's web pages ("QFNew", "QFH5"): uploads from the page,
 * and the page's calls into the screen, each posted as an event with the web view's tag.
 */
public class WebAppInterface {
    /**
     * The screen hosting the web view; its UI thread runs each call's work, and it starts the
     * screens opened from the page.
     */
    private final Activity activity;
    /**
     * Gives access to whichever web view is in use, the system one or the X5 one, and to the view
     * whose tag marks this page's events.
     */
    private final WebviewBridge webview;
    private final boolean isWebviewActivity;
    private final String tid;
    private final int type;
    private final int bottomHeight;

    public WebAppInterface(Activity activity, WebviewBridge webview, boolean isWebviewActivity, String tid, int type, int bottomHeight) {
        this.activity = activity;
        this.webview = webview;
        this.isWebviewActivity = isWebviewActivity;
        this.tid = tid;
        this.type = type;
        this.bottomHeight = bottomHeight;
    }

    /** Picks images or videos and uploads them; the result goes to the page's callback. */
    @JavascriptInterface
    public void uploadImageOrVideo(int type, String jsUploadOptions, String jsCallbackName) {
        // The upload runs on the UI thread and receives this interface, the page's options and the
        // callback name.
        activity.runOnUiThread(new UploadRunnable(this, type, jsUploadOptions, jsCallbackName));
    }

    /**
     * Whether the page shown is on one of the app's own domains (read on the UI thread). A page
     * loaded as data (the post page) has no address of its own: it is the app's own host's.
     */
    static boolean isInWhiteList(WebAppInterface webAppInterface) {
        // Falls back to the X5 web view when the bridge has no system web view.
        android.webkit.WebView view = webAppInterface.webview.getWebView() != null
                ? webAppInterface.webview.getWebView() : webAppInterface.webview.getX5WebView();
        String url = view.getUrl();
        // When the page has no URL, the host of the base URL is the one checked.
        if (url == null) {
            url = v8.UrlConfig.BASE_URL;
        }
        // Passes only the host to SystemCookieUtil's check; for example, a page whose host is not
        // on the allowed list gives false.
        return url != null && SystemCookieUtil.isAllowedHost(Uri.parse(url).getHost());
    }

    /** The tag of the web view, which events for this page carry. */
    static String getWebTag(WebAppInterface webAppInterface) {
        Object tag = webAppInterface.webview.getIView().getTag();
        // A web view without a tag gives the empty string, so its events carry an empty tag.
        return tag == null ? "" : tag.toString();
    }

    /** Posts the event on the UI thread, tagged with this page's web view. */
    private void post(final BaseJsEvent event) {
        // The tag is read and the event is posted on the UI thread, because script calls arrive on
        // another thread and the view is read here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                event.setTag(getWebTag(WebAppInterface.this));
                MyApplication.getBus().post(event);
            }
        });
    }

    /** The page set its title (the post screen shows none of its own). */
    @JavascriptInterface
    public void setTitle(String title) {
        post(new QfH5_SetTitleEvent());
    }

    /** The page's share data: what the share sheet and the share platforms send. */
    @JavascriptInterface
    public void setShareInfo(String title, String url, String image, String description, int shareType, String shareAppLink, String functionName) {
        // Every call through this method builds the event with the flag true; the share type, app
        // link and callback name are passed as received.
        post(new QfH5_SetShareInfoEvent(title, url, image, description, shareType, shareAppLink, true, functionName));
    }

    /** The share word (password) of the page; the callback hears whether it was taken. */
    @JavascriptInterface
    public void setShareWord(String word, String jsCallbackName) {
        post(new QfH5_SetShareWordEvent(word, jsCallbackName));
    }

    /** hide 1 hides the share entries, anything else shows them. */
    @JavascriptInterface
    public void setSharable(int hide) {
        post(new QfH5_SetSharableEvent(hide));
    }

    /** hideOut 1 hides "open in browser", anything else shows it. */
    @JavascriptInterface
    public void setOutOpen(int hideOut) {
        post(new QfH5_SetOutOpenEvent(hideOut));
    }

    /** type 2: hideMenu 1 hides share and collect, anything else shows them. */
    @JavascriptInterface
    public void hideMenu(int type, int hideMenu) {
        post(new QfH5_HideMenuEvent(type, hideMenu));
    }

    /** Reloads the post. */
    @JavascriptInterface
    public void refresh() {
        post(new QfH5_RefreshEvent());
    }

    /** Shares to one platform (1 WeChat, 2 Moments, 3 QQ, 4 Weibo, 5 QZone, 6 the system sheet). */
    @JavascriptInterface
    public void openShare(int platform) {
        post(new QfH5_OpenShareEvent(platform));
    }

    /** Opens the share sheet. */
    @JavascriptInterface
    public void openShareDialog() {
        post(new QfH5_OpenShareDialogEvent());
    }

    /** The user's data goes to the callback once a mobile is bound; without one the binding screen opens and answers it. */
    @JavascriptInterface
    public void jumpBindMobile(final String functionName) {
        // A non-empty phone in the session counts as bound; the event is then posted with true and
        // the callback name, and no screen opens.
        if (!TextUtils.isEmpty(UserSession.getInstance().getPhone())) {
            post(new QfH5_JumpBindMobileEvent(true, functionName));
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The binding screen receives the callback name and this web view's tag, so its
                // answer can be matched to this page.
                activity.startActivity(new Intent(activity, BindPhoneActivity.class)
                        .putExtra("function_name", functionName).putExtra("wap_tag", getWebTag(WebAppInterface.this)));
            }
        });
    }

    /** The address the page chose, answered to its callback. */
    @JavascriptInterface
    public void address(int id, String functionName) {
        post(new QfH5_AddressEvent(id, functionName));
    }

    /** Opens the link in a new web page; the callback hears that it opened. */
    @JavascriptInterface
    public void jumpNewWebview(final String url, final String functionName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, SystemWebviewActivity.class);
                // Concatenating with "" turns a null URL into the text "null" instead of passing
                // null.
                intent.putExtra("url", url + "");
                activity.startActivity(intent);
                // Posted directly rather than through post, with the tag passed to the event's
                // constructor, right after the new screen is started.
                MyApplication.getBus().post(new QfH5_jumpNewWebviewEvent(functionName, getWebTag(WebAppInterface.this)));
            }
        });
    }

    /** The custom share entries of the page (a JSON list). */
    @JavascriptInterface
    public void setCusShare(final String list) {
        // Not sent through post, so this event carries no web view tag.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getBus().post(new CusShareEvent(JSON.parseArray(list, CusShareEntity.class)));
            }
        });
    }

    /** The page of replies the page shows. */
    @JavascriptInterface
    public void pageChange(int page) {
        post(new PageChangeEvent(page));
    }

    /** Replies to one reply (floor). */
    @JavascriptInterface
    public void quoteReply(String pid, String content, String author, String sourceText) {
        post(new QuoteReplyEvent(pid, content, author, sourceText));
    }

    /** Opens who liked a reply. */
    @JavascriptInterface
    public void postLike(String index, String pid) {
        post(new PostLikeEvent(index, pid));
    }

    /** Opens the reward list. */
    @JavascriptInterface
    public void rewardList(String typeHeader) {
        post(new RewardListEvent(typeHeader));
    }

    /** The page's paging state: its page, image select mode and collect type. */
    @JavascriptInterface
    public void postCount(int currentPage, int imageSelectMode, int collectType) {
        // The three numbers go into the event unchanged and in the order the page passes them.
        post(new PostCountEvent(currentPage, imageSelectMode, collectType));
    }

    /** Closes the screen; type 1 opens the main screen first. */
    @JavascriptInterface
    public void jumpMain(int type) {
        // Only posts the event; nothing in this method closes a screen or opens one.
        post(new JumpMainEvent(type));
    }

    /** The callback that hears how a moment published from the page went. */
    @JavascriptInterface
    public void postSide(String functionName) {
        post(new PostSideEvent(functionName));
    }

    /** The callback that hears how a post published from the page went. */
    @JavascriptInterface
    public void postThread(String functionName) {
        post(new PostThreadEvent(functionName));
    }

    /** Opens the reply box with the page's options (JSON: emoji, at, section); the reply goes to its request URL and callback. */
    @JavascriptInterface
    public void replyDialog(String options, String additionalParams, String requestUrl, String jsCallbackName) {
        // All four strings go into the event as received; nothing here parses the options.
        post(new ReplyDialogEvent(options, additionalParams, requestUrl, jsCallbackName));
    }

    /** Readies a rewarded video. */
    @JavascriptInterface
    public void preloadInspire(int type, String jsCallbackName) {
        post(new PreloadInspireEvent(type, jsCallbackName));
    }

    /** Plays a rewarded video. */
    @JavascriptInterface
    public void inspireVideo(int type, String jsCallbackName) {
        post(new InspireVideoEvent(type, jsCallbackName));
    }

    /** Saves an image of the page. */
    @JavascriptInterface
    public void saveImage(String url) {
        post(new ImageSaveEvent(url));
    }

    /** The size of the video shown full screen. */
    @JavascriptInterface
    public void fullVideoSize(int width, int height) {
        // Width and height go into the event exactly as the page gives them.
        post(new FullVideoSizeEvent(width, height));
    }
}
