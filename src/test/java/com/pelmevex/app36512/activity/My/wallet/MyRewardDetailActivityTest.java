/*
 * Checks the reward list: each seeded reward's source type decides what tapping its row opens,
 * either a post, a Pai detail or a web page. An unhandled type shows a toast naming it instead.
 * Rewards are added to the server's routes before the screen starts, and the test waits for the
 * adapter count before reading rows.
 */
package com.pelmevex.app36512.activity.My.wallet;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.server.WalletRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRewardDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private void seed(int sourceType, int sourceId, String link, boolean vip) {
        WalletRoutes.Reward reward = new WalletRoutes.Reward();
        // Name and amount are built from sourceType, so each row can be told apart by its type;
        // link is only read for type 3 in these tests.
        reward.username = "用户" + sourceType;
        reward.vip = vip;
        reward.desc = "打赏了你的内容";
        reward.amount = "+" + sourceType + ".00";
        reward.date = "2026-12-01";
        reward.sourceType = sourceType;
        reward.sourceId = sourceId;
        reward.sourceLink = link;
        server.server.area(WalletRoutes.class).rewards.add(reward);
    }

    @Test
    public void listsTheRewardsAndEachOpensWhatWasRewarded() {
        // Types 1 and 2 carry an id, type 3 carries a link on the test server, and type 7 matches
        // none of the handled types.
        seed(1, 88, null, true);
        seed(2, 99, null, false);
        seed(3, 0, server.server.url() + "h5/story", false);
        seed(7, 0, null, false);
        MyRewardDetailActivity activity = TestUi.start(MyRewardDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRewardDetailActivity.class));
        // Four rewards plus one extra row.
        await(() -> activity.adapter.getItemCount() == 5);
        assertEquals("奖励明细", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View post = row(activity, 0);
        assertEquals("用户1", ((TextView) post.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+1.00", ((TextView) post.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("打赏了你的内容", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.imv_vip).getVisibility());
        // Only the first reward has vip set.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.imv_vip).getVisibility());

        post.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), intent.getComponent().getClassName());
        // The numeric sourceId arrives as a string extra: "tid" for a post and "id" for a Pai
        // detail.
        assertEquals("88", intent.getStringExtra("tid"));
        row(activity, 1).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("99", intent.getStringExtra("id"));
        row(activity, 2).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.server.url() + "h5/story", intent.getStringExtra("url"));
        row(activity, 3).performClick();
        // The unhandled type starts nothing, and the toast ends with its number, 7.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("跳转类型错误7", ShadowToast.getTextOfLatestToast());
    }

    private static View row(MyRewardDetailActivity activity, int position) {
        return TestUi.row(activity.recyclerView, position);
    }
}
