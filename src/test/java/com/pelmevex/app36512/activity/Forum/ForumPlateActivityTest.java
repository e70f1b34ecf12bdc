/*
 * Robolectric tests of the forum board page against a stub server that ServerRule creates for each
 * test. Each test seeds boards and threads through HomeRoutes. It then opens the board through a
 * link resolved by AdJumpUtil, through SchemeCenterActivity, or through the forum tab of
 * MainTabActivity. It waits with TestUi.await until the seeded data shows in the view tree.
 * page(), threads() and next() read back the board fragment, the visible thread titles and the
 * next started activity. tearDown destroys every started activity and logs out, so a login made in
 * one test does not reach the next one.
 */
package com.pelmevex.app36512.activity.Forum;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app36512.fragment.forum.ForumPlateFragment;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.server.HomeRoutes;
import com.pelmevex.server.StubServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ForumPlateActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The stub's home area holds the boards, threads, board requests and board follows that the
     * tests seed and inspect.
     */
    private HomeRoutes home() {
        return server.server.area(HomeRoutes.class);
    }

    /** The board page as a board link opens it. */
    private ForumPlateActivity open(String fid) {
        // The link is resolved the way the app resolves it. The test checks that it targets
        // ForumPlateActivity and then starts the activity with that same intent.
        Intent intent = AdJumpUtil.openUrl(RuntimeEnvironment.getApplication(), "pelmevex://ForumPlate/?fid=" + fid, null);
        assertEquals(ForumPlateActivity.class.getName(), intent.getComponent().getClassName());
        return TestUi.start(ForumPlateActivity.class, intent);
    }

    private static ForumPlateFragment page(Activity activity) {
        // Both ForumPlateActivity and the main screen's forum tab host the board fragment in
        // fl_container. This lets tests reach its typePopup, filterPopup, sortId and loading
        // fields directly.
        return (ForumPlateFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static Intent next() {
        // Reads from the application shadow rather than from one activity, so it also catches
        // starts made from fragments or adapters. Each call consumes one recorded intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
        // The session is a shared singleton, so a sign-in from one test would otherwise stay for
        // the next test.
        UserSession.getInstance().logout();
    }

    @Test
    public void boardShowsItsTabsAndAThreadOpens() {
        // The trailing strings are tab titles. The second argument of addThread picks the tab a
        // thread belongs to, so thread 71 shows only after the second tab is chosen.
        home().addBoard("3", "摄影", "最新", "精华");
        home().addThread("3", 1, 70, "晨雾里的老街");
        home().addThread("3", 2, 71, "年度精选");

        ForumPlateActivity activity = open("3");
        View root = activity.findViewById(R.id.fl_container);
        // The board loads asynchronously, so the test waits until the first tab's thread text
        // exists before checking the header.
        await(() -> find(root, "晨雾里的老街") != null);
        assertEquals("摄影", ((TextView) activity.findViewById(R.id.tv_forum_name)).getText().toString());
        assertNotNull(find(activity.findViewById(R.id.tabLayout), "精华"));

        TestUi.tap(activity.findViewById(R.id.tabLayout), "精华");
        await(() -> find(root, "年度精选") != null);
        TestUi.tap(root, "年度精选");
        Intent opened = next();
        assertEquals(SystemPostActivity.class.getName(), opened.getComponent().getClassName());
        // A thread row starts SystemPostActivity with the thread id as the string extra "tid",
        // here "71".
        assertEquals("71", opened.getStringExtra("tid"));
    }

    @Test
    public void forumTabOfTheMainScreenShowsTheBoard() {
        home().addBoard("1", "本地论坛", "最新");
        home().addThread("1", 1, 5, "周末去哪儿");
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The main screen's tab bar is tapped by its label text, as a user would.
        TestUi.tap(main.findViewById(R.id.ll_tabs), "论坛");
        View page = main.findViewById(R.id.fl_container);
        await(() -> find(page, "周末去哪儿") != null);
        assertEquals("本地论坛", ((TextView) page.findViewById(R.id.tv_forum_name)).getText().toString());
    }

    /** The forum tab of the app as the launcher opens it, once its board shows a thread. */
    private static MainTabActivity forumTab(String thread) {
        // startApp opens the app as the launcher does. The helper returns only once the board
        // shows the given thread, so callers can read threads() right away.
        MainTabActivity main = TestUi.startApp();
        TestUi.tap(main.findViewById(R.id.ll_tabs), "论坛");
        await(() -> find(main.findViewById(R.id.fl_container), thread) != null);
        return main;
    }

    /** The titles the board's thread list (its one tab) shows, in order; none while the board has no list yet. */
    private static java.util.List<String> threads(Activity activity) {
        View view = activity.findViewById(R.id.viewpager);
        // Follows first children down from the view pager until it reaches a RecyclerView. This
        // works only while the shown tab's list is the first child at each level, which holds for
        // a board with one tab.
        while (!(view instanceof androidx.recyclerview.widget.RecyclerView)) {
            // A view that is not a group before any RecyclerView was found means the list is not
            // built yet, so an empty list is returned.
            if (!(view instanceof android.view.ViewGroup)) return java.util.List.of();
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        InfoFlowDelegateAdapter adapter = (InfoFlowDelegateAdapter) ((androidx.recyclerview.widget.RecyclerView) view).getAdapter();
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Reads items from index 0 until getItemData returns null. A null adapter also gives an
        // empty list.
        for (int i = 0; adapter != null && adapter.getItemData(i) != null; i++) {
            titles.add(adapter.getItemData(i).getString("title"));
        }
        return titles;
    }

    /** A board whose threads are of the theme types 求购 (8) and 出售 (9). */
    private JSONObject typedBoard(String fid) {
        // addBoard returns the JSON object the stub serves for the board, so fields put on it
        // change later responses.
        JSONObject board = home().addBoard(fid, "二手", "最新");
        JSONArray types = new JSONArray();
        for (Object[] each : new Object[][]{{8, "求购"}, {9, "出售"}}) {
            JSONObject type = new JSONObject();
            type.put("typeid", each[0]);
            type.put("typename", each[1]);
            types.add(type);
        }
        // The stub nests the theme types under "type" and then "types", each with a typeid and a
        // typename.
        board.put("type", new JSONObject(java.util.Map.of("types", types)));
        // The fifth argument sets the thread's theme type id. The sixth is the value that the sort
        // with id 1 orders by, as the sort test below shows.
        home().addThread(fid, 1, 40, "出一台相机", 9, 0);
        home().addThread(fid, 1, 41, "收一个镜头", 8, 0);
        return board;
    }

    @Test
    public void themeTypeFilterAndPullToRefresh() throws Exception {
        typedBoard("1");
        home().addBoardHead("1", "交易须知", "https://example.org/rules");
        MainTabActivity main = forumTab("出一台相机");
        View root = main.findViewById(R.id.fl_container);
        assertNotNull(find(root, "交易须知"));
        ForumPlateFragment page = page(main);

        // the title opens the types ("全部" first); picking one shows it as the title and lists its threads
        TestUi.click(root.findViewById(R.id.tv_forum_name));
        // A click on the board name opens the type popup, whose first choice is the entry for all
        // types.
        assertTrue(page.typePopup.isShowing());
        assertNotNull(find(page.typePopup.getContentView(), "全部"));
        TestUi.tap(page.typePopup.getContentView(), "求购");
        assertEquals("求购", ((TextView) root.findViewById(R.id.tv_forum_name)).getText().toString());
        // After picking type 8, only the thread of that type is left in the list.
        await(() -> threads(main).equals(java.util.List.of("收一个镜头")));

        // a pull reloads the board and the tab shown with the type, and the spinner stops
        home().addThread("1", 1, 42, "收一台旧电脑", 8, 0);
        // These threads are added after the filter was applied. Only a new request can show thread
        // 42, and thread 43 has type 9, so it must stay out.
        home().addThread("1", 1, 43, "出闲置自行车", 9, 0);
        SwipeRefreshLayout refresh = root.findViewById(R.id.srf_refresh);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener and offers
        // no getter for it. Reflection reads the field so the test can call onRefresh itself,
        // after setRefreshing(true) puts the spinner in the state a real pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The wait also requires the spinner to stop and the fragment's loading flag to clear, so
        // the request check below runs after the reload has finished. Newer threads come first, so
        // 42 comes before 41.
        await(() -> threads(main).equals(java.util.List.of("收一台旧电脑", "收一个镜头")) && !refresh.isRefreshing() && !page.loading);
        StubServer.Request boardRequest = null;
        // The last board request for tab_id "0" is the reload, and it must still carry the chosen
        // type_id 8.
        for (StubServer.Request request : home().boardRequests) {
            if ("0".equals(request.param("tab_id"))) boardRequest = request;
        }
        assertEquals("8", boardRequest.param("type_id"));
    }

    @Test
    public void aSortPickListsTheThreadsInItsOrder() {
        JSONArray sorts = new JSONArray();
        for (Object[] each : new Object[][]{{0, "最新发表"}, {1, "回复最多"}}) {
            JSONObject sort = new JSONObject();
            sort.put("sortid", each[0]);
            sort.put("name", each[1]);
            sorts.add(sort);
        }
        home().addBoard("1", "本地论坛", "最新").put("sort", sorts);
        home().addThread("1", 1, 50, "早上的帖", 0, 7);
        home().addThread("1", 1, 51, "中午的帖", 0, 2);
        home().addThread("1", 1, 52, "晚上的帖", 0, 4);
        MainTabActivity main = forumTab("晚上的帖");
        // Without a sort pick, threads show newest first: ids 52, 51, 50.
        assertEquals(java.util.List.of("晚上的帖", "中午的帖", "早上的帖"), threads(main));

        ForumPlateFragment page = page(main);
        TestUi.click(main.findViewById(R.id.imv_filter));
        assertTrue(page.filterPopup.isShowing());
        TestUi.tap(page.filterPopup.getContentView(), "回复最多");
        // The fragment takes the sortid of the picked entry, which is 1 for this label.
        assertEquals(1, page.sortId);
        // Sort 1 orders by the sixth addThread value in descending order: 7, 4, 2 gives threads
        // 50, 52, 51.
        await(() -> threads(main).equals(java.util.List.of("早上的帖", "晚上的帖", "中午的帖")));
    }

    @Test
    public void aBoardLinkListsItsTypeInItsSortsOrder() {
        home().addBoard("45", "二手", "最新");
        home().addThread("45", 1, 80, "收一个镜头", 3, 2);
        home().addThread("45", 1, 81, "出一台相机", 4, 9);
        home().addThread("45", 1, 82, "收一台旧电脑", 3, 6);
        TestUi.startApp();
        // The app is started first. The scheme link is then handed to SchemeCenterActivity as an
        // ACTION_VIEW intent, and the test expects that activity to start the board page.
        Activity scheme = TestUi.start(com.pelmevex.app36512.activity.SchemeCenterActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("pelmevex://ForumPlate/?fid=45&typeid=3&sortid=1")));
        Intent opened = shadowOf(scheme).getNextStartedActivity();
        assertEquals(ForumPlateActivity.class.getName(), opened.getComponent().getClassName());
        ForumPlateActivity board = TestUi.start(ForumPlateActivity.class, opened);
        // typeid=3 keeps threads 80 and 82. sortid=1 orders them by their values 6 and 2, so 82
        // comes before 80.
        await(() -> threads(board).equals(java.util.List.of("收一台旧电脑", "收一个镜头")));
    }

    @Test
    public void aPickTheServerRefusesShowsTheErrorAndATapLoadsIt() {
        JSONObject board = typedBoard("4");
        ForumPlateActivity activity = open("4");
        View root = activity.findViewById(R.id.fl_container);
        await(() -> find(root, "出一台相机") != null);

        // With the board removed from the stub, the request made by the type pick fails, and the
        // list shows the failure text with status 404.
        home().boards.remove("4");
        TestUi.click(activity.findViewById(R.id.tv_forum_name));
        TestUi.tap(page(activity).typePopup.getContentView(), "求购");
        View list = activity.findViewById(R.id.viewpager);
        await(() -> find(list, "加载失败，点击重试(404)") != null);

        // The board is put back before the failure text is tapped. The retry then loads the type-8
        // list, and the wait also requires the failure text to be hidden.
        home().boards.put("4", board);
        TestUi.tap(list, "加载失败，点击重试(404)");
        await(() -> threads(activity).equals(java.util.List.of("收一个镜头")) && !find(list, "加载失败，点击重试(404)").isShown());
    }

    @Test
    public void publishAsksForLoginThenOpensTheEditor() {
        TestUi.startApp();
        home().addBoard("5", "问答", "最新");
        ForumPlateActivity activity = open("5");
        await(() -> "问答".equals(((TextView) activity.findViewById(R.id.tv_forum_name)).getText().toString()));

        TestUi.click(activity.findViewById(R.id.iv_publish));
        // A guest tap on publish starts LoginActivity instead of the editor.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        TestAccounts.signIn(server, 9, "小九");
        TestUi.click(activity.findViewById(R.id.iv_publish));
        Intent editor = next();
        assertEquals(NewForumPublishActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the board id as an int field of the serializable "pageParmer" extra.
        assertEquals(5, ((com.pelmevex.app36512.newforum.entity.ForumPublishPageParmer) editor.getSerializableExtra("pageParmer")).fid);
    }

    @Test
    public void shareCopiesTheLinkAndCollectsTheBoard() {
        home().addBoard("3", "摄影", "最新");
        ForumPlateActivity activity = open("3");
        await(() -> "摄影".equals(((TextView) activity.findViewById(R.id.tv_forum_name)).getText().toString()));

        TestUi.click(activity.findViewById(R.id.icon_share));
        tapAction("复制链接");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is the board URL the stub serves, for board 3.
        assertEquals("https://example.org/forum/3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // collecting asks for a login first
        TestUi.click(activity.findViewById(R.id.icon_share));
        // The share menu is opened again before this tap. The guest is sent to login, and the
        // dialog stays as the latest dialog for the next tap.
        tapAction("收藏");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        TestAccounts.signIn(server, 9, "小九");
        tapAction("收藏");
        // The stub records a board follow as "uid>fid", so user 9 collecting board 3 gives "9>3".
        await(() -> home().boardFollows.contains("9>3") && "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        TestUi.click(activity.findViewById(R.id.icon_share));
        tapAction("取消收藏");
        await(() -> home().boardFollows.isEmpty());
    }

    /** A tap on an action of the share menu's action row (its icon takes the tap). */
    private static void tapAction(String title) {
        // Looks the action up by its title in the latest dialog, then clicks the icon that shares
        // the title's parent, because the icon is the view that takes the tap.
        View row = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        assertNotNull(title, row);
        TestUi.click(((View) row.getParent()).findViewById(R.id.icon_share_cus));
    }

    @Test
    public void unknownBoardShowsTheErrorAndAnUnknownOpenTabFallsBackToTheFirst() {
        // Board 99 was never seeded, so the stub answers 404 and the page shows its error text
        // with that code.
        ForumPlateActivity missing = open("99");
        View root = missing.findViewById(R.id.fl_container);
        await(() -> find(root, "出错了(404)，点击重试") != null);

        // The board has two tabs, so open_tab 9 is out of range and the pager must stay on index
        // 0.
        home().addBoard("6", "美食", "最新", "热门").put("open_tab", 9);
        home().addThread("6", 1, 60, "街角的面馆");
        ForumPlateActivity board = open("6");
        await(() -> find(board.findViewById(R.id.fl_container), "街角的面馆") != null);
        assertEquals(0, ((ViewPager) board.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
