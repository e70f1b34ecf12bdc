/*
 * These Robolectric tests open the pai video detail page for post 5 against the in-process stub
 * server held by ServerRule. Each test acts on the first row of the page's RecyclerView and then
 * checks both the views and the server's own state (the post's likers and replies, and who follows
 * whom). setUp seeds two users and two video posts before every test. open() must run after any
 * TestAccounts.signIn call, so that the page loads as the signed-in viewer. tearDown calls
 * TestUi.destroyAll after each test.
 */
package com.pelmevex.app36512.fragment.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.pelmevex.server.PaiRoutes;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewDetailVideoFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Post 5, the post that open() shows; tests read its likers and replies directly to see what
     * reached the server.
     */
    private PaiRoutes.Post post;

    @Before
    public void setUp() {
        PersonHomeRoutes people = server.server.area(PersonHomeRoutes.class);
        people.addUser(3, "小林");
        people.addUser(7, "阿青");
        PaiRoutes pai = server.server.area(PaiRoutes.class);
        post = pai.addVideo(5, 3, "海边的浪", "https://video.example/5.mp4", 720, 1280);
        // A second video by user 7 gives the feed its second row, because the server answers a
        // video post's page with that post followed by every other video post.
        pai.addVideo(6, 7, "山里的雾", "https://video.example/6.mp4", 720, 1280);
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private RecyclerView open() {
        PaiDetailActivity page = TestUi.start(PaiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaiDetailActivity.class).putExtra("id", "5"));
        TestUi.await(() -> page.findViewById(R.id.recyclerView) != null);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestUi.row(list, 0);
        return list;
    }

    private static View first(RecyclerView list, int id) {
        return TestUi.row(list, 0).findViewById(id);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) first(list, id)).getText().toString();
    }

    /** A tap on the like button, then its animation runs to its end. */
    private static void like(RecyclerView list) {
        TestUi.click(first(list, R.id.imv_like));
        // Two seconds of main-looper time let the like animation and any queued work finish before
        // the next tap or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aVideoPostShowsTheFeedOfVideosAndPlaysTheFirst() {
        RecyclerView list = open();
        // Two rows: post 5 first, then post 6 appended by the server's video feed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("@小林", text(list, R.id.tv_username));
        assertEquals("海边的浪", text(list, R.id.tv_content));
        // Playback starts asynchronously, so the test polls for it instead of asserting at once.
        TestUi.await(() -> ((AliyunRenderView) first(list, R.id.videoView)).isPlaying());

        // Row 1 only exists, and only starts playing, once the list has scrolled to it.
        TestUi.scrollToEnd(list);
        View second = TestUi.row(list, 1);
        assertEquals("@阿青", ((TextView) second.findViewById(R.id.tv_username)).getText().toString());
        TestUi.await(() -> ((AliyunRenderView) second.findViewById(R.id.videoView)).isPlaying());
    }

    @Test
    public void likeAndUnlikeReachTheServer() {
        TestAccounts.signIn(server, 7, "阿青");
        RecyclerView list = open();

        like(list);
        // A like is sent with type 0, and the server adds viewer 7 to the post's likers; the label
        // then reads "1".
        TestUi.await(() -> post.likers.contains(7));
        assertEquals("1", text(list, R.id.tv_like_num));

        // The second tap waits until the button is enabled again, so the first request has
        // finished before the unlike is sent.
        TestUi.await(() -> first(list, R.id.imv_like).isEnabled());
        like(list);
        TestUi.await(() -> post.likers.isEmpty());
        // With zero likes the label shows the word "点赞" rather than "0".
        assertEquals("点赞", text(list, R.id.tv_like_num));
    }

    @Test
    public void aLikeTheServerRefusesIsRolledBack() {
        TestAccounts.signIn(server, 7, "阿青");
        RecyclerView list = open();
        // With every post removed, the like route answers with the post-gone error. The optimistic
        // "1" must then roll back to "点赞" once the button is enabled again.
        server.server.area(PaiRoutes.class).posts.clear();

        like(list);
        TestUi.await(() -> first(list, R.id.imv_like).isEnabled());
        assertEquals("点赞", text(list, R.id.tv_like_num));
    }

    @Test
    public void likeAndCommentAskForLoginWhenSignedOut() {
        RecyclerView list = open();
        TestUi.click(first(list, R.id.imv_like));
        // getNextStartedActivity consumes the recorded intent, so the second check below sees only
        // the intent started by the comment tap.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // An empty likers set shows that the tap never reached the server.
        assertTrue(post.likers.isEmpty());
        TestUi.click(first(list, R.id.ll_say_something));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCommentBoxUnderTheVideoStoresAComment() {
        TestAccounts.signIn(server, 7, "阿青");
        RecyclerView list = open();
        TestUi.click(first(list, R.id.ll_say_something));
        // The comment box is the most recently shown dialog; findEdit searches its whole decor
        // view for the input.
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) findEdit(box)).setText("想去");
        TestUi.tap(box, "发送");
        TestUi.await(() -> post.replies.size() == 1);
        assertEquals("想去", post.replies.get(0).getString("content"));
        // The reply count comes from the reply route's answer, which is "1" after one stored
        // reply.
        TestUi.await(() -> "1".equals(text(list, R.id.tv_reply_num)));
    }

    @Test
    public void followTheAuthor() {
        TestAccounts.signIn(server, 7, "阿青");
        RecyclerView list = open();
        TestUi.click(first(list, R.id.btn_follow));
        // Polls until user 7 follows author 3 on the server; the toast and the button text "已关注"
        // follow from that answer.
        TestUi.await(() -> server.server.area(PersonHomeRoutes.class).follows(7, 3));
        TestUi.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", text(list, R.id.btn_follow));
    }

    @Test
    public void aCommentIsStoredAndCounted() {
        TestAccounts.signIn(server, 7, "阿青");
        RecyclerView list = open();
        TestUi.click(first(list, R.id.imv_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // This dialog holds the comment list as well as the input, so after sending, its header
        // must read "1条评论".
        View box = dialog.findViewById(android.R.id.content);
        ((EditText) findEdit(box)).setText("拍得真好");
        TestUi.tap(box, "发送");
        TestUi.await(() -> post.replies.size() == 1);
        assertEquals("拍得真好", post.replies.get(0).getString("content"));
        TestUi.await(() -> "1".equals(text(list, R.id.tv_reply_num)));
        assertNotNull(TestUi.find(box, "1条评论"));
    }

    @Test
    public void aRotationWithTheWebCommentListOpenShowsThePageAgain() {
        // A non-empty replyUrl is sent to the app as reply_url, which puts the web comment list in
        // the dialog.
        post.replyUrl = "https://pai.example/5/replies";
        RecyclerView list = open();
        TestUi.click(first(list, R.id.imv_reply));
        assertNotNull(TestUi.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "0条评论"));
        // recreate() replaces the activity as a rotation would. The page variable refers to the
        // new instance, whose list must load and show the author again.
        PaiDetailActivity page = TestUi.controller((PaiDetailActivity) list.getContext()).recreate().get();
        TestUi.await(() -> page.findViewById(R.id.recyclerView) != null);
        assertEquals("@小林", ((TextView) TestUi.row(page.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_username)).getText().toString());
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null. Callers
     * cast the result and call setText on it, so a dialog without an input ends in a
     * NullPointerException.
     */
    private static View findEdit(View root) {
        if (root instanceof EditText) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findEdit(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aTapPausesAndASecondTapResumes() {
        RecyclerView list = open();
        AliyunRenderView player = (AliyunRenderView) first(list, R.id.videoView);
        TestUi.await(player::isPlaying);

        tap(player);
        // After the first tap, the player pauses and the play icon shows.
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, first(list, R.id.imv_play).getVisibility());

        tap(player);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, first(list, R.id.imv_play).getVisibility());
    }

    /** A single tap: down and up, then the double-tap wait passes. */
    private static void tap(View view) {
        // Both events share one downTime. The up event comes 50 ms after the down, so it reads as
        // a tap and not a long press.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Idling 500 ms runs past the platform's double-tap timeout, so a gesture detector
        // confirms a single tap instead of waiting for a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
