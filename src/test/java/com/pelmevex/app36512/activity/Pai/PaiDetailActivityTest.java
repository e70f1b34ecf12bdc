/*
 * Robolectric tests that drive the post detail page against an in-process fake server. setUp seeds
 * users 3 and 7, post 5 by user 3 with two image attachments, and one reply. Most tests open the
 * page for id "5" through open(), act on it, then check views, the server's stored state or the
 * intents the page started. The post, its likers and its replies are the state that both the page
 * and the assertions read. Loads and server answers don't land at once, so checks wait through
 * TestUi.await, and tearDown destroys every page TestUi started so none carries into the next
 * test.
 */
package com.pelmevex.app36512.activity.Pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.fragment.pai.PaiDetailImageFragment;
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

import event.TaskRemovedEvent;

@RunWith(RobolectricTestRunner.class)
public class PaiDetailActivityTest {
    /**
     * A fresh fake server for each test; its route areas, reached with server.server.area(...),
     * hold the users, posts, likes and follows that assertions inspect after UI actions.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Post 5 as the fake server stores it; tests read its likers and replies to confirm what the
     * page actually sent.
     */
    private PaiRoutes.Post post;

    @Before
    public void setUp() {
        PersonHomeRoutes people = server.server.area(PersonHomeRoutes.class);
        // User 3 is the post's author and user 7 is the account the signed-in tests use, so 7
        // viewing 3's post gets a follow button rather than one for their own post.
        people.addUser(3, "小林");
        people.addUser(7, "阿青");
        PaiRoutes pai = server.server.area(PaiRoutes.class);
        // Post id 5 matches the "id" extra every test passes, and its text "今天的晚霞" is what open()
        // waits for as proof the post loaded.
        post = pai.addPost(5, 3, "今天的晚霞");
        // Two attachments are why the first test expects the label "2张图片".
        post.attaches.add("https://img.example/1.png");
        post.attaches.add("https://img.example/2.png");
        // A single reply sets the comment count the first test expects ("1") and the baseline that
        // a new reply raises to "2".
        pai.addReply(5, "阿明", "真好看");
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /**
     * The caller's extras are added after "id", so tests can switch on extra modes such as
     * SHOW_UPLOAD; a caller passing its own "id" would replace 5. The method returns only after
     * the post text is on screen.
     */
    private PaiDetailActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiDetailActivity.class).putExtra("id", "5").putExtras(extras);
        PaiDetailActivity page = TestUi.start(PaiDetailActivity.class, intent);
        TestUi.await(() -> TestUi.find(content(page), "今天的晚霞") != null);
        return page;
    }

    /**
     * The activity's content root, the subtree TestUi.find searches for visible text.
     */
    private static View content(PaiDetailActivity page) {
        return page.findViewById(android.R.id.content);
    }

    private static String text(PaiDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A tap on the like button, then its animation runs to its end. */
    private static void like(PaiDetailActivity page) {
        TestUi.click(page.findViewById(R.id.rl_pai_detail_like));
        // Advancing the paused main looper by two seconds lets the like animation finish before
        // the next assertion or a second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void anImagePostShowsWithItsAuthorAndReplies() {
        PaiDetailActivity page = open(new Intent());
        View root = content(page);
        assertNotNull(TestUi.find(root, "2张图片"));
        assertNotNull(TestUi.find(root, "阿明：真好看"));
        assertEquals("小林", text(page, R.id.tv_name));
        // No one is signed in here, and the author's follow button reads "关注".
        assertEquals("关注", text(page, R.id.tv_follow_user));
        assertEquals("1", text(page, R.id.pai_comment_num));
        // With one reply the list ends at once and shows its end-of-list text.
        assertNotNull(TestUi.find(root, "没有更多回复"));
    }

    @Test
    public void aPostThatIsGoneShowsTheServersText() {
        // Posts are cleared before the page starts, so the server answers id 5 with its deleted
        // message. open() is bypassed because it would wait forever for the post text.
        server.server.area(PaiRoutes.class).posts.clear();
        PaiDetailActivity page = TestUi.start(PaiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaiDetailActivity.class).putExtra("id", "5"));
        TestUi.await(() -> TestUi.find(content(page), "该动态已被删除") != null);
    }

    @Test
    public void likeAndUnlikeReachTheServer() {
        // Signing in as 7 makes the like count as user 7's, which the likers check relies on.
        TestAccounts.signIn(server, 7, "阿青");
        PaiDetailActivity page = open(new Intent());

        like(page);
        // The test waits for both the server's record and the button being enabled again; it
        // treats the re-enabled button as the sign that the request's answer has been handled.
        TestUi.await(() -> post.likers.contains(7) && page.findViewById(R.id.rl_pai_detail_like).isEnabled());
        assertEquals("1", text(page, R.id.pai_zan_num));
        TestUi.await(() -> TestUi.find(content(page), "阿青 赞过") != null);

        like(page);
        TestUi.await(() -> post.likers.isEmpty() && page.findViewById(R.id.rl_pai_detail_like).isEnabled());
        // A second tap removes the like; at zero likes the count view is hidden instead of showing
        // "0".
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pai_zan_num).getVisibility());
    }

    @Test
    public void aLikeTheServerRefusesIsRolledBack() {
        TestAccounts.signIn(server, 7, "阿青");
        PaiDetailActivity page = open(new Intent());
        // Posts are cleared after the page has loaded, so the page still shows the post but the
        // server refuses the like. The page must restore the count to "0" and hide it.
        server.server.area(PaiRoutes.class).posts.clear();

        like(page);
        TestUi.await(() -> page.findViewById(R.id.rl_pai_detail_like).isEnabled());
        assertEquals("0", text(page, R.id.pai_zan_num));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pai_zan_num).getVisibility());
    }

    @Test
    public void likeFollowAndReplyAskForLoginWhenSignedOut() {
        PaiDetailActivity page = open(new Intent());
        TestUi.click(page.findViewById(R.id.rl_pai_detail_like));
        // Signed out, each tap starts LoginActivity instead of acting. getNextStartedActivity
        // removes the intent it returns, so each assertion sees only the start caused by its own
        // tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        TestUi.click(page.findViewById(R.id.tv_follow_user));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUi.click(page.findViewById(R.id.ll_write_comment));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // None of the three taps reached the server as a like.
        assertTrue(post.likers.isEmpty());
    }

    @Test
    public void followingTheAuthorTurnsTheButtonIntoChat() {
        TestAccounts.signIn(server, 7, "阿青");
        PaiDetailActivity page = open(new Intent());

        TestUi.click(page.findViewById(R.id.tv_follow_user));
        // Following flips the button's text to "聊天", and the server records that 7 follows 3.
        TestUi.await(() -> "聊天".equals(text(page, R.id.tv_follow_user)));
        assertTrue(server.server.area(PersonHomeRoutes.class).follows(7, 3));

        TestUi.click(page.findViewById(R.id.tv_follow_user));
        // Once following, the same button opens a chat with the author, whose uid is passed as the
        // string "3".
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra("uid"));
    }

    @Test
    public void aReplyIsStoredAndShownFirst() {
        TestAccounts.signIn(server, 7, "阿青");
        PaiDetailActivity page = open(new Intent());
        // The post's content fragment sits in fl_container and hosts the reply box in its child
        // fragment manager under the tag "PaiReplyView".
        PaiDetailImageFragment fragment = (PaiDetailImageFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);

        TestUi.click(page.findViewById(R.id.ll_write_comment));
        DialogFragment box = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("PaiReplyView");
        View boxView = box.getView();
        ((EditText) ((android.view.ViewGroup) boxView).getChildAt(0)).setText("第一次来");
        TestUi.tap(boxView, "发送");
        TestUi.await(() -> TestUi.find(content(page), "阿青：第一次来") != null);

        // The new reply sits at index 0 of the server's replies, and the count goes from 1 to 2.
        assertEquals("第一次来", post.replies.get(0).getString("content"));
        assertEquals("2", text(page, R.id.pai_comment_num));
    }

    @Test
    public void moreRepliesLoadAtTheEndOfTheList() {
        PaiRoutes pai = server.server.area(PaiRoutes.class);
        // Eleven more replies make twelve in total, and the original reply "真好看" is then absent
        // from the first page shown; the following assertion pins this down.
        for (int i = 2; i <= 12; i++) {
            pai.addReply(5, "阿明", "第" + i + "条");
        }
        PaiDetailActivity page = open(new Intent());
        View root = content(page);
        assertNull(TestUi.find(root, "阿明：真好看"));

        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Scrolling to the last item makes the list load the next page. Each poll of the await
        // idles the looper by 100 ms so the smooth scroll and the load can move forward.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        TestUi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestUi.find(root, "阿明：真好看") != null;
        });
    }

    @Test
    public void shareOpensTheShareSheet() {
        PaiDetailActivity page = open(new Intent());
        TestUi.click(page.findViewById(R.id.pai_share));
        // The share sheet is a dialog, and the test waits until it is showing before searching its
        // window for "复制链接".
        TestUi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(TestUi.find(sheet.getWindow().getDecorView(), "复制链接"));
    }

    @Test
    public void whilePublishingTheOverlayHoldsUntilTheTaskLeavesTheQueue() {
        // SHOW_UPLOAD puts the page in its publishing state: the status line is visible and a
        // transparent overlay answers taps with a "please wait" toast.
        PaiDetailActivity page = open(new Intent().putExtra("SHOW_UPLOAD", true));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_publish_status).getVisibility());
        View overlay = page.findViewById(R.id.ll_transparent);
        TestUi.click(overlay);
        assertEquals("正在发布中，请稍后点击", ShadowToast.getTextOfLatestToast());

        // A TaskRemovedEvent on the application bus signals that the publish task has left the
        // upload queue; after idling, the status line and the overlay are both gone.
        com.pelmevex.app36512.MyApplication.getBus().post(new TaskRemovedEvent());
        TestUi.idle();
        assertEquals(View.GONE, page.findViewById(R.id.tv_publish_status).getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(overlay.isShown());
    }
}
