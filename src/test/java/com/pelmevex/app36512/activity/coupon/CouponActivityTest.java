/*
 * Exercises the coupon screens against the coupon area of the test server. Its coupons map, keyed
 * by user_coupon_id, both seeds the lists and records the effect of deletes. seed builds coupons
 * whose expiry falls as the id rises. open starts CouponActivity and returns the AllCouponFragment
 * hosted in fl_container, and list and name read rows from that fragment's rv_coupon. The tests
 * cover sorting and paging, manage-and-delete mode, the empty case, the history screen with its
 * tabs (including after the system rebuilds it) and the retry offered after a failed connection.
 * The app.host system property picks the server, so a test that points it elsewhere must restore
 * it before the next request.
 */
package com.pelmevex.app36512.activity.coupon;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.fragment.coupon.AllCouponFragment;
import com.pelmevex.app36512.fragment.coupon.CouponHistoryFragment;
import com.pelmevex.server.CouponRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private void seed(int count) {
        for (int id = 1; id <= count; id++) {
            JSONObject coupon = new JSONObject();
            coupon.put("user_coupon_id", id);
            coupon.put("type", 2);
            coupon.put("name", "卡券" + id);
            coupon.put("remark", "满100减10");
            // the first coupons expire last
            coupon.put("expire_at", String.valueOf(2000000000L - id));
            coupon.put("expire_text", "有效期" + id);
            // Status 1 keeps a coupon in the main list. The delete test expects a deleted coupon
            // to end at 3, and the history tests set 3 directly.
            coupon.put("user_get_status", 1);
            server.server.area(CouponRoutes.class).coupons.put(id, coupon);
        }
    }

    private AllCouponFragment open() {
        CouponActivity activity = TestUi.start(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        assertEquals("我的卡券", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // This returns null, and later calls fail, if the activity has not attached a fragment to
        // fl_container by the time start returns.
        return (AllCouponFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static RecyclerView list(AllCouponFragment fragment) {
        return fragment.getView().findViewById(R.id.rv_coupon);
    }

    private static String name(AllCouponFragment fragment, int position) {
        return ((TextView) TestUi.row(list(fragment), position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** A tap past the double-tap guard. */
    private static void tap(View view) {
        // Letting 600 ms pass on the main looper first keeps a click that follows closely on
        // another from being swallowed by the guard. Plain TestUi.click is used where quick
        // successive taps must all register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestUi.click(view);
    }

    @Test
    public void listsTheCouponsInTheOrderPickedPageByPage() {
        seed(12);
        AllCouponFragment fragment = open();
        // With 12 coupons the first page gives 11 adapter items. After the scroll there are 13:
        // the 12 coupons plus a footer at position 12 showing the no-more label.
        await(() -> fragment.bodyAdapter.getItemCount() == 11);
        assertEquals("卡券1", name(fragment, 0));
        RecyclerView menu = fragment.getView().findViewById(R.id.rv_menu);
        assertEquals("即将过期", ((TextView) TestUi.row(menu, 1)).getText().toString());
        // Row 1 of the sort menu is the expiring-soon order, so coupon 12, which has the earliest
        // expiry, moves to the top.
        tap(TestUi.row(menu, 1));
        await(() -> name(fragment, 0).equals("卡券12"));
        assertTrue(TestUi.row(menu, 1).isSelected());

        TestUi.scrollToEnd(list(fragment));
        await(() -> fragment.bodyAdapter.getItemCount() == 13);
        // In this order positions 0 to 11 run from id 12 down to id 1, so the second page ends
        // with coupon 1 at position 11.
        assertEquals("卡券1", name(fragment, 11));
        assertEquals(View.VISIBLE, TestUi.row(list(fragment), 12).findViewById(R.id.tv_footer_nomore).getVisibility());
    }

    @Test
    public void deletesTheCheckedCouponsOnTheServer() {
        seed(3);
        AllCouponFragment fragment = open();
        await(() -> fragment.bodyAdapter.getItemCount() == 4);
        View root = fragment.getView();
        tap(root.findViewById(R.id.tv_manage));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_delete).getVisibility());
        // In manage mode a row click toggles that row's check, and checking rows 0 and 2 puts a
        // count of 2 on the delete label.
        TestUi.click(TestUi.row(list(fragment), 0));
        TestUi.click(TestUi.row(list(fragment), 2));
        TextView delete = root.findViewById(R.id.tv_delete);
        assertEquals("删除(2)", delete.getText().toString());
        // The first select-all press checks all three coupons, the second clears every check, and
        // the label drops its count.
        TestUi.click(root.findViewById(R.id.layout_select_all));
        assertEquals("删除(3)", delete.getText().toString());
        TestUi.click(root.findViewById(R.id.layout_select_all));
        assertEquals("删除", delete.getText().toString());
        // Only row 1, which is coupon 2 in the default order, is checked when delete is pressed.
        TestUi.click(TestUi.row(list(fragment), 1));
        tap(delete);
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server marks the deleted coupon with status 3 and leaves coupon 1 at status 1. The
        // list shrinks from 4 items to 3 and manage mode closes.
        assertEquals(3, server.server.area(CouponRoutes.class).coupons.get(2).getIntValue("user_get_status"));
        assertEquals(1, server.server.area(CouponRoutes.class).coupons.get(1).getIntValue("user_get_status"));
        assertEquals(3, fragment.bodyAdapter.getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.layout_delete).getVisibility());
    }

    @Test
    public void anEmptyListHasNothingToManageOrSort() {
        AllCouponFragment fragment = open();
        // Nothing is seeded, so the loading view hiding marks the end of the empty first load.
        await(() -> !fragment.mLoadingView.isShowing());
        tap(fragment.getView().findViewById(R.id.tv_manage));
        // With no rows, both manage and the sort menu answer with a toast instead of changing mode
        // or order.
        assertEquals("暂无数据可操作", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.layout_delete).getVisibility());
        tap(TestUi.row(fragment.getView().findViewById(R.id.rv_menu), 2));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsTheUsedExpiredAndDeletedCoupons() {
        seed(3);
        // Coupon 2 moves out of the main list, which therefore holds two coupons plus the footer,
        // and into the history's deleted tab.
        server.server.area(CouponRoutes.class).coupons.get(2).put("user_get_status", 3);
        AllCouponFragment fragment = open();
        await(() -> fragment.bodyAdapter.getItemCount() == 3);
        tap(fragment.getView().findViewById(R.id.tv_history));
        // The history button only starts an intent, so the test launches that intent itself.
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(CouponHistoryActivity.class.getName(), intent.getComponent().getClassName());
        CouponHistoryActivity history = TestUi.start(CouponHistoryActivity.class, intent);
        assertTrue(TestUi.find(history.findViewById(R.id.tabLayout), "已删除") != null);
        ViewPager pager = history.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        TestUi.idle();
        // The test waits on this object's adapter, so it relies on getItem(2) returning the
        // fragment the pager is actually showing.
        CouponHistoryFragment deleted = (CouponHistoryFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The deleted tab ends with two items for its single coupon, with coupon 2 in row 0.
        await(() -> deleted.adapter != null && deleted.adapter.getItemCount() == 2);
        RecyclerView rows = deleted.getView().findViewById(R.id.rv_coupon);
        assertEquals("卡券2", ((TextView) TestUi.row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void historyRebuiltByTheSystemKeepsEachTabsState() {
        seed(2);
        server.server.area(CouponRoutes.class).coupons.get(2).put("user_get_status", 3);
        CouponHistoryActivity history = TestUi.start(CouponHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponHistoryActivity.class));
        ((ViewPager) history.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestUi.idle();

        // recreate destroys the activity and builds a new one from its saved state, as the system
        // does.
        CouponHistoryActivity rebuilt = TestUi.controller(history).recreate().get();
        ViewPager pager = rebuilt.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // this finds the restored fragment for tab 2.
        CouponHistoryFragment deleted = (CouponHistoryFragment) rebuilt.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        await(() -> deleted.adapter != null && deleted.adapter.getItemCount() == 2);
        RecyclerView rows = deleted.getView().findViewById(R.id.rv_coupon);
        assertEquals("卡券2", ((TextView) TestUi.row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        seed(1);
        int closedPort;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("app.host", "http://127.0.0.1:" + closedPort + "/");
        AllCouponFragment fragment = open();
        // The app stays on the closed port until the failure label with its retry prompt appears
        // in the loading view.
        await(() -> TestUi.find(fragment.mLoadingView, "加载失败，点击重试(-1)") != null);
        System.setProperty("app.host", server.server.url());
        // Clicking the loading view retries against the restored host, and the single seeded
        // coupon plus the footer give 2 items.
        fragment.mLoadingView.performClick();
        await(() -> fragment.bodyAdapter.getItemCount() == 2 && !fragment.mLoadingView.isShowing());
    }
}
