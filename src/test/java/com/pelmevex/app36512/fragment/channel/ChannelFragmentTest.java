/*
 * Tests the home screen's column pages end to end. Each test seeds HomeRoutes on the test server
 * with columns, items, follow modules or failure codes, launches the app through openHome, and
 * waits until the tab strip holds one tab per column. Rows are found by their text, paging is
 * driven by scrolling, and pull() starts a refresh by calling the SwipeRefreshLayout's listener
 * directly. A code put in home.failing applies to every later request for that column until it is
 * removed, which is how the error, footer and cache paths are reached.
 */
package com.pelmevex.app36512.fragment.channel;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.server.HomeRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private HomeRoutes home() {
        return server.server.area(HomeRoutes.class);
    }

    /** The home tab of the app as the launcher opens it, once its column tabs are there. */
    private View openHome(int columns) {
        MainTabActivity main = TestUi.startApp();
        View page = main.findViewById(R.id.fl_container);
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // The columns arrive from the server, so the pager has no pages to read until the tab
        // count matches.
        await(() -> tabs.getTabCount() == columns);
        return page;
    }

    private static void items(HomeRoutes home, int column, String prefix, int count) {
        for (int i = 1; i <= count; i++) {
            // Item titles are the prefix plus a 1-based index, so items(home, 21, "帖子", 3) adds
            // 帖子1, 帖子2 and 帖子3. Each item's link is built from the column id and the index.
            home.addItem(column, prefix + i, "https://example.org/" + column + "/" + i);
        }
    }

    /** A pull on the column's list (its refresh listener, as the gesture calls it). */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // The refresh listener is a private field, so it is read by reflection. Calling onRefresh
        // on it runs the same handler the pull gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** How many views under root show text. */
    private static int count(View root, String text) {
        // Counts exact text matches over the whole subtree instead of stopping at the first one,
        // so a row rendered twice gives a count of 2.
        int found = root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()) ? 1 : 0;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found += count(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
        return found;
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    @Test
    public void eachColumnTabShowsItsPageFromTheServer() {
        HomeRoutes home = home();
        home.addColumn(11, "推荐", ChannelFragment.TYPE_INFO_FLOW);
        home.addColumn(12, "社区", ChannelFragment.TYPE_FORUM);
        home.addColumn(13, "热门", ChannelFragment.TYPE_FORUM_HOT);
        home.addColumn(14, "活动", ChannelFragment.TYPE_EVENTS);
        items(home, 11, "推荐帖", 2);
        items(home, 12, "社区帖", 2);
        items(home, 13, "热门帖", 2);
        items(home, 14, "周末市集", 1);

        View page = openHome(4);
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals("社区", tabs.getTabAt(1).getText().toString());
        // Each tab's page loads when the pager reaches it, so every setCurrentItem is followed by
        // a wait for that column's own item.
        await(() -> find(page, "推荐帖1") != null);
        ViewPager pager = page.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        await(() -> find(page, "社区帖2") != null);
        pager.setCurrentItem(3);
        await(() -> find(page, "周末市集1") != null);
        pager.setCurrentItem(2);
        await(() -> find(page, "热门帖1") != null);

        // a row opens its link
        TestUi.click(find(page, "热门帖1"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), opened.getComponent().getClassName());
        // The row's link reaches SystemWebviewActivity unchanged in the url extra.
        assertEquals("https://example.org/13/1", opened.getStringExtra("url"));
    }

    @Test
    public void aColumnLoadsMoreAndRefreshesByPull() throws Exception {
        HomeRoutes home = home();
        home.addColumn(21, "社区", ChannelFragment.TYPE_FORUM);
        items(home, 21, "帖子", HomeRoutes.PAGE_SIZE + 3);

        View page = openHome(1);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> find(page, "帖子1") != null);
        // The first page holds PAGE_SIZE rows plus one extra row, the footer. Another test reads
        // the footer at position PAGE_SIZE.
        assertEquals(HomeRoutes.PAGE_SIZE + 1, list.getAdapter().getItemCount());

        // Scrolling far past the end reaches the footer and asks for page 2. That brings in the
        // remaining 3 rows, for PAGE_SIZE + 4 items in all.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == HomeRoutes.PAGE_SIZE + 3 + 1);

        // a pull loads page 1 again with what the server has now
        home.feeds.get(21).add(0, home.feeds.get(21).remove(HomeRoutes.PAGE_SIZE + 2));
        pull(page.findViewById(R.id.swiperefreshlayout));
        await(() -> list.getAdapter().getItemCount() == HomeRoutes.PAGE_SIZE + 1);
        list.scrollToPosition(0);
        await(() -> find(page, "帖子13") != null);
    }

    @Test
    public void aColumnShowsItsRowsOnAPullAfterTheErrorPage() throws Exception {
        HomeRoutes home = home();
        home.addColumn(61, "社区", ChannelFragment.TYPE_FORUM);
        home.failing.put(61, 500);
        View page = openHome(1);
        // A failing first page replaces the list with an error text that carries the status code
        // in brackets.
        await(() -> find(page, "加载失败，点击重试(500)") != null);

        home.failing.remove(61);
        items(home, 61, "社区帖", 2);
        pull(page.findViewById(R.id.swiperefreshlayout));
        await(() -> find(page, "社区帖2") != null);
        assertNotNull(find(page, "社区帖1"));
    }

    @Test
    public void aRefusedLaterPageKeepsTheRowsAndTellsInTheFooter() {
        HomeRoutes home = home();
        home.addColumn(62, "社区", ChannelFragment.TYPE_FORUM);
        items(home, 62, "帖子", HomeRoutes.PAGE_SIZE + 3);
        View page = openHome(1);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> find(page, "帖子1") != null);

        home.failing.put(62, 500);
        TestUi.scrollToEnd(list);
        // A failing later page changes only the footer, whose text has no status code, and the
        // rows already loaded stay.
        await(() -> find(TestUi.row(list, HomeRoutes.PAGE_SIZE), "加载失败，点击重试") != null);
        assertEquals(HomeRoutes.PAGE_SIZE + 1, list.getAdapter().getItemCount());
        assertNull(find(page, "加载失败，点击重试(500)"));
    }

    @Test
    public void aFollowModuleShowsTheUserAndIsClosed() {
        HomeRoutes home = home();
        home.addColumn(41, "推荐", ChannelFragment.TYPE_INFO_FLOW);
        items(home, 41, "推荐帖", 1);
        home.addFollow(41, 7, "小七", "小七的新帖", "3");

        View page = openHome(1);
        await(() -> find(page, "小七的新帖") != null);
        assertNotNull(find(page, "小七"));
        // The like count given to addFollow shows with the suffix 赞. Tapping 不感兴趣 removes only the
        // follow module, and the column's own item stays.
        assertNotNull(find(page, "3 赞"));
        TestUi.tap(page, "不感兴趣");
        assertNull(find(page, "小七的新帖"));
        assertNotNull(find(page, "推荐帖1"));
    }

    @Test
    public void aFailedColumnShowsItsCacheOrTheError() {
        HomeRoutes home = home();
        home.addColumn(31, "推荐", ChannelFragment.TYPE_INFO_FLOW);
        home.addColumn(32, "热门", ChannelFragment.TYPE_FORUM_HOT);
        items(home, 31, "推荐帖", 2);
        items(home, 32, "热门帖", 2);
        View first = openHome(2);
        await(() -> find(first, "推荐帖1") != null);
        // Closing the app while column 31's first page is loaded leaves that page for the next
        // launch to show.
        TestUi.destroyAll();

        // the server refuses: the cached first page shows, each row once
        home.failing.put(31, 500);
        View again = openHome(2);
        SwipeRefreshLayout refresh = again.findViewById(R.id.swipeRefreshLayout);
        // The wait also requires the refresh to have ended, so the cached rows and the refused
        // reload have both settled before each row is counted once.
        await(() -> find(again, "推荐帖2") != null && !refresh.isRefreshing());
        assertEquals(1, count(again, "推荐帖1"));
        assertEquals(1, count(again, "推荐帖2"));
        TestUi.destroyAll();

        // nothing cached: the failure shows; 1211 shows the server's message
        home.failing.put(32, 1211);
        View closed = openHome(2);
        ((ViewPager) closed.findViewById(R.id.viewpager)).setCurrentItem(1);
        await(() -> find(closed, "该内容暂时无法查看") != null);
        assertNull(find(closed, "热门帖1"));
    }
}
