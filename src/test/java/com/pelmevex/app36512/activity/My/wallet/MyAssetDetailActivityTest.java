/*
 * Checks the asset detail list for each asset type. Entries are seeded into the server's per-type
 * lists before the screen opens with the same extras the wallet passes. Tests cover each row's
 * text, price colour, tips and arrow, and paging by scrolling up to the footer's no-more text.
 * They also cover which rows open the balance detail, the per-type titles, and how a refused first
 * page or a refused later page offers a retry. Every test seeds first, opens second and then waits
 * on adapter counts, because loading runs in the background.
 */
package com.pelmevex.app36512.activity.My.wallet;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.server.WalletRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAssetDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private List<WalletRoutes.Entry> entries(int type) {
        // Each asset type has its own list on the server, keyed by the same number passed as the
        // "type" extra.
        return server.server.area(WalletRoutes.class).assetEntries.get(type);
    }

    private void seed(int type, int count) {
        for (int i = 1; i <= count; i++) {
            WalletRoutes.Entry entry = new WalletRoutes.Entry();
            // Even entries get id 0; the clicks at the end show that such a row opens nothing,
            // while an odd row opens the balance detail with its id.
            entry.id = i % 2 == 0 ? 0 : i;
            entry.title = "记录" + i;
            // Odd amounts are "+5" and even ones "-2", so rows alternate between the two price
            // colours checked below.
            entry.amount = i % 2 == 0 ? "-2" : "+5";
            entry.date = "2026-12-0" + (i % 9 + 1);
            entry.balance = "余额" + (100 + i);
            // Only the first entry has tips, so row 0 shows them and the second row hides the tips
            // view.
            entry.tips = i == 1 ? "审核中" : "";
            entries(type).add(entry);
        }
    }

    /** Opened as the wallet opens it (navToActivity's extras). */
    private MyAssetDetailActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAssetDetailActivity.class)
                .putExtra("type", type).putExtra("gold_name", "金豆");
        return TestUi.start(MyAssetDetailActivity.class, intent);
    }

    private static View row(MyAssetDetailActivity activity, int position) {
        return TestUi.row(activity.recyclerView, position);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void listsTheAssetsEntriesPageByPageAndOpensAnEntry() {
        seed(2, 12);
        MyAssetDetailActivity activity = open(2);
        // Twelve seeded entries give 11 items: a page of ten plus the footer row that footer()
        // reads.
        await(() -> activity.adapter.getItemCount() == 11);
        assertEquals("金豆明细", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View first = row(activity, 0);
        assertEquals("记录1", text(first, R.id.tv_title).getText().toString());
        assertEquals("+5", text(first, R.id.tv_price).getText().toString());
        assertEquals(Color.parseColor("#FFB648"), text(first, R.id.tv_price).getCurrentTextColor());
        assertEquals("余额101", text(first, R.id.tv_balance).getText().toString());
        assertEquals("审核中", text(first, R.id.tv_tips).getText().toString());
        View second = row(activity, 1);
        assertEquals(Color.parseColor("#222222"), text(second, R.id.tv_price).getCurrentTextColor());
        assertEquals(View.GONE, second.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.GONE, text(second, R.id.tv_tips).getVisibility());

        // The first scroll loads entries 11 and 12 (13 items). The second scroll reaches the end
        // with nothing left, which shows the no-more text in the footer.
        TestUi.scrollToEnd(activity.recyclerView);
        await(() -> activity.adapter.getItemCount() == 13);
        TestUi.scrollToEnd(activity.recyclerView);
        assertEquals(View.VISIBLE, footer(activity).findViewById(R.id.tv_footer_nomore).getVisibility());

        row(activity, 1).performClick();
        // getNextStartedActivity consumes the intent, so null here means the id-0 row started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(activity, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAssetBalanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("asset_detail_id", 0));
    }

    @Test
    public void eachAssetHasItsOwnTitleAndEntries() {
        seed(0, 1);
        MyAssetDetailActivity balance = open(0);
        // One entry plus the footer row.
        await(() -> balance.adapter.getItemCount() == 2);
        assertEquals("余额明细", ((TextView) balance.findViewById(R.id.tv_title)).getText().toString());
        MyAssetDetailActivity encourage = open(1);
        // Type 1 has nothing seeded, so once loading ends only the footer row is left.
        await(() -> !encourage.mLoadingView.isShowing());
        assertEquals("奖励金明细", ((TextView) encourage.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, encourage.adapter.getItemCount());
    }

    private static View footer(MyAssetDetailActivity activity) {
        // The footer is the adapter's last position, read afresh after each load.
        return TestUi.row(activity.recyclerView, activity.adapter.getItemCount() - 1);
    }

    @Test
    public void aRefusedPageOffersARetry() {
        seed(0, 15);
        WalletRoutes routes = server.server.area(WalletRoutes.class);
        // While refuseWith is non-zero the wallet routes refuse with that code, and the loading
        // view shows it in its retry text.
        routes.refuseWith = 3001;
        MyAssetDetailActivity activity = open(0);
        await(() -> activity.mLoadingView.isShowing() && TestUi.find(activity.mLoadingView, "加载失败，点击重试(3001)") != null);
        routes.refuseWith = 0;
        activity.mLoadingView.performClick();
        await(() -> activity.adapter.getItemCount() == 11 && !activity.mLoadingView.isShowing());

        // Refusing only the second page leaves the list in place and puts the retry into the
        // footer instead of the loading view.
        routes.refuseWith = 3001;
        TestUi.scrollToEnd(activity.recyclerView);
        await(() -> footer(activity).findViewById(R.id.tv_footer_again).getVisibility() == View.VISIBLE);
        routes.refuseWith = 0;
        TestUi.click(footer(activity).findViewById(R.id.tv_footer_again));
        // All fifteen entries plus the footer.
        await(() -> activity.adapter.getItemCount() == 16);
    }

    @Test
    public void aFailedPageIsAskedForAgainWhenTheListIsScrolledToItsEnd() {
        // This is the same refused second page as above, but here a further scroll to the end asks
        // for it again instead of a tap.
        seed(0, 15);
        WalletRoutes routes = server.server.area(WalletRoutes.class);
        MyAssetDetailActivity activity = open(0);
        await(() -> activity.adapter.getItemCount() == 11 && !activity.mLoadingView.isShowing());
        routes.refuseWith = 3001;
        TestUi.scrollToEnd(activity.recyclerView);
        await(() -> footer(activity).findViewById(R.id.tv_footer_again).getVisibility() == View.VISIBLE);
        routes.refuseWith = 0;
        TestUi.scrollToEnd(activity.recyclerView);
        await(() -> activity.adapter.getItemCount() == 16);
    }
}
