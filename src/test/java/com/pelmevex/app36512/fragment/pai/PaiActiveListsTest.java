/*
 * Robolectric tests for the Pai 24-hour-active list and the per-tab active post list, each hosted
 * in a bare FragmentActivity. The test server's PaiRoutes supplies active users, posts and the
 * post ids for each tab. The tests cover paging and loading more at the end, follow events posted
 * on the app's bus, retry after a failed first load, opening a post, applying an edit event, and
 * refreshing from the first page.
 */
package com.pelmevex.app36512.fragment.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.pelmevex.app36512.event.ActiveEvent;
import com.pelmevex.server.PaiRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import event.PaiUpdateEvent;

@RunWith(RobolectricTestRunner.class)
public class PaiActiveListsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private PaiRoutes pai() {
        return server.server.area(PaiRoutes.class);
    }

    /** The fragment in a plain FragmentActivity. */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = TestUi.start(FragmentActivity.class, new Intent());
        // commitNow makes the fragment's views findable as soon as host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static View root(FragmentActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static void scrollToEnd(FragmentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolls to the last index, count minus one. That index includes the footer row, which is
        // what triggers loading the next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void activeUsersLoadTenAPageAndMoreAtTheEnd() {
        // Adds twelve users, ids 101 to 112, which is two more than the first page holds.
        for (int i = 1; i <= 12; i++) {
            pai().addActiveUser(100 + i, "用户" + i, "发布了动态");
        }
        FragmentActivity activity = host(new Pai24hActiveFragment());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestUi.await(() -> TestUi.find(root(activity), "用户1") != null);
        // ten users and the footer
        assertEquals(11, list.getAdapter().getItemCount());

        scrollToEnd(activity);
        // Each poll idles the main looper for 100 ms so the smooth scroll can advance and the
        // second page can arrive. The target of 13 is 12 users plus the footer.
        TestUi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 13;
        });

        // Scrolling back to the top keeps 用户1's row bound, so its view can be found after the
        // event.
        list.scrollToPosition(0);
        // The event names user 101, 用户1, and the row must then show its followed mark.
        MyApplication.getBus().post(new ActiveEvent(101, 1, true));
        TestUi.idle();
        // The name TextView's grandparent is taken as the whole row, where tv_followed lives.
        View row = (View) TestUi.find(root(activity), "用户1").getParent().getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_followed).getVisibility());
    }

    @Test
    public void activeUsersFailingFirstOfferRetry() {
        pai().addActiveUser(101, "用户1", "发布了动态");
        String up = server.server.url();
        // Port 1 on localhost refuses connections. With no reply from the server, the failure code
        // shown is -1, not a server code.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        FragmentActivity activity = host(new Pai24hActiveFragment());
        TestUi.await(() -> TestUi.find(root(activity), "加载失败，点击重试(-1)") != null);

        // Restores the saved server address before the retry, so the retried request reaches the
        // server.
        System.setProperty("app.host", up);
        TestUi.tap(root(activity), "加载失败，点击重试(-1)");
        TestUi.await(() -> TestUi.find(root(activity), "用户1") != null);
    }

    @Test
    public void anActiveTabListsItsPostsWhichOpenTheirPage() {
        server.server.area(PersonHomeRoutes.class).addUser(3, "小林");
        pai().addPost(5, 3, "今天的晚霞");
        pai().addPost(6, 3, "周末去爬山");
        // Tab 2's list is posts 5 then 6, so post 5 is the first row.
        pai().activeTabs.put(2, Arrays.asList(5, 6));
        PaiActiveFragment fragment = PaiActiveFragment.newInstance(2);
        FragmentActivity activity = host(fragment);
        TestUi.await(() -> TestUi.find(root(activity), "周末去爬山") != null);

        TestUi.click((View) TestUi.find(root(activity), "今天的晚霞").getParent().getParent());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The post id is passed as the string "5".
        assertEquals("5", opened.getStringExtra("id"));

        PaiNewDetailEntity changed = new PaiNewDetailEntity();
        changed.setContent("今天的晚霞（已编辑）");
        // The update targets position 0, the row of post 5, and the row must show the edited
        // content.
        MyApplication.getBus().post(new PaiUpdateEvent(0, changed));
        TestUi.idle();
        assertNotNull(TestUi.find(root(activity), "今天的晚霞（已编辑）"));

        // back to the top and loaded again from the first page
        pai().activeTabs.put(2, Arrays.asList(6));
        fragment.scrollToTopAndRefresh();
        // Idling one second lets the scroll to the top finish before the reload is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUi.await(() -> TestUi.find(root(activity), "今天的晚霞（已编辑）") == null);
        assertNotNull(TestUi.find(root(activity), "周末去爬山"));
    }

    @Test
    public void anActiveTabTheServerRefusesShowsTheFailure() {
        // Tab 9 was never added. The server refuses it and the code it returns, 1, appears in the
        // retry text, unlike the -1 of a connection failure.
        FragmentActivity activity = host(PaiActiveFragment.newInstance(9));
        TestUi.await(() -> TestUi.find(root(activity), "加载失败，点击重试(1)") != null);
    }
}
