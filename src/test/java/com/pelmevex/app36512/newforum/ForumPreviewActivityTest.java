/*
 * Checks the editor's preview step and what publishing from it does on the test server: a normal
 * post reaches its board and page, an empty post or a post without a title is stopped, and a paid
 * board leads to payment. editor() opens the editor as a user would, from a board reached by deep
 * link. EditorSubScreensTest reuses editor(), list(), field() and preview(). The tests take
 * started activities from Robolectric's queue in order, so each tap's intent must be consumed
 * before the next tap.
 */
package com.pelmevex.app36512.newforum;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.Forum.ForumPlateActivity;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.server.ForumRoutes;
import com.pelmevex.server.HomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The editor's 预览 step: the post as built, and publishing it to its board. */
@RunWith(RobolectricTestRunner.class)
public class ForumPreviewActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        TestAccounts.signIn(server, 7, "小七");
        // Besides signing in, account 7 is added as a user, so the stored post can carry the
        // author name.
        server.server.area(com.pelmevex.server.PersonHomeRoutes.class).addUser(7, "小七");
        server.server.area(HomeRoutes.class).addBoard("5", "问答", "最新");
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /** The editor as a board's publish button opens it, in the app started from its launcher. */
    public static NewForumPublishActivity editor() {
        // The app is started from its launcher before the board is opened.
        TestUi.startApp();
        ForumPlateActivity board = TestUi.start(ForumPlateActivity.class,
                AdJumpUtil.openUrl(RuntimeEnvironment.getApplication(), "pelmevex://ForumPlate/?fid=5", null));
        // The board's name loads from the server; publish is tapped only once it shows "问答".
        await(() -> "问答".equals(((TextView) board.findViewById(R.id.tv_forum_name)).getText().toString()));
        // Drains every start queued so far, so the next() after the publish tap is the editor's
        // intent.
        while (next() != null) {
            // what the start opened
        }
        TestUi.click(board.findViewById(R.id.iv_publish));
        Intent intent = next();
        // The check fails early if the publish button opened any other screen.
        assertEquals(NewForumPublishActivity.class.getName(), intent.getComponent().getClassName());
        NewForumPublishActivity activity = TestUi.start(NewForumPublishActivity.class, intent);
        // The editor is ready once its title shows the board it was opened from.
        await(() -> "问答".equals(((TextView) activity.findViewById(R.id.publish_forum_title)).getText().toString()));
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    public static EditText field(NewForumPublishActivity activity, int row) {
        // Row 0 holds the title field et_title; every other row holds an et_content field.
        return TestUi.row(list(activity), row).findViewById(row == 0 ? R.id.et_title : R.id.et_content);
    }

    static Intent next() {
        // Consumes the oldest queued start in the whole application, whichever activity started
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 预览 opens the preview with the post as built. */
    public static ForumPreviewActivity preview(NewForumPublishActivity editor) {
        TestUi.click(editor.findViewById(R.id.tv_forum_preview));
        // Reads the editor's own queue, so starts made by other activities are not taken here.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ForumPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return TestUi.start(ForumPreviewActivity.class, intent);
    }

    @Test
    public void previewPublishesAndTheThreadShowsOnItsBoardAndPage() {
        NewForumPublishActivity editor = editor();
        field(editor, 0).setText("春天的第一场雨");
        field(editor, 1).setText("窗外的桃花开了");
        ForumPreviewActivity preview = preview(editor);
        assertNotNull(find(preview.getWindow().getDecorView(), "春天的第一场雨"));
        assertNotNull(find(preview.getWindow().getDecorView(), "窗外的桃花开了"));
        assertNotNull(find(preview.getWindow().getDecorView(), "问答"));

        TestUi.click(preview.findViewById(R.id.tv_publish));
        await(preview::isFinishing);
        // Publishing closes the editor as well as the preview.
        assertTrue(editor.isFinishing());
        Intent opened = next();
        assertEquals(SystemPostActivity.class.getName(), opened.getComponent().getClassName());
        // The post screen's tid extra is the key of the thread on ForumRoutes.
        ForumRoutes.Post post = server.server.area(ForumRoutes.class).threads.get(Integer.parseInt(opened.getStringExtra("tid")));
        assertEquals("窗外的桃花开了", post.content);
        assertEquals(5, post.fid);
        assertEquals(7, post.authorId);
        assertEquals("小七", post.author);

        // on its board
        ForumPlateActivity board = TestUi.start(ForumPlateActivity.class,
                AdJumpUtil.openUrl(RuntimeEnvironment.getApplication(), "pelmevex://ForumPlate/?fid=5", null));
        // Reopening board 5 lists the new thread by its title once its list loads.
        await(() -> find(board.findViewById(R.id.fl_container), "春天的第一场雨") != null);
    }

    @Test
    public void emptyPostIsNotPreviewedAndARefusalShowsTheServersText() {
        NewForumPublishActivity editor = editor();
        TestUi.click(editor.findViewById(R.id.tv_forum_preview));
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        // An empty post starts no activity from the editor.
        assertNull(shadowOf(editor).getNextStartedActivity());

        // no title: the server refuses, the editor stays
        field(editor, 1).setText("只有正文");
        ForumPreviewActivity preview = preview(editor);
        TestUi.click(preview.findViewById(R.id.tv_publish));
        // The toast text comes from the server's refusal, so the test waits for it.
        await(() -> "请输入标题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preview.isFinishing());
        assertFalse(editor.isFinishing());
        // Nothing was stored, and both screens stay open for another try.
        assertTrue(server.server.area(ForumRoutes.class).threads.isEmpty());
    }

    @Test
    public void aPaidBoardAsksForPaymentAndShowsNothingYet() {
        server.server.area(com.pelmevex.server.DraftRoutes.class).paidForums.put(5, 2);
        NewForumPublishActivity editor = editor();
        field(editor, 0).setText("付费版块");
        field(editor, 1).setText("正文");
        ForumPreviewActivity preview = preview(editor);
        TestUi.click(preview.findViewById(R.id.tv_publish));
        // peekNextStartedActivity waits for the payment start without consuming it; next() takes
        // it after.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = next();
        assertEquals(com.pelmevex.app36512.activity.My.wallet.PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen is opened with pay_info 1.
        assertEquals(1, pay.getIntExtra("pay_info", 0));
        assertFalse(editor.isFinishing());
        // While payment is pending, the editor stays open and no thread is stored.
        assertTrue(server.server.area(ForumRoutes.class).threads.isEmpty());
    }
}
