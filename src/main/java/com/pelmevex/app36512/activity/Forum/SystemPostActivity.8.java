package com.pelmevex.app36512.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.ResourceManager;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app36512.wedgit.PostBottomRedPacket;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.util.PostJumpUtil;
import com.qianfanyun.base.util.ShareDialog;
import com.qianfanyun.base.util.ShareUtil;
import com.qianfanyun.base.util.TaskReporter;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ProfileApi;

import callback.ApiCallback;

import config.AppConfig;

import encode.Base64Util;

import event.CaptureEvent;
import event.RefreshPageEvent;
import event.RewardJumpEvent;
import event.WebviewLoginEvent;

import helper.ShareHelper;

import http.HttpClient;

import image.ImageUtil;

import jsbridge.BridgeUtil;
import jsbridge.JsBridge;

import jsevent.FollowEvent;
import jsevent.JsCallbackEvent;
import jsevent.PageChangeEvent;
import jsevent.PostLikeEvent;
import jsevent.QuoteReplyEvent;
import jsevent.ReplyEvent;
import jsevent.RewardListEvent;
import jsevent.WebviewRefreshEvent;

import report.ForumPublishApi;

import retrofit2.Call;

import share.ShareInfo;

import stats.AppStatsManager;

import user.UserSession;

import webview.IWebview;

/**
 * 帖子详情页
 */
public class SystemPostActivity extends BaseActivity {
    public String postId = null;
    public ImageView imvBack;

    public ProgressDialog progressDialog;
    public boolean isFinished = false;
    public String authorId;

