package com.pelmevex.app36512.activity.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b1.PublishStateEvent;
import b1.TaskChangedEvent;
import b1.TaskFinishedEvent;
import b1.TaskRemovedEvent;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.advertisement.RewardVideoActivity;
import com.pelmevex.app36512.wedgit.PostBottomRedPacket;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.AdManager;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ThreadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import r9.ShareInfo;

import i8.JsCallbackSender;
import qc.UserSession;

/**
 * Post detail screen that hosts a webview and answers bus events for it. Most handlers first
 * compare the event tag with webviewTag, so events raised by other webview screens are ignored.
 * Handlers without that check act on every event of their type.
 */
public class SystemPostActivity extends BaseActivity {

    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;

    public String postId = null;
    public String webviewTag;

    public int currentPage = 0;
    public ImageView imvBack;
    public int pageCount;
    public View headerView;
    public int shareCount;
    public int replyCount;
    public String forumId;
    public int imageSelectMode = 2;
    public int collectType = 0;

    public int clickCount = 0;
    public long lastClickTime;
    public String targetFid;

    public String replyTarget;
    public String shareWord;
    public String shareWordCallbackName;
    public ShareInfo shareHelper;
    public ShareEntity shareEntity;
    public FrameLayout webContainer;
    public CopyDialog copyDialog;
    public String forumName;
    public String content;
    public int rewardOrderId;
    public float rewardGold;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public boolean loadFinished = false;

