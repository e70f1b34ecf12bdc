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

    private HomeRoutes home() {
        return server.server.area(HomeRoutes.class);
    }

    /** The board page as a board link opens it. */
    private ForumPlateActivity open(String fid) {
        Intent intent = AdJumpUtil.openUrl(RuntimeEnvironment.getApplication(), "pelmevex://ForumPlate/?fid=" + fid, null);
        assertEquals(ForumPlateActivity.class.getName(), intent.getComponent().getClassName());
        return TestUi.start(ForumPlateActivity.class, intent);
    }

    private static ForumPlateFragment page(Activity activity) {
        return (ForumPlateFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
        UserSession.getInstance().logout();
    }

    @Test
    public void boardShowsItsTabsAndAThreadOpens() {
        home().addBoard("3", "摄影", "最新", "精华");
        home().addThread("3", 1, 70, "晨雾里的老街");
        home().addThread("3", 2, 71, "年度精选");

        ForumPlateActivity activity = open("3");
        View root = activity.findViewById(R.id.fl_container);
        await(() -> find(root, "晨雾里的老街") != null);
        assertEquals("摄影", ((TextView) activity.findViewById(R.id.tv_forum_name)).getText().toString());
        assertNotNull(find(activity.findViewById(R.id.tabLayout), "精华"));

        TestUi.tap(activity.findViewById(R.id.tabLayout), "精华");
        await(() -> find(root, "年度精选") != null);
        TestUi.tap(root, "年度精选");
        Intent opened = next();
        assertEquals(SystemPostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("71", opened.getStringExtra("tid"));
    }

    @Test
    public void forumTabOfTheMainScreenShowsTheBoard() {
        home().addBoard("1", "本地论坛", "最新");
        home().addThread("1", 1, 5, "周末去哪儿");
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        TestUi.tap(main.findViewById(R.id.ll_tabs), "论坛");
        View page = main.findViewById(R.id.fl_container);
        await(() -> find(page, "周末去哪儿") != null);
        assertEquals("本地论坛", ((TextView) page.findViewById(R.id.tv_forum_name)).getText().toString());
    }

    @Test
    public void themeTypeFilterAndPullToRefresh() throws Exception {
        JSONObject board = home().addBoard("4", "二手", "最新");
        JSONObject type = new JSONObject();
        type.put("typeid", 8);
        type.put("typename", "求购");
        JSONObject types = new JSONObject();
        types.put("types", new JSONArray(java.util.List.of(type)));
        board.put("type", types);
        home().addThread("4", 1, 40, "出一台相机");

        ForumPlateActivity activity = open("4");
        View root = activity.findViewById(R.id.fl_container);
        await(() -> find(root, "出一台相机") != null);
        ForumPlateFragment page = page(activity);

        // the title opens the types ("全部" first); picking one shows it as the title
        TestUi.click(activity.findViewById(R.id.tv_forum_name));
        assertTrue(page.typePopup.isShowing());
        assertNotNull(find(page.typePopup.getContentView(), "全部"));
        TestUi.tap(page.typePopup.getContentView(), "求购");
        assertEquals("求购", ((TextView) activity.findViewById(R.id.tv_forum_name)).getText().toString());
        assertEquals(8, page.typeId);

        // a pull reloads the board and the tab shown, and the spinner stops
        home().addThread("4", 1, 41, "收一个镜头");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srf_refresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> find(root, "收一个镜头") != null && !refresh.isRefreshing());
        // the board's own request (tab 0) asks for the type picked
        StubServer.Request boardRequest = home().boardRequests.get(home().boardRequests.size() - 1);
        for (StubServer.Request request : home().boardRequests) {
            if ("0".equals(request.param("tab_id"))) boardRequest = request;
        }
        assertEquals("8", boardRequest.param("type_id"));
    }

    @Test
    public void publishAsksForLoginThenOpensTheEditor() {
        TestUi.startApp();
        home().addBoard("5", "问答", "最新");
        ForumPlateActivity activity = open("5");
        await(() -> "问答".equals(((TextView) activity.findViewById(R.id.tv_forum_name)).getText().toString()));

        TestUi.click(activity.findViewById(R.id.iv_publish));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        TestAccounts.signIn(server, 9, "小九");
        TestUi.click(activity.findViewById(R.id.iv_publish));
        Intent editor = next();
        assertEquals(NewForumPublishActivity.class.getName(), editor.getComponent().getClassName());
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
        assertEquals("https://example.org/forum/3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // collecting asks for a login first
        TestUi.click(activity.findViewById(R.id.icon_share));
        tapAction("收藏");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        TestAccounts.signIn(server, 9, "小九");
        tapAction("收藏");
        await(() -> home().boardFollows.contains("9>3") && "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        TestUi.click(activity.findViewById(R.id.icon_share));
        tapAction("取消收藏");
        await(() -> home().boardFollows.isEmpty());
    }

    /** A tap on an action of the share menu's action row (its icon takes the tap). */
    private static void tapAction(String title) {
        View row = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        assertNotNull(title, row);
        TestUi.click(((View) row.getParent()).findViewById(R.id.icon_share_cus));
    }

    @Test
    public void unknownBoardShowsTheErrorAndAnUnknownOpenTabFallsBackToTheFirst() {
        ForumPlateActivity missing = open("99");
        View root = missing.findViewById(R.id.fl_container);
        await(() -> find(root, "出错了(404)，点击重试") != null);

        home().addBoard("6", "美食", "最新", "热门").put("open_tab", 9);
        home().addThread("6", 1, 60, "街角的面馆");
        ForumPlateActivity board = open("6");
        await(() -> find(board.findViewById(R.id.fl_container), "街角的面馆") != null);
        assertEquals(0, ((ViewPager) board.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