    public int commentTotal = 0;
    public int collectTotal = 0;
    public String fid;
    public String postUrl;
    public ShareInfo shareHelper;
    public boolean isLiked = false;
    public WebView webView;
    public boolean followRequesting = false;
    public boolean quoteReply = true;
    public String pageTitle = "";
    public CopyDialog awardDialog;
    public int currentPage = 0;
    public int collectType = 0;
    public String postTitle;
    public int currentPageNum = 1;
    public int pageMode = 1;
    public String pageUrl;
    public int forumId2;
    public String forumId3;
    public String authorName2;
    public String customTitle;
    public String authorName3;
    public Handler handler = new Handler();
    public String shareAppLink;
    public WxParams wxParams;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.tv_page)
    TextView tvPage;

    public int pageCount;
    public int replyCount;
    public int shareCount;
    public int userId;
    public int shareType;
    public boolean hasPendingReply = false;

    public String replyContent;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    public ShareEntity shareEntity;
    public boolean isCollected = false;
    public ShareHelper screenShotListener;
    public String shareDescription;
    public boolean hasShownTip = false;

    public boolean isPageLoaded = false; // 本页面由新的JS加载方式开辟的跳转
    public String replyTarget;
    public IWebview iWebview;
    public FrameLayout webContainer;
    public boolean firstResume = true;
    public View headerView;
    public float lastY;


    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT); // 设置背景半透明
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);//充满硬件加速


    }



    @Override
    public void onDestroy() {
        try {
            long nowTime = System.currentTimeMillis();

            int readTime = (int) ((nowTime - lastClickTime3) / 1000);
            ForumPublishApi forumPublishApi = ForumPublishApi.getInstance();
            forumPublishApi.reportPageExit("" + UserSession.getInstance().getUid(), postId, forumId3, "", "1", AdJumpUtil.getAppId() + "", readTime, "4", (System.currentTimeMillis() / 1000) + "", "", "");
            saveScrollState();
            MyApplication.getBus().unregister(SystemPostActivity.this);
            ((ViewGroup) SystemPostActivity.this.getWindow().getDecorView()).removeAllViews();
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
            handler.removeCallbacksAndMessages(null);
            sendUmengEvent();
            AppStatsManager.getInstance().stop();
            AppStatsManager.getInstance().release();
            ResourceManager.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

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

        if (firstResume) {
            firstResume = false;
        } else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }

        if (isCollected) {
            AppStatsManager.getInstance().start();
            AppStatsManager.getInstance().setEnabled(true);
            isCollected = false;
        }
    }

    public long lastClickTime3;

    @Override
    public void onStop() {
        super.onStop();
    }


    //开启分享
    public void showShareDialog() {
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (shareHelper == null) {
                showShareDialog2();
            }
            shareEntity = new ShareEntity(postId + "", getDisplayTitle() + "", postUrl + "", shareDescription + "", authorId + "", 0, commentTotal, collectTotal, shareType, shareAppLink + "", AppConfig.get(AppConfig.URL_KEY) + postId, fid, wxParams);
            LocalShareEntity localShareEntity = new LocalShareEntity(postId + "", postUrl + "", 0, forumId2, commentTotal, collectTotal, pageUrl + "", shareCount, userId, currentPage == 1, collectType == 0, null);
            localShareEntity.settTitle(getDisplayTitle());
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
        if (webContainer != null) {
            resetWebState();
            saveScrollState();
            loadSettingsThenInit();
        }
        isCollected = true;
    }
    //----------------------------------------------------------------------JS接入开始---------------------------------------------------------------

    public void onEvent(ReplyEvent replyEvent) {
        if (!replyEvent.getTag().equals(authorName2)) {
            return;
        }
        if (UserSession.getInstance().isLogin()) { // 登录了才能回复帖子
            quoteReply = false;
            if (forumId2 == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.instance.check(1)) return;
            openReplyDialog("0", "回复 ", getLandlordLabel(), userId + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    public void onEvent(WebviewLoginEvent e) {
        if (!e.getTag().equals(authorName2)) {
            return;
        }
        LogUtil.e("onEvent", "收到WebviewLoginEvent");
        if (webContainer == null || UserSession.getInstance().isLogin() || TextUtils.isEmpty(e.getCallbackName())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "登录失败");
        String url = "javascript:" + e.getCallbackName() + "(0," + jsonObject.toString() + ");";
        getIWebview().callJs(url);
    }

    public void onEvent(QfH5_JumpBindMobileEvent qfH5_jumpBindMobileEvent) {
        if (!authorName2.equals(qfH5_jumpBindMobileEvent.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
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
            loadSettingsThenInit();
        } else {
            jsonObject.put("error", "绑定手机失败");
            JsBridge.send(getIWebview(), 0, jsonObject.toString(), qfH5_jumpBindMobileEvent.getFunctionName());
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    private boolean afterShouldOverrideUrlLoading(String url) {
        LogUtil.e("bbbbb", url + "");
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            AdJumpUtil.openUrl(mContext, url, false);
        } else if (url.startsWith("http") || url.startsWith("https")) {// html加载网页
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", url + "");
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
        if (!authorName2.equals(captureEvent.getTag())) {
            return;
        }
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
        if (!authorName2.equals(addressEvent.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", addressEvent.getId());
        JsBridge.send(getIWebview(), 1, jsonObject.toString(), addressEvent.getFunctionName());
    }

    public void onEvent(QfH5_SetTitleEvent qfH5_setTitleEvent) {
        qfH5_setTitleEvent.getTag().equals(authorName2);
    }

    public void onEvent(JsCallbackEvent jsCallbackEvent) {
        if (!jsCallbackEvent.getTag().equals(authorName2)) {
            return;
        }
        hasPendingReply = true;
        requestThumbsUp("" + jsCallbackEvent.getJsCallbackName());
    }

    public void onEvent(RewardJumpEvent rewardJumpEvent) {
        callRewardJump();
    }

    public void onEvent(FollowEvent followEvent) {
        if (!followEvent.getTag().equals(authorName2)) {
            return;
        }
        int type = 1;
        if (followEvent.getType() == 1) {
            type = 0;
        } else if (followEvent.getType() == 0) {
            type = 1;
        }
        if (followRequesting) {
            return;
        }
        try {
            followRequesting = true;
            if (type == 1) {
                showLoadingDialog("正在关注用户...");
            } else if (type == 0) {
                showLoadingDialog("正在取消关注用户...");
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int followType = type;
        HttpClient.getInstance().create(ProfileApi.class).followUser(userId + "", followType).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                if (entity.getRet() == 0) {
                    JsBridge.evaluate(getWebviewBridge(SystemPostActivity.this), followEvent.getCallbackName() + "(" + followType + ");");
                    if (followType == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        TaskReporter.INSTANCE.report(getContextF(SystemPostActivity.this), 2);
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setHeaderVisible(SystemPostActivity.this, false);
                            if (!isFinishing() && getProgressDialog(SystemPostActivity.this) != null) {
                                getProgressDialog(SystemPostActivity.this).dismiss();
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
            if (!forumReplySuccessEvent.getTag().equals(postId)) {
                return;
            }
            TaskReporter.INSTANCE.report(mContext, 4);
            String replyId = quoteReply ? pageTitle : "0";
            replyContent = forumReplySuccessEvent.getReplyContent() + "";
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
            replyCount++;
            tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
            tv_reply_num.setVisibility(View.VISIBLE);
            alignCountViews();
            final int rpTotal = Integer.parseInt(authorName3);
            authorName3 = (rpTotal + 1) + "";
            pageMode = calcPageCount(rpTotal + 1);
            showPageIndicator(pageMode, currentPageNum);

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
        if (!postLikeEvent.getTag().equals(authorName2)) {
            return;
        }
        if (!UserSession.getInstance().isLogin()) { // 未登录拦截
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        PostJumpUtil.jumpLike(mContext, Integer.valueOf(postId), Integer.valueOf(postLikeEvent.getIndex()), Integer.valueOf(postLikeEvent.getPid()));
    }

    public void onEvent(PageChangeEvent pageChangeEvent) {
        try {
            if (!pageChangeEvent.getTag().equals(authorName2)) {
                return;
            }
            if (currentPageNum <= pageMode) {
                currentPageNum = pageChangeEvent.getPage();
            }

            if (null != tvPage) {
                tvPage.setText(currentPageNum + "/" + pageMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(QuoteReplyEvent quoteReplyEvent) {
        if (!quoteReplyEvent.getTag().equals(authorName2)) {
            return;
        }
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PermissionChecker.check(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.instance.check(1)) return;
        String from = quoteReplyEvent.getContent();
        if (!TextUtils.isEmpty(quoteReplyEvent.getSourceText())) {
            if (quoteReplyEvent.getSourceText().contains("楼主")) {
                from = quoteReplyEvent.getContent() + "(楼主)";
            }
        }
        openReplyDialog(quoteReplyEvent.getPid(), "回复", from, quoteReplyEvent.getAuthor(),
                null, 1, null);
        quoteReply = true;
        pageTitle = quoteReplyEvent.getPid();
    }

    public void onEvent(RewardListEvent rewardListEvent) {
        if (!rewardListEvent.getTag().equals(authorName2)) {
            return;
        }
        LogUtil.print("alexsun", "postActivity rewardlist");
        rewardListEvent.prepare();
        rewardListEvent.refresh();
        String typeHeader = rewardListEvent.getTypeHeader();
        Intent intent = new Intent(this, RankListActivity.class);
        intent.putExtra("tid", !StringUtils.isEmpty(postId) ? Integer.valueOf(postId)
                : 0);
        intent.putExtra("type", 1);
        intent.putExtra("type_header", typeHeader);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent refreshEvent) {
        if (!authorName2.equals(refreshEvent.getTag())) {
            return;
        }
        resetWebState();
        loadSettingsThenInit();
    }

    public void onEvent(RefreshPageEvent e) {
        resetWebState();
        loadSettingsThenInit();
    }

    //---------------------------------------------------------------------JS接入结束-------------------------------------------------------------
    public void onEvent(QfH5_OpenShareEvent qfH5_openShareEvent) {
        if (!qfH5_openShareEvent.getTag().equals(authorName2)) {
            return;
        }
        LogUtil.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + qfH5_openShareEvent.getPlatform());
        ShareDialog shareDialog = new ShareDialog(mContext, getSupportFragmentManager(), postId + "", getDisplayTitle() + "", postUrl + "", shareDescription + "", authorId + "", 0, shareType, wxParams, fid);
        shareDialog.setBitmap(getIWebview().getIView().getDrawingCache());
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
        if (!qfH5_setShareInfoEvent.getTag().equals(authorName2)) {
            return;
        }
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

    public boolean isCanDelete = false;

    private static String toJsString(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }

}
