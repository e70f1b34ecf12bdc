/*
 * Robolectric tests for the paid video detail screen, driven by VideoRoutes on the fake server.
 * open builds the activity with setup() and waits for its loading flag to clear. openLink reaches
 * the screen through AdJumpUtil's link routing, and one test uses the naveToActivity start path
 * instead. rows lays the comment RecyclerView out at a chosen height and gathers visible TextView
 * texts depth-first, so assertions compare row text in screen order. Sign-in state lives in the
 * local user table, and tearDown empties that table and clears the face-auth limit so neither
 * carries into the next test.
 */
package com.pelmevex.app36512.fragment.video;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.server.VideoRoutes;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import database.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class PayContentVideoDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private PayContentVideoDetailActivity activity;

    @After
    public void tearDown() {
        // The user DAO and the FaceAuthLimitUtil singleton outlive the activity, so both are reset
        // here; otherwise a signed-in user or an active limit would carry into later tests.
        DaoSession.getUserDao().deleteAll();
        FaceAuthLimitUtil.INSTANCE.setLimited(1, false);
    }

    private VideoRoutes videos() {
        return server.server.area(VideoRoutes.class);
    }

    /**
     * Inserting one user row with uid 5 is enough for the screen to treat the viewer as signed in,
     * as the comment-box test shows by tapping before and after.
     */
    private static void signIn() {
        UserDataEntity user = new UserDataEntity();
        user.setUid(5);
        DaoSession.getUserDao().insertAll(List.of(user));
    }

    /** Opens the screen with the intent the app builds and waits for its first page. */
    private PayContentVideoDetailActivity open(Intent intent) {
        activity = Robolectric.buildActivity(PayContentVideoDetailActivity.class, intent).setup().get();
        // loading is the activity's own flag for an outstanding page request; page loads after a
        // scroll or a retry wait on the same flag.
        await(() -> !activity.loading);
        return activity;
    }

    private PayContentVideoDetailActivity openLink(int id) {
        // Building the intent with AdJumpUtil.openUrl also checks that the scheme link with a
        // videoId query routes to this activity.
        return open(AdJumpUtil.openUrl(RuntimeEnvironment.getApplication(), "pelmevex://PayContentVideoDetail/?videoId=" + id, null));
    }

    private void tap(int id) {
        // The clock moves one second before every click, so two taps in one test never fall on the
        // same instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as a fragment transaction or
        // a dialog, before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out in a window of that height and returns the texts of its rows. */
    private List<String> rows(int height) {
        // Robolectric does not lay views out by itself, so measuring exactly at width 480 and the
        // given height decides how many rows are bound: 2000 fits the short lists whole, while 300
        // leaves content below so a scroll can move.
        View list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        // Hidden TextViews are skipped so that footer variants set to gone do not appear; the
        // depth-first walk in child order keeps texts in screen order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private View rowWith(String text) {
        // Lays the list out tall first so the wanted row is bound as a child before the search.
        rows(2000);
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(activity.recyclerView.getChildAt(i), texts);
            if (texts.contains(text)) return activity.recyclerView.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** Types into the open comment box and sends, then waits for the box to close. */
    private void sendComment(String content) {
        // The comment box is the fragment tagged "VideoCommentView", whose layout holds the input
        // at index 0 and the send button at index 1; sending removes the fragment, which ends the
        // wait.
        Fragment box = activity.getSupportFragmentManager().findFragmentByTag("VideoCommentView");
        ViewGroup layout = (ViewGroup) box.getView();
        ((EditText) layout.getChildAt(0)).setText(content);
        layout.getChildAt(1).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("VideoCommentView") == null);
    }

    private AliyunRenderView player() {
        return activity.findViewById(R.id.render_view);
    }

    @Test
    public void paidVideoOpensFromItsLinkWithCommentsAndStaysLockedUntilBought() {
        // The second comment is also marked hot, so it shows twice: under 热门评论 and again under
        // 全部评论, where it comes before the earlier comment; this gives the exact order asserted
        // below.
        VideoRoutes.Video video = videos().addVideo(7, "剪辑入门");
        video.description = "十节课";
        video.price = "9.90";
        videos().addComment(7, "阿花", "讲得好");
        video.hotCommentIds.add(videos().addComment(7, "小明", "收藏了").getIntValue("id"));

        openLink(7);

        assertEquals("剪辑入门", text(R.id.tv_title));
        // With no view or like count seeded, the labels show the words 播放 and 点赞 instead of
        // numbers.
        assertEquals("播放", text(R.id.tv_view_count));
        assertEquals("十节课", text(R.id.tv_jianjian_title));
        assertEquals("2", text(R.id.tv_comment_number));
        assertEquals("点赞", text(R.id.tv_praise_number));
        assertEquals(List.of("热门评论", "小明", "收藏了", "全部评论", "小明", "收藏了", "阿花", "讲得好", "上拉加载更多"), rows(2000));
        // A price without a purchase shows the pay tip, and clicking the player does not start
        // playback.
        assertEquals("付费内容 ¥9.90，购买后观看", text(R.id.tv_pay_tip));
        player().performClick();
        assertFalse(player().isPlaying());
    }

    @Test
    public void boughtVideoPlaysFromItsProgressAndBackLeavesFullScreenFirstThenReturnsTheVideo() {
        videos().addVideo(8, "摄影").price = "5";
        videos().markBought(8);
        List<ContentPayVideoInfo> returned = new ArrayList<>();
        LoginActivity caller = Robolectric.setupActivity(LoginActivity.class);
        // LoginActivity serves only as the starting activity; the callback receives the video's
        // info when the detail screen finishes, and 4200 is the start position, read back both
        // from the player and from that info.
        PayContentVideoDetailActivity.naveToActivity(caller, "8", 4200, true, returned::add);
        open(shadowOf(caller).getNextStartedActivity());

        assertEquals(View.GONE, activity.findViewById(R.id.tv_pay_tip).getVisibility());
        assertTrue(player().isPlaying());
        assertEquals(4200, player().getCurrentPosition());

        // After full screen is entered, the first back press only returns to portrait and keeps
        // the activity open; the second finishes it and hands the title and progress to the
        // callback.
        tap(R.id.tv_full_screen);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(activity.playVideoView.isPortrait());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("摄影", returned.get(0).getTitle());
        assertEquals(4200, returned.get(0).getCurrentProgress());
    }

    @Test
    public void videoOnAWebPageOpensInTheWebPlayer() {
        // A video with a webUrl shows webPlayView, hides playVideoView and loads that address in
        // the WebView.
        videos().addVideo(9, "直播回放").webUrl = "https://video.example/page/9";
        openLink(9);
        assertEquals(View.VISIBLE, activity.webPlayView.getVisibility());
        assertEquals(View.GONE, activity.playVideoView.getVisibility());
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("https://video.example/page/9", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void praiseLikesTheVideo() {
        videos().addVideo(10, "烘焙").likes = 4;
        openLink(10);
        // The like count goes from the seeded 4 to 5, on screen and in the server record, which is
        // also marked liked.
        tap(R.id.ll_praise);
        await(() -> text(R.id.tv_praise_number).equals("5"));
        assertTrue(videos().videos.get(10).liked);
        assertEquals(5, videos().videos.get(10).likes);
    }

    @Test
    public void firstCommentFromTheEmptyFooterIsStoredAndListed() {
        videos().addVideo(11, "手账");
        signIn();
        openLink(11);
        // With no comments, the list holds only the "暂无评论，点击抢沙发" footer, and clicking that row
        // opens the comment box.
        assertEquals(List.of("暂无评论，点击抢沙发"), rows(2000));

        rowWith("暂无评论，点击抢沙发").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sendComment("第一条");

        // The new comment is stored first on the server and both counters go from 0 to 1; the
        // footer becomes 已经到底了 because that one page is the whole list.
        assertEquals("第一条", videos().videos.get(11).comments.get(0).getString("content"));
        assertEquals(List.of("全部评论", "我", "第一条", "已经到底了"), rows(2000));
        assertEquals("1", text(R.id.tv_comment_number));
        assertEquals("1", text(R.id.tv_bottom_comments_num));
    }

    @Test
    public void tappingACommentRepliesToItAndShowsTheReplyUnderIt() {
        videos().addVideo(12, "插花");
        videos().addComment(12, "阿花", "花材哪里买");
        signIn();
        openLink(12);

        // Clicking a comment row opens the box as a reply to it; the reply is stored in that
        // comment's items array and listed as "我：花市" with "共1条回复", and the header count reaches 2
        // because one comment plus one reply is counted.
        rowWith("花材哪里买").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sendComment("花市");

        assertEquals(1, videos().videos.get(12).comments.get(0).getJSONArray("items").size());
        assertTrue(rows(2000).containsAll(List.of("我：花市", "共1条回复")));
        assertEquals("2", text(R.id.tv_comment_number));
    }

    @Test
    public void commentBoxNeedsASignedInUserWithoutAFaceAuthLimit() {
        videos().addVideo(13, "书法");
        openLink(13);
        // Signed out, rl_comment starts LoginActivity and adds no box. Signed in but with the
        // face-auth limit set for key 1, it still adds no box and nothing reaches the server.
        tap(R.id.rl_comment);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VideoCommentView"));

        signIn();
        FaceAuthLimitUtil.INSTANCE.setLimited(1, true);
        tap(R.id.rl_comment);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VideoCommentView"));
        assertTrue(videos().videos.get(13).comments.isEmpty());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndTheCommentIconScrollsBack() {
        videos().addVideo(14, "吉他");
        // Thirteen comments, newest first, leave 评论3 to 评论1 off the first page even at height
        // 2000. The first scroll to the end loads them, and the second ends with the 已经到底了 footer.
        for (int i = 1; i <= 13; i++) videos().addComment(14, "u" + i, "评论" + i);
        openLink(14);
        assertFalse(rows(2000).contains("评论3"));

        // The list is laid out at 300 pixels before scrollBy so it is shorter than its content;
        // only then can the scroll reach the end and request the next page.
        rows(300);
        activity.recyclerView.scrollBy(0, 5000);
        await(() -> !activity.loading);
        assertTrue(rows(3000).containsAll(List.of("评论3", "评论1")));
        rows(300);
        activity.recyclerView.scrollBy(0, 5000);
        await(() -> !activity.loading);
        assertTrue(rows(3000).contains("已经到底了"));

        rows(300);
        // After the list has scrolled down, tapping the comment icon brings it back, so the first
        // bound child is at adapter position 0.
        tap(R.id.rl_comment_icon);
        rows(300);
        assertEquals(0, activity.recyclerView.getChildAdapterPosition(activity.recyclerView.getChildAt(0)));
    }

    @Test
    public void shareOpensTheSheetOfTheVideo() {
        videos().addVideo(15, "茶艺");
        openLink(15);
        tap(R.id.rl_share);
        List<String> texts = new ArrayList<>();
        // The share dialog's texts are gathered from its decor view; finding the video title among
        // them ties the sheet to this video.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.contains("茶艺"));
    }

    @Test
    public void viewIsReportedAfter15SecondsForSignedInViewersOnly() {
        videos().addVideo(16, "围棋");
        // The first opening is signed out and 16 seconds pass. The second opening is signed in: no
        // view is counted at 14 seconds, and one is counted after 16, so only signed-in viewers
        // are counted, after more than 14 seconds.
        openLink(16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        signIn();
        openLink(16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(0, videos().videos.get(16).views);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> videos().videos.get(16).views == 1);
    }

    @Test
    public void unknownVideoShowsTheServersFailureCode() {
        // Id 99 is not seeded, so the first page fails and mLoadingView shows the failure text
        // with the server's code in parentheses.
        openLink(99);
        assertEquals(View.VISIBLE, activity.mLoadingView.getVisibility());
        List<String> texts = new ArrayList<>();
        collect(activity.mLoadingView, texts);
        assertEquals(List.of("加载失败，点击重试(1201)"), texts);
    }

    @Test
    public void laterPageFailureTurnsTheFooterIntoARetry() {
        VideoRoutes.Video video = videos().addVideo(17, "滑板");
        for (int i = 1; i <= 12; i++) videos().addComment(17, "u" + i, "评论" + i);
        openLink(17);
        // Removing the video after the first page makes only the next-page request fail. That
        // failure turns the list footer into the retry text while mLoadingView stays gone; putting
        // the video back and clicking the footer loads the page.
        videos().videos.remove(17);
        rows(300);
        activity.recyclerView.scrollBy(0, 5000);
        await(() -> !activity.loading);
        assertTrue(rows(3000).contains("加载失败，点击重试"));
        assertEquals(View.GONE, activity.mLoadingView.getVisibility());

        videos().videos.put(17, video);
        rowWith("加载失败，点击重试").performClick();
        await(() -> !activity.loading);
        assertTrue(rows(3000).contains("评论1"));
    }
}
