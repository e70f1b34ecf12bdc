/*
 * Robolectric tests that give the fake server's home routes a single novel/video column (id 51),
 * start the main tab screen, and inspect the TopNovelOrVideoFragment nested inside the channel
 * fragment. openColumn seeds the column and waits until the tab strip shows it. column searches
 * the fragment tree for the nested fragment and returns null until that fragment is attached, so
 * the tests poll it inside await. Each test calls TestUi.destroyAll afterwards so that started
 * screens do not carry into the next test.
 */
package com.pelmevex.app36512.fragment.pangolin;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.fragment.channel.ChannelFragment;
import com.pelmevex.app36512.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.server.HomeRoutes;
import com.qianfanyun.base.entity.event.LoginEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopNovelOrVideoFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /**
     * The column and its content object must be in the routes before MainTabActivity starts,
     * because the screen reads them on launch; targetId and contentType decide which variant the
     * nested fragment renders.
     */
    private MainTabActivity openColumn(int targetId, int contentType) {
        HomeRoutes home = server.server.area(HomeRoutes.class);
        home.addColumn(51, "小说", ChannelFragment.TYPE_NOVEL_VIDEO);
        JSONObject content = new JSONObject();
        content.put("target_id", targetId);
        content.put("content_type", contentType);
        content.put("link", "https://example.org/novel");
        content.put("title", "小说");
        home.contents.put(51, content);
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        TabLayout tabs = main.findViewById(R.id.fl_container).findViewById(R.id.tabLayout);
        // The tabs fill in only after the server answers, so the title is checked once exactly one
        // tab exists.
        await(() -> tabs.getTabCount() == 1);
        assertEquals("小说", tabs.getTabAt(0).getText().toString());
        return main;
    }

    /**
     * Searches two levels, the activity's fragments and then the children of any ChannelFragment;
     * a null result only means the nested fragment is not attached yet.
     */
    private static TopNovelOrVideoFragment column(MainTabActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ChannelFragment) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    if (child instanceof TopNovelOrVideoFragment) {
                        return (TopNovelOrVideoFragment) child;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void theNovelColumnShowsFromTheChannel() {
        // Target 1 with content type 1 gives the novel variant: fl_novel visible, fl_video gone,
        // one child fragment, the 免责声明 dialog, and a cache key ending in the column id 51.
        MainTabActivity main = openColumn(1, 1);
        await(() -> column(main) != null && column(main).fl_novel.getVisibility() == View.VISIBLE);
        TopNovelOrVideoFragment column = column(main);
        // Runs pending main-looper work so the child fragment transaction has committed before the
        // children are counted.
        TestUi.idle();
        assertEquals(1, column.getChildFragmentManager().getFragments().size());
        assertEquals(View.GONE, column.fl_video.getVisibility());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "免责声明"));
        assertEquals("TopNovelOrVideoFragment1_51", column.cacheKey);
    }

    @Test
    public void aWebColumnAsksForLoginAndReloadsUnderOneKey() {
        // Target 9 gives a web column, which shows a login prompt while signed out; its cache key
        // has 6 before the underscore, not the target id.
        MainTabActivity main = openColumn(9, 1);
        await(() -> column(main) != null && find(column(main).getView(), "登录后才能查看，点击登录") != null);
        TopNovelOrVideoFragment column = column(main);
        assertEquals("TopNovelOrVideoFragment6_51", column.cacheKey);
        TestUi.tap(column.getView(), "登录后才能查看，点击登录");
        // Tapping the prompt only starts LoginActivity; the column does not change until a
        // LoginEvent arrives.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signing in on the fake server and then posting LoginEvent on the app bus makes the
        // column replace the prompt with a SystemWebViewFragment; the repeated key check shows the
        // reload keeps the same cache key, and webViewShowing is a static flag read from the
        // class.
        TestAccounts.signIn(server, 1, "我");
        MyApplication.getBus().post(new LoginEvent());
        await(() -> column.currentFragment instanceof SystemWebViewFragment);
        assertEquals("TopNovelOrVideoFragment6_51", column.cacheKey);
        assertTrue(TopNovelOrVideoFragment.webViewShowing);
    }
}
