/*
 * Exposes native actions to a wap page running in a WebView. JavaScript calls reach the
 * @JavascriptInterface methods on a WebView background thread, so nearly every handler hops to the
 * activity's UI thread first. Most handlers wrap their arguments in an event object, stamp it with
 * the bridge view's tag and post it on the MyApplication bus, so that only the screen owning that
 * tag reacts. Some handlers first require a logged-in session and open LoginActivity otherwise.
 * Others navigate directly, copy to the clipboard or show a toast. The setters store the page
 * context that openUrl packs into its bundle.
 */
package com.pelmevex.app36512.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.UntrustUtil;
import com.qianfanyun.base.entity.event.BaseJsEvent;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import s0.ChangeReadStatusEvent;

import jsevent.FollowEvent;
import jsevent.JsCallbackEvent;
import jsevent.ReplyEvent;

import tc.WebviewBridge;

import z0.ClientCancelReplyEvent;
import z0.CommentUserEvent;
import z0.JumpFromErrorEvent;
import z0.Params4AndroidEvent;
import z0.ReportUserPingEvent;
import z0.RewardTopListEvent;
import z0.TotalPageEvent;
import z0.UpdatePageEvent;

import cache.AppCache;
import config.AppConfig;
import session.UserSession;

/**
 * 管理wap的JS交互
 */
public class WapAppInterface {

    /**
     * Source of the tag stamped on every posted event; may be null, in which case events carry an
     * empty tag.
     */
    private WebviewBridge iWebView;
    /**
     * Used only in the openUrl bundle; event tags come from getTag, not from this field.
     */
    private String mTag;
    private int mFid;
    private Activity activity;
    private static final String TAG = "WapAppInterface";
    private int mAuthorId;
    private int mIsAnonymous;
    /**
     * Defaults to 0 until setTid is called, so openUrl before that passes tid 0.
     */
    private int tid = 0;

    /**
     * The activity supplies both the UI-thread hop and the context for intents, toasts and system
     * services.
     */
    public WapAppInterface(Activity activity, WebviewBridge iWebView, String mTag) {
        this.activity = activity;
        this.iWebView = iWebView;
        this.mTag = mTag;
    }