    /**
     * 前台分享成功
     */
    public void onEvent(QfH5_ShareSuccessEvent event) {
        if (StringUtils.isEmpty(replyTarget)) {
            return;
        }
        if (webContainer != null) {
            // The callback is sent 500 ms later, on the UI thread through the container's queue.
            // Nothing happens when replyTarget is empty or the container is null.
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        LogUtil.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject obj = new JSONObject();
                        obj.put("type", event.getPlatType());
                        if (isFullScreenVideo(SystemPostActivity.this)) {
                            // The share result is sent only when isFullScreenVideo returns true.
                            JsCallbackSender.send(getWebview(SystemPostActivity.this), 1, obj.toString(), getReplyTarget(SystemPostActivity.this));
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
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject error = new JSONObject();
                    error.put("error", "" + event.getFailedReason());
                    if (isFullScreenVideo(SystemPostActivity.this)) {
                        JsCallbackSender.send(getWebview(SystemPostActivity.this), 0, error.toString(), getReplyTarget(SystemPostActivity.this));
                    }
                }
            }, 500);
        }
    }


    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // Only type 2 is handled. hideMenu 1 hides both share and collect, and any other value
        // shows both.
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
        // 1 hides the share entry and any other value shows it. This does nothing while
        // shareHelper is null.
        if (event.getHide() == 1) {
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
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
        // 1 hides the open-outside entry and any other value shows it. This does nothing while
        // shareHelper is null.
        if (event.getHideOut() == 1) {
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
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
        // The screen always closes once the tag matches. Type 1 first starts the main tab screen
        // in a new task.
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
        // Only source 1 is handled. Result 1 means success, 2 means failure, and any other value
        // is ignored.
        if (event.getSource() != 1) {
            return;
        }
        // 1:成功，2:失败
        if (event.getResult() == 1) {
            // For payType 4, the gold is reported at once, and order_id and cash are fixed at 0.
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
            // JS receives a one-element array whose entry also carries open and err. The status
            // sent is the open value itself.
            JSONArray jsonArray = new JSONArray();
            // 打开红包
            JSONObject openRespObject;
            if (event.object != null) {
                // A conversion or cast failure here is caught below, and no callback is sent.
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

    /**
     * There is no tag check, so every event of this type shows progress for the current postId.
     */
    public void onEvent(b3.CircleTaskEvent event) {
        b3.CircleTaskManager.getInstance().show(circle_task_progress, postId);
    }

    /**
     * 支付结果的监听
     */
    public void onEvent(PayResultEvent event) {

        if (!webviewTag.equals(event.getTag())) {
            return;
        }

        // A 9000 result whose order id equals rewardOrderId finishes the reward flow that was
        // stored by the payType 3 branch of the reward handler. For example, uid 7, name "a",
        // avatar "u", gold 5 and forum "12" produce
        // javascript:client_reward_success(7,"a","u",2,5.0,"12"). The gold prints as 5.0 because
        // rewardGold is a float.
        if ((event.getResultCode() == 9000) && (rewardOrderId == event.getOrderId())) {
            //传递打赏成功
            String url = "javascript:client_reward_success(" +
                    UserSession.getInstance().getUid()
                    + ",\"" + UserSession.getInstance().getUsername()
                    + "\",\"" + UserSession.getInstance().getAvatar() + "\",2," + rewardGold + ",\"" + forumId + "\")";
            // The script runs only while the web container exists.
            if (webContainer != null) {
                (getIWebview()).runJs(url);
            }
        } else if (event.getResultCode() == 9000) {
            ThreadHelper.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject objSuc = new JSONObject();
                    objSuc.put("order_id", event.getOrderId());
                    JsCallbackSender.send(getWebview(SystemPostActivity.this), 1, objSuc.toString(), event.getFunctionName());
                }
            }, 200);
        } else {
            // Failures pass the raw result code through as the callback status.
            JSONObject error = new JSONObject();
            error.put("error", event.getResultText());
            JsCallbackSender.send(getIWebview(), event.getResultCode(), error.toString(), event.getFunctionName());
        }
    }

    public void onEvent(s0.PostCountEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // This keeps the page state the webview reports: page, image select mode and collect type.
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

        // The field holds a JS callback name, used by the two handlers above.
        forumName = event.getFunctionName();
    }

    public void onEvent(TaskChangedEvent event) {

        // content holds the callback name stored by PostThreadEvent. When it is empty, nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject error = new JSONObject();
        String string = "帖子发布失败";
        error.put("error", string + "");
        // Thread failure uses status 2.
        JsCallbackSender.send(getIWebview(), 2, error.toString(), content);
        LogUtil.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    public void onEvent(PublishStateEvent event) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Every value is sent as a string, and the uid comes from the current session.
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
        // Only a new webview opened from this page gets the status 1 reply.
        if (!webviewTag.equals(event.getFromTag())) {
            return;
        }
        JsCallbackSender.send(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // The field holds a JS callback name, used by the two thread handlers above.
        content = event.getFunctionName();
    }

    public void onEvent(GiftResultEvent event) {

        if (!webviewTag.equals(event.getTag())) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // isSuccess 1 sends the order and gift details with status 1. Any other value sends an
        // empty object with status 0.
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
        // The settings are reloaded only for post-type red packets whose id, written as a decimal
        // string, equals postId.
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (postId.equals(Integer.toString(event.getId()))) {
                loadSettingsThenInit();
            }
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        // This is the same rule as above, applied when a red packet is received.
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (postId.equals(Integer.toString(event.getId()))) {
                loadSettingsThenInit();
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
        // State and URL JSON are passed through unchanged.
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
        // The word is stored even when empty. A non-empty word is confirmed with status 1, and an
        // empty one gets status 2 with an error.
        shareWord = event.getWord();
        shareWordCallbackName = event.getJsCallbackName();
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
            // No reply dialog opens while face authentication limit 1 is active.
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            Map<String, String> userMap = new HashMap<>();
            userMap.put("additionalParams", event.getAdditionalParams());
            userMap.put("requestUrl", event.getRequestUrl());
            userMap.put("callbackName", event.getJsCallbackName());
            // The map carries this page's tag and callback name. The reply result then comes back
            // as a CustomForumReplyEvent with a matching tag.
            userMap.put("jsTag", webviewTag);
            openReplyDialog("", "回复 ", getReplyToName(), "0", event.getReplyId(), 2, userMap);
        }
    }

    public void onEvent(CustomForumReplyEvent event) {
        if (webviewTag.equals(event.getTag())) {
            // The local counter is raised before the callback is built. The callback parameters
            // must parse as a JSON object.
            replyCount++;
            tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
            JSONObject object = JSONObject.parseObject(event.getCallbackParams());
            object.put("is_anonymous", event.getAnonymous());
            JsCallbackSender.sendRaw(getIWebview(), object.toString(), event.getCallbackName());
        }
    }

    public void onEvent(UpdateInsipreTask event) {
        if (webviewTag.equals(event.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> cusShareEntities = event.getList();
        // There is no tag check, and shareHelper must already exist, or this throws.
        shareHelper.setCusShareList(cusShareEntities);
        shareHelper.bindWebview(getIWebview());
    }

    /*视频全屏回调*/
    public void onEvent(FullVideoSizeEvent event) {
        LogUtil.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        // This is ignored unless a custom fullscreen view is active for this page.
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

    /**
     * Set by a preload request and handed to the reward video screen. It is cleared when the
     * result arrives, so the next video starts without a preload.
     */
    public boolean hasPreload = false;
    public String inspireCallbackName;

    public void onEvent(PreloadInspireEvent event) {
        LogUtil.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        hasPreload = true;
        AdManager.INSTANCE.preloadInspire(mContext, event.getType(), webviewTag);
    }

    public void onEvent(InspireVideoEvent event) {
        LogUtil.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Kept so the result handler below can answer the same callback.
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
        // The preload is consumed by this video, so the flag resets before the result is shown.
        hasPreload = false;
        //激励视频结束后的回调
        AdManager.INSTANCE.showInspire(getIWebview(), event.getStatus(), event.getGold(), inspireCallbackName);
    }


    public void onEvent(b3.CircleTaskStopEvent event) {
        if (event == null || !webviewTag.equals(event.getTag())) {
            return;
        }
        // The progress view is hidden only when this page's tag matches.
        b3.CircleTaskManager.getInstance().hide();
    }


    public void onEvent(h1.ImageSaveEvent event) {
        if (event == null || !webviewTag.equals(event.getTag())) {
            return;
        }
        // A toast reports the outcome: a fixed text on success, the returned message on error.
        ImageSaveUtil.save(event.getUrl(), new ImageSaveUtil.ImageSaveCallback() {
            @Override
            public void onSuccess(String t) {
                Toast.makeText(getShareDialogContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getLikeIconContext(SystemPostActivity.this), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
