/*
 * Opens DangZhiBuActivity two ways: from a link resolved by AdJumpUtil.openUrl, and from a plain
 * intent. The tabs and their feeds are seeded in HomeRoutes. The tests check which pager tab is
 * current and that each tab loads its own feed when selected. Feeds come from the test server, so
 * every check waits with await.
 */
package com.pelmevex.app36512.fragment.circle;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.server.HomeRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DangZhiBuActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    @Test
    public void theBranchLinkOpensItsTabAndEachTabLoadsItsFeed() {
        HomeRoutes home = server.server.area(HomeRoutes.class);
        home.addTribeTab(11, "要闻", "学习会议纪要");
        home.addTribeTab(12, "活动", "植树活动");

        // openUrl only builds the intent here; the activity is started from it on the next step,
        // so the link's tid reaches the screen.
        Intent intent = AdJumpUtil.openUrl(RuntimeEnvironment.getApplication(), "pelmevex://DangZhiBu/?tid=1", null);
        assertEquals(DangZhiBuActivity.class.getName(), intent.getComponent().getClassName());
        DangZhiBuActivity activity = TestUi.start(DangZhiBuActivity.class, intent);
        View page = activity.findViewById(R.id.fl_container);
        await(() -> find(page, "植树活动") != null);
        // With tid=1 the pager starts on index 1, the second tab, whose feed is the one shown
        // first.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());

        TestUi.tap(page.findViewById(R.id.tabLayout), "要闻");
        await(() -> find(page, "学习会议纪要") != null);
    }

    @Test
    public void withoutALinkThePageOpensOnItsFirstTabAndAnEmptyTabSaysSo() {
        HomeRoutes home = server.server.area(HomeRoutes.class);
        home.addTribeTab(21, "要闻", "支部通知");
        // A tab added with no items loads an empty feed, which shows the 暂无内容 text.
        home.addTribeTab(22, "活动");
        DangZhiBuActivity activity = TestUi.start(DangZhiBuActivity.class, new Intent(RuntimeEnvironment.getApplication(), DangZhiBuActivity.class));
        View page = activity.findViewById(R.id.fl_container);
        await(() -> find(page, "支部通知") != null);
        // Without a link the pager starts at index 0.
        assertEquals(0, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());

        TestUi.tap(page.findViewById(R.id.tabLayout), "活动");
        await(() -> find(page, "暂无内容") != null);
    }
}