    @JavascriptInterface
    public void showUnTrust(final String text){
        // Hops to the UI thread because UntrustUtil.showUntrust is given the activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UntrustUtil.showUntrust(activity, text);
            }
        });
    }

    /**
     * 回复评论
     *
     * @param pid
     * @param r_authorid
     * @param r_author
     * @param r_replyname
     * @param extra
     */
    @JavascriptInterface
    public void client_comment_user(final String pid, final String r_authorid, final String r_author, final String r_replyname, final String extra) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("client_comment_user", "评论当前帖子");
                    // When logged out, the comment event is not posted; the login screen opens
                    // instead, so the user must tap again after signing in.
                    if (UserSession.getInstance().isLogin()) {
                        CommentUserEvent event = new CommentUserEvent(pid, r_authorid, r_author, r_replyname);
                        event.setTag("" + getTag());
                        MyApplication.getBus().post(event);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the routing tag from the bridge view's tag object via toString; listeners compare it
     * to decide whether an event is for their page.
     */
    private String getTag() {
        String tag = "";
        if (iWebView != null) {
            tag = tag + iWebView.getIView().getTag().toString();
        }
        return tag;
    }

    /**
     * 举报原始的ping
     *
     * @param pid
     * @param r_authorid
     */
    @JavascriptInterface
    public void client_report_userping(final String pid, final String r_authorid) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("client_report_thread", "举报当前帖子pid==>" + pid + "==>authorid==>" + r_authorid);
                    // Same login gate as commenting: no report event is posted for a logged-out
                    // user.
                    if (UserSession.getInstance().isLogin()) {
                        ReportUserPingEvent event = new ReportUserPingEvent(pid, r_authorid);
                        event.setTag("" + getTag());
                        MyApplication.getBus().post(event);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 前端获取params 数据
     *
     * @param fid
     * @param tid
     * @param authorid
     * @param threadTitle
     * @param isping
     * @param isfavor
     * @param can_del
     * @param sharelink
     * @param shareimg
     * @param sharecontent
     * @param replynum
     */
    @JavascriptInterface
    @Deprecated
    public void client_get_params4Android(
            final int fid,
            final int tid,
            final int authorid,
            final String threadTitle,
            final int isping,
            final int isfavor,
            final int can_del,
            final String sharelink,
            final String shareimg,
            final String sharecontent,
            final String replynum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The constructor takes can_del last, not in its JS position after isfavor, so
                    // the argument order here differs from the method signature on purpose.
                    Params4AndroidEvent event = new Params4AndroidEvent(fid, tid, authorid, threadTitle, isping, isfavor, sharelink, shareimg, sharecontent, replynum, can_del);
                    event.setTag("" + getTag());
                    MyApplication.getBus().post(event);
                    LogUtil.e("client_get_params4Android", "fid==>" + fid + "\n" + "id==>" + tid + "\n" + "authorid==>" + authorid + "\n" + "threadTitle==>"
                            + threadTitle + "\n" + "isping==>" + isping + "\n" + "isfavor==>" + isfavor + "\n" + "sharelink==>" + sharelink + "\n" + "shareimg==>"
                            + shareimg + "\n" + "sharecontent==>" + sharecontent + "\n" + "replynum==>" + replynum + "\n" + "can_del==>" + can_del);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void client_follow_user(final int isfollow, final String jsCallbackName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike most handlers there is no try block, so an exception while building or
                // posting the event is not caught here.
                if (UserSession.getInstance().isLogin()) {
                    FollowEvent event = new FollowEvent(isfollow, jsCallbackName);
                    event.setTag("" + getTag());
                    MyApplication.getBus().post(event);
                } else {
                    LogUtil.e("client_follow_user", "is not login");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 帖子点赞
     */
    @JavascriptInterface
    public void client_ping_thread(final String jsCallbackName) {
        // Liking only forwards the callback name; the subscriber that receives the event performs
        // the action and answers the page.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserSession.getInstance().isLogin()) {
                    LogUtil.e("client_ping_thread", "点赞");
                    JsCallbackEvent event = new JsCallbackEvent(jsCallbackName);
                    event.setTag("" + getTag());
                    MyApplication.getBus().post(event);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 跳转评论帖子
     */
    @JavascriptInterface
    public void jumpForumComment() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("QfWapH5JsScope", "收到jumpForumComment");
                    // Carries no data beyond the tag; the owning screen opens its own reply input.
                    ReplyEvent event = new ReplyEvent();
                    event.setTag("" + getTag());
                    MyApplication.getBus().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void client_enable_loadmore() {
        // Only logs and does no work, so it skips the UI-thread hop.
        LogUtil.e("QfWapJsScope", "收到client_enable_loadmore");
    }

    @JavascriptInterface
    public void openUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("QfWapJsScope", "收到openUrl==>" + url);
                // An empty or null URL shows a toast and navigates nowhere.
                if (!StringUtils.isEmpty(url)) {
                    // URLs that begin with the app's own pinyin scheme string are in-app jump
                    // links handled by AdJumpUtil; everything else opens as a web link with the
                    // current page context.
                    if (url.startsWith(activity.getString(R.string.app_name_pinyin))) {
                        AdJumpUtil.jump(activity, url, false);
                    } else {
                        // These values come from the setters, so they must be set before the page
                        // calls openUrl or the defaults of 0 and the constructor tag are sent.
                        Bundle bundle = new Bundle();
                        bundle.putInt("fid", mFid);
                        bundle.putInt("tid", tid);
                        bundle.putString("wap_tag", mTag);  // WapTag
                        bundle.putInt("fourm_author_id", mAuthorId); // 文章作者
                        bundle.putInt("is_anonymous", mIsAnonymous); // 匿名标识
                        AgreementLinkUtils.jumpToUrl(activity, url, bundle);
                    }
                } else {
                    Toast.makeText(activity, "参数不能为空哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void client_get_totalpage(final int totalpage, final int pingnum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("client_get_totalpage", "收到client_get_totalpage==》" + totalpage + "\n" + "pingnum==>" + pingnum);
                    // Both counts are forwarded as given, with no range check.
                    TotalPageEvent event = new TotalPageEvent(totalpage, pingnum);
                    event.setTag("" + getTag());
                    MyApplication.getBus().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @JavascriptInterface
    public void jump_from_error(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("jump_from_error", "jump_from_error");
                // The type value is passed through unchanged for the owning screen to act on.
                JumpFromErrorEvent event = new JumpFromErrorEvent(type);
                event.setTag("" + getTag());
                MyApplication.getBus().post(event);
            }
        });
    }

    /**
     * 打赏历史
     */
    @JavascriptInterface
    public void rewardTopList(final int id, final String name, final String avator) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("QfWapJsScope", "rewardTopList");
                    RewardTopListEvent event = new RewardTopListEvent();
                    event.setId(id);
                    event.setName(name);
                    // The JS parameter is spelled avator but fills the event's avatar field.
                    event.setAvatar(avator);
                    event.setTag("" + getTag());
                    MyApplication.getBus().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 前端点击报错重新刷新页面
     *
     * @param page
     */
    @JavascriptInterface
    public void updatePage(final int page) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdatePageEvent updatePageEvent = new UpdatePageEvent();
                updatePageEvent.setTag("" + getTag());
                // The page number from the front end lets the owning screen reload just that page
                // after an error.
                updatePageEvent.setPage(page);
                MyApplication.getBus().post(updatePageEvent);
            }
        });
    }

    /**
     * 前端内容复制到剪切板
     *
     * @param content
     */
    @JavascriptInterface
    public void contentCopy(String content) {
        // Copied into a final local so the anonymous Runnable can capture it, because the
        // parameter itself is not final.
        final String finalscongentent = content;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces whatever is on the system clipboard, then confirms with a toast.
                cmb.setPrimaryClip(ClipData.newPlainText("text", finalscongentent));
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 修改回复浏览状态
     *
     * @param isSeeMaster
     * @param supportOrder
     * @param replyOrder
     */
    @JavascriptInterface
    public void changeReadStatus(final int isSeeMaster, final int supportOrder, final int replyOrder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The three ordering and filter flags are copied as given into the event; the
                // owning screen decides how to re-query the replies.
                ChangeReadStatusEvent event = new ChangeReadStatusEvent();
                event.setIsSeeMaster(isSeeMaster);
                event.setSupportOrder(supportOrder);
                event.setReplyOrder(replyOrder);
                event.setTag("" + getTag());
                MyApplication.getBus().post(event);
            }
        });
    }

    @JavascriptInterface
    public void jumpThreadTargetReply(final int tid, final int replyId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the thread screen directly without posting an event, so it does not depend
                // on any tag match.
                Intent intent = new Intent(activity, SystemPostActivity.class);
                // The parameter tid shadows the field, so this uses the id from JavaScript, and
                // both ids travel as strings.
                intent.putExtra("tid", tid + "");
                intent.putExtra("reply_id", replyId + "");
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 清除评论状态
     */
    @JavascriptInterface
    public void client_cancel_reply() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("client_cancel_reply", "client_cancel_reply");
                // Tells the owning screen to drop any pending reply target.
                ClientCancelReplyEvent event = new ClientCancelReplyEvent();
                event.setTag("" + getTag());
                MyApplication.getBus().post(event);
            }
        });
    }

    @JavascriptInterface
    public void manageComment(final int replyId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any nonzero admin level counts as a manager; for example a level of 1 opens the
                // page and 0 shows the toast.
                if (AppCache.getInstance().getAdminLevel()!=0){
                    // Example: with replyId 42 the URL is the configured manage-comment address
                    // followed by ?pid=42.
                    String urlS = AppConfig.getUrl(AppConfig.MANAGE_COMMENT) + "?pid=" + replyId;
                    // A null bundle passes no page context, unlike openUrl.
                    AgreementLinkUtils.jumpToUrl(activity,urlS, null);
                }else{
                    Toast.makeText(activity, "只有管理员可以进行此操作哦~", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Read only by openUrl when it builds its bundle.
     */
    public void setFid(int mFid) {
        this.mFid = mFid;
    }

    /**
     * Replaces the constructor tag used in the openUrl bundle; it does not change event routing,
     * which uses getTag.
     */
    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public void setAuthorId(int mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public void setAnonymous(int mIsAnonymous) {
        this.mIsAnonymous = mIsAnonymous;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

}
