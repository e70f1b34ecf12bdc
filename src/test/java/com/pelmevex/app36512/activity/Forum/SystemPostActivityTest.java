/*
 * Robolectric tests of the thread page. The page renders the post as HTML into a WebView placed in
 * webContainer, and drives like, favourite, reply, share, paging and uploads from a native bottom
 * bar and a script bridge. seed() adds thread 42 with two likes to the stub forum. open() builds
 * the activity and waits until the HTML was loaded. It then fires the chrome client's progress-100
 * callback and the web client's page-finished callback by hand, because the shadow web view never
 * loads pages and never calls them. Every activity built through open() is kept in opened, so
 * close() can pause, stop and destroy it. close() also clears the user table, so a login does not
 * carry into the next test.
 */
package com.pelmevex.app36512.activity.Forum;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.server.ForumRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import database.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class SystemPostActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Controllers of the activities built through open(). Activities that a test builds directly
     * are not in this list.
     */
    private final List<ActivityController<SystemPostActivity>> opened = new ArrayList<>();
    private ForumRoutes.Post post;

    @Before
    public void seed() {
        post = forum().addThread(42, 3, 9, "楼主甲", "周末去哪儿", "城西公园开花了");
        // The like count starts at 2, so a like should show 3 and taking it back should show 2
        // again.
        post.likes = 2;
    }

    @After
    public void close() {
        for (ActivityController<SystemPostActivity> controller : opened) controller.pause().stop().destroy();
        DaoSession.getUserDao().deleteAll();
    }

    private ForumRoutes forum() {
        return server.server.area(ForumRoutes.class);
    }

    private static void login() {
        // Marks a reader as logged in by inserting user 7 straight into the local user table.
        // close() removes it.
        UserDataEntity user = new UserDataEntity();
        user.setUid(7);
        user.setUsername("读者");
        DaoSession.getUserDao().insertAll(Collections.singletonList(user));
    }

    private static ShadowWebView web(SystemPostActivity activity) {
        // The web view is the first child of webContainer. Its shadow records the loaded HTML, the
        // evaluated scripts, the clients and the script interfaces.
        return shadowOf((WebView) activity.webContainer.getChildAt(0));
    }

    /** Opens the post the way the app does and lets the web view finish the page. */
    private SystemPostActivity open(Intent intent) {
        ActivityController<SystemPostActivity> controller = Robolectric.buildActivity(SystemPostActivity.class, intent).setup();
        opened.add(controller);
        SystemPostActivity activity = controller.get();
        // The post is fetched asynchronously, so the wait needs both the web view added and its
        // HTML loaded.
        await(() -> activity.webContainer.getChildCount() > 0 && web(activity).getLastLoadDataWithBaseURL() != null);
        WebView view = (WebView) activity.webContainer.getChildAt(0);
        web(activity).getWebChromeClient().onProgressChanged(view, 100);
        web(activity).getWebViewClient().onPageFinished(view, "about:blank");
        return activity;
    }

    private SystemPostActivity openPost(int tid) {
        return open(new Intent().putExtra("tid", String.valueOf(tid)));
    }

    private static String text(SystemPostActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void threadLinkOpensThePostPageWithItsBottomBar() {
        Intent link = AdJumpUtil.openUrl(Robolectric.setupActivity(android.app.Activity.class),
                "pelmevex://thread/?tid=42", null);
        assertEquals(SystemPostActivity.class.getName(), link.getComponent().getClassName());
        SystemPostActivity activity = open(link);

        String html = web(activity).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("周末去哪儿") && html.contains("城西公园开花了"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_poi_detail_bottom).getVisibility());
        // The like count on the bottom bar comes from the seeded value 2.
        assertEquals("2", text(activity, R.id.post_zan_num));
        assertEquals("说点什么吧...", text(activity, R.id.tv_say_post));
    }

    private static void tap(SystemPostActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs main-looper tasks posted with up to one second of delay, so delayed work started by
        // the click finishes before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void likeButtonLikesThePostAndTakesTheLikeBack() {
        login();
        SystemPostActivity activity = openPost(42);
        tap(activity, R.id.rl_forum_detail_like);
        // The count rises to 3, and the stub's liked flag proves the request reached the server.
        await(() -> "3".equals(text(activity, R.id.post_zan_num)));
        assertTrue(post.liked);

        tap(activity, R.id.rl_forum_detail_like);
        await(() -> "2".equals(text(activity, R.id.post_zan_num)));
        assertEquals(false, post.liked);
    }

    @Test
    public void aCountShownInTenThousandsStillTakesALikeAndItsReturn() {
        post.likes = 10000;
        login();
        SystemPostActivity activity = openPost(42);
        // A count of 10000 is shown as "1.0w". The test follows the like state and the server's
        // flag rather than the label, and the count must end back at 10000.
        assertEquals("1.0w", text(activity, R.id.post_zan_num));
        tap(activity, R.id.rl_forum_detail_like);
        await(() -> post.liked && SystemPostActivity.getLikeState(activity) == 1);

        tap(activity, R.id.rl_forum_detail_like);
        await(() -> !post.liked && SystemPostActivity.getLikeState(activity) == 0);
        assertEquals(10000, post.likes);
    }

    @Test
    public void collectButtonAddsThePostToTheFavouritesAndTakesItOut() {
        TestAccounts.signIn(server, 7, "读者");
        SystemPostActivity activity = openPost(42);
        tap(activity, R.id.rl_collect);
        await(() -> post.favoritedBy.contains(7) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(activity, R.id.rl_collect);
        await(() -> !post.favoritedBy.contains(7) && "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The reply box's title, text field and send button. */
    private ViewGroup replyBox(SystemPostActivity activity) {
        tap(activity, R.id.ll_say_post);
        // The reply box is a DialogFragment tagged "JsReplyView". An extra idle after it appears
        // lets its dialog be created before its views are read.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("JsReplyView") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("JsReplyView")).getDialog();
        // The first child of the dialog's content is the box. Child 1 is its text field and child
        // 2 its send button, as the tests use them.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String failedText(SystemPostActivity activity) {
        // The loading view's second child is the failure text. The helper returns null unless both
        // it and the loading view are visible.
        TextView failed = (TextView) ((ViewGroup) activity.mLoadingView).getChildAt(1);
        return activity.mLoadingView.getVisibility() == View.VISIBLE && failed.getVisibility() == View.VISIBLE
                ? failed.getText().toString() : null;
    }

    @Test
    public void replyBoxSendsTheReplyAndTheReplyCountGrows() {
        login();
        // One existing reply means the count should read 2 after sending. The new reply lands at
        // index 1 with replyId "0", a reply to the thread itself.
        post.replies.add(new ForumRoutes.Reply(1, "0", "好", false));
        SystemPostActivity activity = openPost(42);
        // The reply box is opened through the bottom bar's "say something" row.
        ViewGroup box = replyBox(activity);
        ((TextView) box.getChildAt(1)).setText("我也去");
        box.getChildAt(2).performClick();
        await(() -> "2".equals(text(activity, R.id.tv_reply_num)));
        assertEquals("我也去", post.replies.get(1).content);
        assertEquals("0", post.replies.get(1).replyId);
    }

    @Test
    public void shareButtonOpensTheShareDialogOfThePost() {
        SystemPostActivity activity = openPost(42);
        tap(activity, R.id.post_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup box = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The share dialog's first row shows the post title.
        assertEquals("周末去哪儿", ((TextView) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void pageAsksToFollowTheAuthor() {
        TestAccounts.signIn(server, 7, "读者");
        server.server.area(PersonHomeRoutes.class).addUser(7, "读者");
        server.server.area(PersonHomeRoutes.class).addUser(9, "楼主甲");
        SystemPostActivity activity = openPost(42);
        // Calls the bridge method the page's script would call, with 0 and the callback name
        // "onFollow". The stub must then record that user 7 follows the author, user 9.
        activity.wapInterface.client_follow_user(0, "onFollow");
        await(() -> "关注用户成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.server.area(PersonHomeRoutes.class).follows(7, 9));
    }

    @Test
    public void pageNumberDialogOpensTheChosenPageAndRefusesOthers() {
        // Fifteen replies are added, so page 3 is refused with one message and an empty input with
        // another.
        for (int i = 0; i < 15; i++) post.replies.add(new ForumRoutes.Reply(i + 1, "0", "回复" + (i + 1), false));
        SystemPostActivity activity = openPost(42);
        activity.menuDialog.getPageInput().setText("3");
        activity.menuDialog.getConfirmView().performClick();
        assertEquals("请输入正确的页数", ShadowToast.getTextOfLatestToast());
        activity.menuDialog.getPageInput().setText("");
        activity.menuDialog.getConfirmView().performClick();
        assertEquals("请输入需要跳转的页数", ShadowToast.getTextOfLatestToast());

        activity.menuDialog.getPageInput().setText("2");
        activity.menuDialog.getConfirmView().performClick();
        // Page 2 holds reply 15 and lacks reply 10, which belongs to an earlier page.
        await(() -> web(activity).getLastLoadDataWithBaseURL().data.contains("回复15"));
        assertTrue(!web(activity).getLastLoadDataWithBaseURL().data.contains("回复10<"));
    }

    @Test
    public void missingPostShowsTheServerCodeAndRetryLoadsItOnceItExists() {
        // Built directly instead of through open(), because thread 77 does not exist and no HTML
        // ever loads. The failure text shows the stub's code 1.
        SystemPostActivity activity = Robolectric.buildActivity(SystemPostActivity.class,
                new Intent().putExtra("tid", "77")).setup().get();
        await(() -> "加载失败，点击重试(1)".equals(failedText(activity)));
        // Thread 77 is added before the failure text is tapped, so the retry finds it and the
        // failure text disappears.
        forum().addThread(77, 3, 9, "楼主甲", "新帖子", "内容");
        ((ViewGroup) activity.mLoadingView).getChildAt(1).performClick();
        await(() -> web(activity).getLastLoadDataWithBaseURL() != null);
        assertTrue(web(activity).getLastLoadDataWithBaseURL().data.contains("新帖子"));
        assertEquals(null, failedText(activity));
    }

    @Test
    public void pageUploadsThePickedFilesAndGetsTheirAddresses() throws Exception {
        SystemPostActivity activity = openPost(42);
        // A three-byte file is offered to the picker through nextPick, and the bridge registered
        // as "QFH5" uploads it when called as the page's script would.
        java.io.File picked = new java.io.File(activity.getCacheDir(), "a.jpg");
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        com.qianfanyun.base.entity.photo.FileEntity file = new com.qianfanyun.base.entity.photo.FileEntity();
        file.setPath(picked.getPath());
        photopicker.PhotoPickerBuilder.nextPick = Collections.singletonList(file);
        com.pelmevex.app36512.js.WebAppInterface bridge = (com.pelmevex.app36512.js.WebAppInterface) web(activity).getJavascriptInterface("QFH5");
        bridge.uploadImageOrVideo(1, "{}", "uploaded");
        // The bridge answers by evaluating the named callback with the request id 1 first, then
        // the uploaded file's address.
        await(() -> web(activity).getLastEvaluatedJavascript() != null && web(activity).getLastEvaluatedJavascript().startsWith("uploaded(1,"));
        assertTrue(web(activity).getLastEvaluatedJavascript().contains(server.server.url() + "upload/1/a.jpg"));
        // The stub stored all three bytes under upload/1/a.jpg.
        assertEquals(3, server.server.area(PersonHomeRoutes.class).files.get("upload/1/a.jpg").length);
    }

    @Test
    public void linkWithoutANumericTidOpensNoPost() {
        // Covers a link with no tid and a link whose tid is not a number. In both cases the page
        // must never add a web view.
        for (String url : new String[]{"pelmevex://thread/", "pelmevex://thread/?tid=abc"}) {
            Intent link = AdJumpUtil.openUrl(Robolectric.setupActivity(android.app.Activity.class), url, null);
            SystemPostActivity activity = Robolectric.buildActivity(SystemPostActivity.class, link).setup().get();
            // Runs any posted work, so a load that the activity started would already have added
            // its web view.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, activity.webContainer.getChildCount());
        }
    }

    @Test
    public void likeAndReplyAskAGuestToSignIn() throws InterruptedException {
        SystemPostActivity activity = openPost(42);
        tap(activity, R.id.rl_forum_detail_like);
        // A guest's tap on like starts LoginActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Thread.sleep(1100); // past the screen's double-tap guard
        tap(activity, R.id.ll_say_post);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, post.liked);
    }

    @Test
    public void likeRefusedByTheServerLeavesTheCountAsItWas() {
        login();
        SystemPostActivity activity = openPost(42);
        // The stub already marks the post as liked, so the like request is refused. The count
        // stays at 2, and likeState stays 0 once the request flag has cleared.
        post.liked = true;
        tap(activity, R.id.rl_forum_detail_like);
        await(() -> !activity.isLikeRequesting);
        assertEquals("2", text(activity, R.id.post_zan_num));
        assertEquals(0, activity.likeState);
    }

    @Test
    public void emptyReplyIsNotSentAndAClosedPostRefusesReplies() {
        login();
        SystemPostActivity activity = openPost(42);
        ViewGroup box = replyBox(activity);
        // Sending with an empty field sends nothing and leaves the send button enabled.
        box.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.getChildAt(2).isEnabled());

        // With replies closed on the server, the send is refused with a toast. No reply is stored,
        // and the reply count stays invisible.
        post.allowReply = false;
        ((TextView) box.getChildAt(1)).setText("还能回复吗");
        box.getChildAt(2).performClick();
        await(() -> "该帖子已关闭回复".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post.replies.isEmpty());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_reply_num).getVisibility());

        // With the server stopped, the send fails with the network toast and the button is enabled
        // again for another try.
        server.server.stop();
        box.getChildAt(2).performClick();
        await(() -> "回复失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box.getChildAt(2).isEnabled());
    }
}
