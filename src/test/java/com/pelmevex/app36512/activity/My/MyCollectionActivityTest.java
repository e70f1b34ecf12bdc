/*
 * Tests the favourites screen against a stub forum server. Threads are seeded through ForumRoutes,
 * and their favoritedBy sets decide which user sees which thread. Tests sign in as user 7 and
 * usually start MyCollectionActivity directly; openFromMyTab instead reaches it the way a user
 * does, through the main tabs. The tests then check both the list on screen and the server's
 * favourite and folder state after taps, scrolling, dialogs and session loss.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.server.ForumRoutes;
import com.pelmevex.server.MyRoutes;
import com.pelmevex.server.ProfileRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The server's forum area; its threads map and their favoritedBy sets are both the seed data
     * and what the tests check.
     */
    private ForumRoutes forum;

    @Before
    public void setUp() {
        forum = server.server.area(ForumRoutes.class);
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /** My favourites, opened from the "my" tab. */
    private MyCollectionActivity openFromMyTab() {
        // Starts the main tabs, switches to 我的, taps the favourites entry, and replays the
        // resulting intent after checking it targets MyCollectionActivity.
        MainTabActivity main = start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        tap(main.findViewById(R.id.ll_tabs), "我的");
        click(main.findViewById(R.id.tv_collect));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), next.getComponent().getClassName());
        return start(MyCollectionActivity.class, next);
    }

    @Test
    public void aPostCollectedOnItsPageIsListedAndOpensFromThere() {
        TestAccounts.signIn(server, 7, "读者");
        forum.addThread(42, 3, 9, "楼主甲", "周末去哪儿", "城西公园开花了");
        // another reader's favourite is theirs alone
        forum.addThread(43, 3, 9, "楼主甲", "没收藏的帖子", "").favoritedBy.add(8);
        SystemPostActivity post = start(SystemPostActivity.class, new Intent(RuntimeEnvironment.getApplication(), SystemPostActivity.class).putExtra("tid", "42"));
        // The collect button is tapped only after the post's web content has rendered.
        await(() -> post.webContainer.getChildCount() > 0);
        click(post.findViewById(R.id.rl_collect));
        // The list is opened only after the server has recorded user 7's favourite.
        await(() -> forum.threads.get(42).favoritedBy.contains(7));

        MyCollectionActivity activity = openFromMyTab();
        View list = activity.findViewById(R.id.listView);
        await(() -> find(list, "周末去哪儿") != null);
        // Thread 43 is favourited only by user 8, so user 7's list leaves it out.
        assertEquals(null, find(list, "没收藏的帖子"));
        tap(list, "周末去哪儿");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), next.getComponent().getClassName());
        // The thread id travels as a string extra.
        assertEquals("42", next.getStringExtra("tid"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAfterTheCursor() {
        TestAccounts.signIn(server, 7, "读者");
        // Twelve favourited threads, tids 101 to 112, are more than the first page brings back.
        for (int tid = 101; tid <= 112; tid++) {
            forum.addThread(tid, 3, 9, "楼主甲", "帖子" + tid, "").favoritedBy.add(7);
        }
        MyCollectionActivity activity = start(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.listView);
        // The first page fills the adapter to 11 items.
        await(() -> list.getAdapter().getItemCount() == 11);
        list.smoothScrollToPosition(10);
        // Smooth scrolling advances with the main looper's clock, so two seconds are idled for it
        // to reach the end and trigger the next load.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After the next page the adapter holds 13 items, and thread 101 turns up only then.
        await(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        idle();
        assertNotNull(find(list, "帖子101"));
    }

    @Test
    public void theSwipeMenuTakesAFavouriteOutOnTheServer() {
        TestAccounts.signIn(server, 7, "读者");
        forum.addThread(42, 3, 9, "楼主甲", "周末去哪儿", "").favoritedBy.add(7);
        forum.addThread(43, 3, 9, "楼主甲", "新开的店", "").favoritedBy.add(7);
        MyCollectionActivity activity = start(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        View list = activity.findViewById(R.id.listView);
        await(() -> find(list, "新开的店") != null);
        // The first 删除 found belongs to the row of 新开的店, thread 43; its parent is the clickable
        // menu item.
        click((View) find(list, "删除").getParent());
        await(() -> !forum.threads.get(43).favoritedBy.contains(7) && find(list, "新开的店") == null);
        // Only that thread loses user 7's favourite; thread 42 stays both on the server and in the
        // list.
        assertTrue(forum.threads.get(42).favoritedBy.contains(7));
        assertNotNull(find(list, "周末去哪儿"));
    }

    @Test
    public void signedOutGoesToLogin() {
        MyCollectionActivity activity = start(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        // Signed out, the screen starts LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEndedSessionShowsTheFailure() {
        TestAccounts.signIn(server, 7, "读者");
        // Clearing the server's sessions leaves the app signed in locally but refused by the
        // server, and the screen shows code 1001 in its retry text.
        server.server.area(ProfileRoutes.class).sessions.clear();
        MyCollectionActivity activity = start(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        ViewGroup page = (ViewGroup) activity.findViewById(R.id.fragment_container);
        await(() -> find(page, "加载失败，点击重试(1001)") != null);
    }

    @Test
    public void aNewFolderIsMadeOnTheServerAndListedInTheFoldersTab() {
        TestAccounts.signIn(server, 7, "读者");
        MyCollectionActivity activity = start(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        click(activity.tvFolder);
        await(() -> find(activity.findViewById(R.id.fragment_container), "还没有收藏夹") != null);

        click(activity.tvNewCollect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) dialog.findViewById(android.R.id.content);
        // Confirming with an empty name is refused with a toast and the dialog stays open.
        tap(box, "确定");
        assertEquals("请输入收藏夹名称", ShadowToast.getTextOfLatestToast());
        EditText name = findEdit(box);
        assertNotNull(name);
        name.setText("旅行");
        tap(box, "确定");
        await(() -> !dialog.isShowing());
        // The server's folder list for user 7 then holds exactly 旅行, and the folders tab shows it.
        assertEquals("[旅行]", server.server.area(MyRoutes.class).folders(7).toString());
        await(() -> find(activity.findViewById(R.id.fragment_container), "旅行") != null);
    }

    @Test
    public void aTakenFolderNameShowsTheServersRefusalOnce() {
        TestAccounts.signIn(server, 7, "读者");
        MyCollectionActivity activity = start(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        // The same name is submitted twice; the server accepts the first and refuses the second
        // with 收藏夹已存在.
        for (String answer : new String[]{"收藏夹已创建", "收藏夹已存在"}) {
            click(activity.tvNewCollect);
            ViewGroup box = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            findEdit(box).setText("旅行");
            tap(box, "确定");
            await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        // After idling, exactly two toasts in all means the refusal was shown once and not
        // repeated.
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none.
     */
    private static EditText findEdit(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
