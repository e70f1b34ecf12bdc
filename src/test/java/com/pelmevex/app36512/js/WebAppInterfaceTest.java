/*
 * Tests the QFH5 script interface of the system post screen, opened on thread 42 seeded in
 * ForumRoutes. Each test opens the post, gets the WebAppInterface from the WebView's shadow, and
 * calls it as the page would; the app's answer is read back as the shadow's last evaluated script
 * or last loaded URL. Many results travel as events on the app bus, tagged with the page's
 * webviewTag, and the screen acts only on events carrying its own tag and answers only callbacks
 * the page registered first. Other screens (bind phone, drafts, forum editor, pai composer, upload
 * service, reward video) are driven to completion so that their results return to the page.
 */
package com.pelmevex.app36512.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.My.BindPhoneActivity;
import com.pelmevex.app36512.activity.Pai.PaiPublishActivity;
import com.pelmevex.app36512.activity.advertisement.RewardVideoActivity;
import com.pelmevex.app36512.newforum.ForumPreviewActivityTest;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.server.ForumRoutes;
import com.pelmevex.server.LoginRoutes;
import com.pelmevex.server.PaiRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


import java.util.concurrent.TimeUnit;

import a1.RewardResultEvent;
import database.DaoSession;

/** The post page's calls into the app through its script interface ("QFH5"). */
@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
    @Rule
    public ServerRule server = new ServerRule();
    private ForumRoutes.Post post;

    @Before
    public void seed() {
        // Thread 42 is seeded with its author and title; later tests compare the share sheet's
        // default title with "周末去哪儿" and add to post.replies to detect reloads.
        post = server.server.area(ForumRoutes.class).addThread(42, 3, 9, "楼主甲", "周末去哪儿", "城西公园开花了");
    }

    @After
    public void close() {
        // Open screens and the local user table are cleared so that open activities and sign-in do
        // not carry into the next test.
        TestUi.destroyAll();
        DaoSession.getUserDao().deleteAll();
    }

    private static ShadowWebView web(SystemPostActivity activity) {
        // The activity adds its WebView at runtime as the first child of webContainer, so the
        // shadow is reached through that child.
        return shadowOf((WebView) activity.webContainer.getChildAt(0));
    }

    private static SystemPostActivity openPost() {
        SystemPostActivity activity = TestUi.start(SystemPostActivity.class, new Intent().putExtra("tid", "42"));
        // The post counts as loaded once the WebView exists and has received HTML through
        // loadDataWithBaseURL; reloads are detected later by checking that same data.
        TestUi.await(() -> activity.webContainer.getChildCount() > 0 && web(activity).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    /** The object the page reaches as window.QFH5. */
    private static WebAppInterface page(SystemPostActivity activity) {
        // The interface is looked up under the name the page uses, so a test fails here if it is
        // registered under another name.
        return (WebAppInterface) web(activity).getJavascriptInterface("QFH5");
    }

    private static String shareSheetTitle() {
        // The share dialog's title is the first child of the first child of its content view; this
        // path follows the layout the dialog inflates.
        ViewGroup box = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void pageSetsTheShareTitleAndLinkAndReloadsThePost() {
        SystemPostActivity activity = openPost();
        // setShareInfo replaces the post's own title and link, so both the sheet's title and the
        // text that openShare(6) sends through the system chooser use them, joined by a space.
        page(activity).setShareInfo("周末一起去城西", "https://m.example.com/t/42", "", "花开了", 0, "", "onShare");
        TestUi.click(activity.findViewById(R.id.post_share));
        assertEquals("周末一起去城西", shareSheetTitle());
        page(activity).openShare(6);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("周末一起去城西 https://m.example.com/t/42", send.getStringExtra(Intent.EXTRA_TEXT));

        // A reply added on the server only shows after refresh(), which reloads the post so the
        // new reply appears in the loaded HTML.
        post.replies.add(new ForumRoutes.Reply(1, "0", "刚刚的新回复", false));
        page(activity).refresh();
        TestUi.await(() -> web(activity).getLastLoadDataWithBaseURL().data.contains("刚刚的新回复"));
    }

    @Test
    public void callsFromAnotherPageAreIgnored() throws InterruptedException {
        SystemPostActivity activity = openPost();
        // Both events carry the tag "another-page", which is not this screen's webviewTag, so
        // neither the share info nor the refresh applies here.
        QfH5_SetShareInfoEvent share = new QfH5_SetShareInfoEvent("别的页面", "https://m.example.com/x", "", "", 0, "", true, "cb");
        share.setTag("another-page");
        MyApplication.getBus().post(share);
        post.replies.add(new ForumRoutes.Reply(1, "0", "刚刚的新回复", false));
        QfH5_RefreshEvent refresh = new QfH5_RefreshEvent();
        refresh.setTag("another-page");
        MyApplication.getBus().post(refresh);
        // Fifty rounds of idling the looper and sleeping give any background reload time to
        // finish, so the negative check below is meaningful.
        for (int i = 0; i < 50; i++) { // time enough for a reload to come back
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertTrue(!web(activity).getLastLoadDataWithBaseURL().data.contains("刚刚的新回复"));
        TestUi.click(activity.findViewById(R.id.post_share));
        assertEquals("周末去哪儿", shareSheetTitle());
    }

    @Test
    public void menuIsHiddenOnlyForType2AndShownAgain() {
        SystemPostActivity activity = openPost();
        // Only hideMenu with type 2 affects the menu: a second argument of 1 hides share and
        // collect, and 0 shows them again. Type 1 leaves both as they were.
        page(activity).hideMenu(1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_share).getVisibility());
        page(activity).hideMenu(2, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.icon_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_collect).getVisibility());
        page(activity).hideMenu(2, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_share).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_collect).getVisibility());
    }

    @Test
    public void shareWordIsConfirmedAndAnEmptyOneRefused() {
        SystemPostActivity activity = openPost();
        // setShareWord answers through the named callback at once: status 1 with an empty string
        // for a word, and status 2 with an error object when the word is empty.
        page(activity).setShareWord("芝麻开门", "onWord");
        assertEquals("onWord(1,\"\")", web(activity).getLastEvaluatedJavascript());
        page(activity).setShareWord("", "onWord");
        assertEquals("onWord(2,{\"error\":\"口令不能为空哦\"})", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void shareResultReachesThePageThatSetTheShareInfo() {
        SystemPostActivity activity = openPost();
        // A share failure before setShareInfo reaches no callback, because none is registered.
        // After setShareInfo with "onShare" and openShare, a failure answers status 0 with its
        // error and a success answers 1 with the share type.
        MyApplication.getBus().post(new QfH5_ShareFailedEvent("没有安装微信"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(web(activity).getLastEvaluatedJavascript());

        page(activity).setShareInfo("周末一起去城西", "https://m.example.com/t/42", "", "", 0, "", "onShare");
        page(activity).openShare(1);
        MyApplication.getBus().post(new QfH5_ShareFailedEvent("没有安装微信"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("onShare(0,{\"error\":\"没有安装微信\"})", web(activity).getLastEvaluatedJavascript());
        MyApplication.getBus().post(new QfH5_ShareSuccessEvent(3));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("onShare(1,{\"type\":3})", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void bindMobileAnswersWithTheUserOnceAPhoneIsBound() {
        server.server.area(PersonHomeRoutes.class).addUser(7, "读者");
        // The signed-in viewer has no bound phone yet, so jumpBindMobile opens BindPhoneActivity
        // and the page hears nothing until binding ends.
        TestAccounts.signIn(server, 7, "读者");
        SystemPostActivity activity = openPost();
        page(activity).jumpBindMobile("onBind");
        TestUi.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(web(activity).getLastEvaluatedJavascript());

        // The bind screen runs from the captured intent: a code is requested, read from the fake
        // server's smsCodes map and submitted. The page's answer, read after the screen is torn
        // down, holds the uid and the phone.
        org.robolectric.android.controller.ActivityController<BindPhoneActivity> screen = org.robolectric.Robolectric.buildActivity(BindPhoneActivity.class, intent).setup();
        BindPhoneActivity bind = screen.get();
        ((TextView) bind.findViewById(R.id.et_phone)).setText("13800000000");
        TestUi.click(bind.findViewById(R.id.tv_get_code));
        LoginRoutes login = server.server.area(LoginRoutes.class);
        TestUi.await(() -> login.smsCodes.containsKey("13800000000"));
        ((TextView) bind.findViewById(R.id.et_code)).setText(login.smsCodes.get("13800000000"));
        TestUi.click(bind.findViewById(R.id.tv_submit));
        TestUi.await(bind::isFinishing);
        screen.pause().stop().destroy();
        String answer = web(activity).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("onBind(1,") && answer.contains("\"uid\":\"7\"") && answer.contains("\"phone\":\"13800000000\""));
        // bound now: the next call answers at once
        page(activity).jumpBindMobile("again");
        // Idles the looper so the immediate answer has been evaluated before it is read.
        TestUi.idle();
        assertTrue(web(activity).getLastEvaluatedJavascript().startsWith("again(1,"));
    }

    @Test
    public void quoteReplyAnswersTheChosenReply() {
        TestAccounts.signIn(server, 7, "读者");
        post.replies.add(new ForumRoutes.Reply(5, "0", "好", false));
        SystemPostActivity activity = openPost();
        // quoteReply opens the JsReplyView dialog headed "回复乙(楼主)". The reply sent from it is
        // stored with replyId 5, and the page hears of it through a client_comment_user script
        // that starts with that id.
        page(activity).quoteReply("5", "乙", "8", "楼主回复");
        TestUi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("JsReplyView") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("JsReplyView")).getDialog();
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("回复乙(楼主)", ((TextView) box.getChildAt(0)).getText().toString());
        ((TextView) box.getChildAt(1)).setText("同意");
        box.getChildAt(2).performClick();
        TestUi.await(() -> post.replies.size() == 2);
        assertEquals("5", post.replies.get(1).replyId);
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript() != null && web(activity).getLastEvaluatedJavascript().startsWith("javascript:client_comment_user(\"5\","));
    }

    /**
     * Waits for the JsReplyView dialog and returns its root layout, which has the title at index
     * 0, the input at 1 and the send button at 2.
     */
    private static ViewGroup replyBox(SystemPostActivity activity) {
        TestUi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("JsReplyView") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("JsReplyView")).getDialog();
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The page's own reply box: the reply goes to the address the page names, and the answer back to the page. */
    @Test
    public void pageReplyBoxSendsToThePagesAddressAndAnswersThePage() {
        TestAccounts.signIn(server, 7, "读者");
        server.server.area(PersonHomeRoutes.class).addUser(7, "读者").avatar = server.server.url() + "upload/7.png";
        SystemPostActivity activity = openPost();
        // replyDialog posts to the address the page gives, here the fake server's forum reply
        // route with tid 42 as the parameters. It answers the named callback with the saved reply
        // as JSON, including the viewer's name, the avatar seeded above and is_anonymous 0.
        page(activity).replyDialog("", "{\"tid\":42}", server.server.url() + "forum/reply", "onReplied");
        ViewGroup box = replyBox(activity);
        ((TextView) box.getChildAt(1)).setText("我也想去");
        box.getChildAt(2).performClick();
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript() != null);
        assertEquals("我也想去", post.replies.get(0).content);
        String answer = web(activity).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("onReplied({"));
        // The callback takes a single argument, so the JSON is everything after "onReplied("
        // except the final parenthesis.
        JSONObject data = JSON.parseObject(answer.substring("onReplied(".length(), answer.length() - 1));
        assertEquals("读者", data.getString("reply_username"));
        assertEquals(server.server.url() + "upload/7.png", data.getString("reply_avatar"));
        assertEquals(0, data.getIntValue("is_anonymous"));
    }

    @Test
    public void refusedPageReplyIsShownAndThePageNotAnswered() {
        TestAccounts.signIn(server, 7, "读者");
        // With allowReply false the server refuses the reply: the refusal text is shown as a
        // toast, nothing is stored, and the page's callback is never evaluated.
        post.allowReply = false;
        SystemPostActivity activity = openPost();
        page(activity).replyDialog("", "{\"tid\":42}", server.server.url() + "forum/reply", "onReplied");
        ViewGroup box = replyBox(activity);
        ((TextView) box.getChildAt(1)).setText("我也想去");
        box.getChildAt(2).performClick();
        TestUi.await(() -> "该帖子已关闭回复".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(web(activity).getLastEvaluatedJavascript());
        assertTrue(post.replies.isEmpty());
    }

    /** The page asked to hear of a new post (postThread); the user sends a draft, and the page hears which post it became. */
    @Test
    public void pageHearsOfThePostTheUserPublishes() {
        TestAccounts.signIn(server, 7, "读者");
        SystemPostActivity activity = openPost();
        // A second post screen that never calls postThread checks that only the page that
        // registered hears of the new post.
        SystemPostActivity other = openPost();
        page(activity).postThread("onPosted");
        com.qianfanyun.base.entity.forum.newforum.PublishForumPageData data = new com.qianfanyun.base.entity.forum.newforum.PublishForumPageData();
        data.title = "今晚看球";
        data.target_fid = 12;
        com.wangjing.dbhelper.model.MyDraftEntity draft = new com.wangjing.dbhelper.model.MyDraftEntity();
        draft.uid = "7";
        draft.title = data.title;
        draft.fid = "12";
        draft.publishJson = JSON.toJSONString(data);
        // The draft stored for uid 7 carries the publish data as JSON. Sending it from
        // MyDraftActivity publishes it through DraftRoutes, and the callback reports its fid,
        // title and uid, with a tid that is a key of DraftRoutes.threads.
        DaoSession.getMyDraftDao().insert(draft);
        com.pelmevex.app36512.activity.My.MyDraftActivity drafts = TestUi.start(com.pelmevex.app36512.activity.My.MyDraftActivity.class, new Intent());
        TestUi.tap(drafts.getWindow().getDecorView(), "发送");
        // The wait ends as soon as any script has been evaluated, so the next lines check that it
        // is the success call.
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript() != null);
        String told = web(activity).getLastEvaluatedJavascript();
        assertTrue(told, told.startsWith("onPosted(1,"));
        JSONObject post = JSON.parseObject(told.substring("onPosted(1,".length(), told.length() - 1));
        assertEquals("12", post.getString("fid"));
        assertEquals("今晚看球", post.getString("title"));
        assertEquals("7", post.getString("uid"));
        assertTrue(server.server.area(com.pelmevex.server.DraftRoutes.class).threads.containsKey(post.getIntValue("tid")));
        // a page that did not ask hears nothing
        assertNull(web(other).getLastEvaluatedJavascript());
    }

    /** The page asked to hear of a new post; from the editor's preview a refused post, then a published one. */
    @Test
    public void pageHearsOfTheEditorsRefusalThenItsPost() {
        server.server.area(com.pelmevex.server.HomeRoutes.class).addBoard("5", "问答", "最新");
        TestAccounts.signIn(server, 7, "读者");
        // The editor comes from ForumPreviewActivityTest's helper. Publishing with field 1 filled
        // and field 0 empty fails, and the page hears status 2 with 帖子发布失败; filling field 0 and
        // publishing again posts to board 5.
        NewForumPublishActivity editor = ForumPreviewActivityTest.editor();
        SystemPostActivity activity = openPost();
        page(activity).postThread("onPosted");
        ForumPreviewActivityTest.field(editor, 1).setText("正文");
        TestUi.click(ForumPreviewActivityTest.preview(editor).findViewById(R.id.tv_publish));
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript() != null);
        assertEquals("onPosted(2,{\"error\":\"帖子发布失败\"})", web(activity).getLastEvaluatedJavascript());

        ForumPreviewActivityTest.field(editor, 0).setText("春游");
        TestUi.click(ForumPreviewActivityTest.preview(editor).findViewById(R.id.tv_publish));
        // Waits for a success call specifically, because the failure answer is already the last
        // script.
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript().startsWith("onPosted(1,"));
        JSONObject post = told(activity, "onPosted(1,");
        assertEquals("春游", post.getString("title"));
        assertEquals("5", post.getString("fid"));
        assertEquals("春游", server.server.area(ForumRoutes.class).threads.get(post.getIntValue("tid")).title);
    }

    /** The page asked to hear of a new moment (postSide): one published at once, a queued video published, one refused. */
    @Test
    public void pageHearsOfMomentsPublishedAtOnceOrFromTheQueue() throws Exception {
        TestAccounts.signIn(server, 7, "读者");
        server.server.area(PersonHomeRoutes.class).addUser(7, "读者");
        SystemPostActivity activity = openPost();
        page(activity).postSide("onSide");
        // Started with long_click_publish_text and no picked media, the composer publishes the
        // text moment at once, and the page hears status 1 with the new sid and the uid.
        PaiPublishActivity composer = TestUi.start(PaiPublishActivity.class, new Intent().putExtra("long_click_publish_text", true));
        ((TextView) composer.findViewById(R.id.et_content)).setText("海边日落");
        TestUi.click(composer.findViewById(R.id.tv_publish));
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript() != null);
        JSONObject told = told(activity, "onSide(1,");
        assertEquals("海边日落", server.server.area(PaiRoutes.class).posts.get(told.getIntValue("sid")).content);
        assertEquals("7", told.getString("uid"));

        // a video goes through the upload queue: queuing tells nothing, publishing tells the moment
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // A three-byte clip is accepted: the upload lands in PaiRoutes.videos, and the callback
        // waited for carries that video's id as a quoted string.
        java.nio.file.Files.write(clip.toPath(), new byte[]{1, 2, 3});
        queueVideo(clip);
        TestUi.await(() -> server.server.area(PaiRoutes.class).videos.size() == 1);
        int video = server.server.area(PaiRoutes.class).videos.keySet().iterator().next();
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript().contains("\"" + video + "\""));
        assertEquals(video, told(activity, "onSide(1,").getIntValue("sid"));

        // an empty file is refused by the server: the page hears the failure
        java.nio.file.Files.write(clip.toPath(), new byte[0]);
        queueVideo(clip);
        TestUi.await(() -> web(activity).getLastEvaluatedJavascript().startsWith("onSide(0,"));
        // The video count staying at 1 shows that the server did not store the empty clip.
        assertEquals(1, server.server.area(PaiRoutes.class).videos.size());
    }

    /** What the page's callback was last called with (its name and status given), as JSON. */
    private static JSONObject told(SystemPostActivity activity, String callAndStatus) {
        // Checks that the last script starts with the given callback and status, then parses what
        // follows as JSON without the closing parenthesis; "onSide(1,{...})" with "onSide(1,"
        // yields "{...}".
        String js = web(activity).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(callAndStatus));
        return JSON.parseObject(js.substring(callAndStatus.length(), js.length() - 1));
    }

    /** The pai composer's video, as its 发布 queues it for the upload service, which then runs. */
    private static void queueVideo(java.io.File clip) {
        // A FileEntity of type 1 pointing at the clip is put in PhotoPickerBuilder.nextPick, which
        // the composer started next reads. Publishing then starts UpLoadService, which is built
        // from that intent and run with startCommand.
        com.qianfanyun.base.entity.photo.FileEntity file = new com.qianfanyun.base.entity.photo.FileEntity();
        file.setPath(clip.getPath());
        file.setType(1);
        photopicker.PhotoPickerBuilder.nextPick = java.util.Collections.singletonList(file);
        PaiPublishActivity composer = TestUi.start(PaiPublishActivity.class, new Intent());
        ((TextView) composer.findViewById(R.id.et_content)).setText("山里的雾");
        TestUi.click(composer.findViewById(R.id.tv_publish));
        Intent upload = shadowOf(composer).getNextStartedService();
        org.robolectric.Robolectric.buildService(com.pelmevex.app36512.service.UpLoadService.class, upload).create().startCommand(0, 1);
    }

    @Test
    public void pageChangeShowsThePageOfTheTotal() {
        // Fifteen replies make two pages, so pageChange(2) shows "2/2" in tv_page.
        for (int i = 0; i < 15; i++) post.replies.add(new ForumRoutes.Reply(i + 1, "0", "回复" + (i + 1), false));
        SystemPostActivity activity = openPost();
        page(activity).pageChange(2);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void jumpMainOpensTheMainScreenAndClosesThePost() {
        SystemPostActivity activity = openPost();
        // jumpMain starts MainTabActivity and finishes the post screen.
        page(activity).jumpMain(1);
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A paid reward: the reward dialog's result, then the payment's for the same order. */
    @Test
    public void paidRewardTellsThePageOnlyForItsOwnOrder() {
        TestAccounts.signIn(server, 7, "读者");
        SystemPostActivity activity = openPost();
        // The reward event records order 88. A payment result of 9000 for that same order then
        // makes the page load a client_reward_success javascript URL carrying the viewer's uid and
        // name and ending with the values checked, among them 5.0 and 12; it is read as the last
        // loaded URL, not as an evaluated script.
        RewardResultEvent reward = new RewardResultEvent(1, 1, 3, "onReward");
        reward.setTag(activity.webviewTag);
        reward.setOrderId(88);
        reward.setGold(5f);
        reward.setForumId(12);
        MyApplication.getBus().post(reward);

        PayResultEvent paid = new PayResultEvent(9000);
        paid.setTag(activity.webviewTag);
        paid.setOrderId(88);
        MyApplication.getBus().post(paid);
        String rewarded = web(activity).getLastLoadedUrl();
        assertTrue(rewarded, rewarded.startsWith("javascript:client_reward_success(7,\"读者\",") && rewarded.endsWith(",2,5.0,\"12\")"));

        // A paid result for order 91, which no reward recorded, is answered through its own
        // function name with status 1 and order_id 91.
        PayResultEvent other = new PayResultEvent(9000);
        other.setTag(activity.webviewTag);
        other.setOrderId(91);
        other.setFunctionName("onPay");
        MyApplication.getBus().post(other);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The looper is idled before the wait so the answer for order 91 has time to be evaluated.
        TestUi.await(() -> "onPay(1,{\"order_id\":91})".equals(web(activity).getLastEvaluatedJavascript()));

        // A payment result of 6001 answers with that code as the status and the result text as the
        // error.
        PayResultEvent failed = new PayResultEvent(6001);
        failed.setTag(activity.webviewTag);
        failed.setFunctionName("onPay");
        failed.setResultText("已取消");
        MyApplication.getBus().post(failed);
        assertEquals("onPay(6001,{\"error\":\"已取消\"})", web(activity).getLastEvaluatedJavascript());
    }

    /** A reward in gold is told to the page at once; a failed one with its error. */
    @Test
    public void goldRewardAndFailedRewardAreToldToThePage() {
        SystemPostActivity activity = openPost();
        // With these arguments the reward is answered at once: status 1 with the gold as a number
        // and the reward info's text as desc. A failed event then answers status 2 with its error.
        RewardResultEvent gold = new RewardResultEvent(1, 1, 4, "onReward");
        gold.setTag(activity.webviewTag);
        gold.setGold(20f);
        gold.setRewardInfo(new RewardResultEvent.RewardInfo("写得好"));
        MyApplication.getBus().post(gold);
        String told = web(activity).getLastEvaluatedJavascript();
        assertTrue(told, told.startsWith("onReward(1,"));
        JSONObject data = JSON.parseObject(told.substring("onReward(1,".length(), told.length() - 1));
        assertEquals(20.0, data.getDoubleValue("gold"), 0);
        assertEquals("写得好", data.getString("desc"));

        RewardResultEvent failed = new RewardResultEvent(1, 2, 4, "onReward");
        failed.setTag(activity.webviewTag);
        failed.setError("金币不足");
        MyApplication.getBus().post(failed);
        assertEquals("onReward(2,{\"error\":\"金币不足\"})", web(activity).getLastEvaluatedJavascript());

        // An event whose first argument is 2 leaves the last script unchanged, so it reaches
        // neither callback.
        RewardResultEvent otherSource = new RewardResultEvent(2, 2, 4, "onOther");
        otherSource.setTag(activity.webviewTag);
        MyApplication.getBus().post(otherSource);
        assertEquals("onReward(2,{\"error\":\"金币不足\"})", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void rewardedVideoOpensAndItsResultGoesToThePage() {
        SystemPostActivity activity = openPost();
        // inspireVideo passes its first argument on as the sign_type extra of the
        // RewardVideoActivity intent, and the named callback gets the result when that screen
        // ends.
        page(activity).inspireVideo(2, "onVideo");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(2, video.getIntExtra("sign_type", 0));

        // no ad network: the video screen answers "not watched" and closes
        assertTrue(TestUi.start(RewardVideoActivity.class, video).isFinishing());
        assertEquals("onVideo(0,{\"gold\":0})", web(activity).getLastEvaluatedJavascript());
    }
}
