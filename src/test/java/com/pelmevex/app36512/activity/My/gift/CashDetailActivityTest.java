/*
 * Checks the cash detail screen against the test server. Gift-income entries are seeded into the
 * server's wallet routes before the screen opens with a "cash_type" extra. The first test then
 * waits for the list, the summed total and the next page fetched on scrolling. The second test
 * opens a type with nothing seeded and expects the empty message in the loading view.
 */
package com.pelmevex.app36512.activity.My.gift;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class CashDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private CashDetailActivity open(int type) {
        return TestUi.start(CashDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashDetailActivity.class).putExtra("cash_type", type));
    }

    @Test
    public void showsTheGiftIncomeAndItsTotal() {
        for (int i = 1; i <= 12; i++) {
            WalletRoutes.Entry entry = new WalletRoutes.Entry();
            entry.title = "收到礼物" + i;
            entry.date = "2026-12-01";
            entry.amount = "1.50";
            // Entries go into the list keyed 1, the same type passed to open below, and must be
            // added before the screen starts loading.
            server.server.area(WalletRoutes.class).giftIncome.get(1).add(entry);
        }
        CashDetailActivity activity = open(1);
        // Twelve entries end at 13 items after the second page, so 11 here is the first ten
        // entries plus one extra row.
        await(() -> activity.adapter.getItemCount() == 11);
        // The total covers all twelve entries and not only the first page: 12 × 1.50 = 18.00.
        assertEquals("18.00", activity.tv_total_num.getText().toString());
        assertEquals("元", activity.tv_unit.getText().toString());
        View first = TestUi.row(activity.rv_content, 0);
        assertEquals("收到礼物1", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        TestUi.scrollToEnd(activity.rv_content);
        await(() -> activity.adapter.getItemCount() == 13);
    }

    @Test
    public void noIncomeSaysSo() {
        CashDetailActivity activity = open(0);
        await(() -> TestUi.find(activity.mLoadingView, "暂无收益记录") != null && activity.mLoadingView.isShowing());
    }
}
