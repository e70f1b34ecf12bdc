/*
 * Tests for the anonymous person page, opened with a name, an empty avatar and "genear" 2 as
 * extras. It shows only a privacy header and hides the pager and share controls. The page also
 * acts on bus greet events carrying its own TAG, which lead to a greet reply on the server and an
 * outgoing message. Its updateBlacklist calls reach PersonHomeRoutes, with 0 adding and 1 removing
 * an entry "viewer>target". When no one is signed in, the server's refusal text is shown as the
 * toast.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.server.MyRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import im.GreetMessageSender;

@RunWith(RobolectricTestRunner.class)
public class AnonymousPersonHomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        destroyAll();
    }

    /**
     * Builds the intent with the extras the page reads: username, avatar and "genear".
     */
    private AnonymousPersonHomeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnonymousPersonHomeActivity.class)
                .putExtra("username", "神秘人").putExtra("avatar", "").putExtra("genear", 2);
        return start(AnonymousPersonHomeActivity.class, intent);
    }

    @Test
    public void showsThePrivacyHeaderWithTheNameFromTheExtras() {
        AnonymousPersonHomeActivity activity = open();
        idle();
        // The privacy message and ll_blacklist are shown while viewpager and rl_share are hidden;
        // the header name comes from the username extra.
        assertEquals("对方设置了隐私保护，\n您无法查看他的信息", ((TextView) activity.findViewById(R.id.tv_black_msg)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_blacklist).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());
        assertEquals("神秘人", ((TextView) activity.findViewById(R.id.tv_head_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_share).getVisibility());
    }

    @Test
    public void aGreetingForThisPageIsSentBackToTheGreeter() {
        TestAccounts.signIn(server, 7, "我");
        AnonymousPersonHomeActivity activity = open();
        // The outbox size is recorded first, so the message this test causes can be read at that
        // index whatever was there before.
        int sent = GreetMessageSender.INSTANCE.outbox.size();
        PaiGreetEvent other = new PaiGreetEvent();
        // An event with another page's tag is posted first. The single reply asserted below shows
        // that only events tagged with this page's TAG are acted on.
        other.setTag("SomeOtherPage");
        other.setUid(8);
        other.setNotifytext_id(2);
        MyApplication.getBus().post(other);
        PaiGreetEvent event = new PaiGreetEvent();
        event.setTag(AnonymousPersonHomeActivity.TAG);
        event.setUid(8);
        event.setNotifytext_id(2);
        MyApplication.getBus().post(event);
        await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        MyRoutes my = server.server.area(MyRoutes.class);
        assertEquals(1, my.greetReplies.size());
        // Each reply is stored as an array of sender uid, target uid and notifytext_id, so
        // signed-in user 7 greeting back 8 with id 2 reads "7>8:2".
        assertEquals("7>8:2", my.greetReplies.get(0)[0] + ">" + my.greetReplies.get(0)[1] + ":" + my.greetReplies.get(0)[2]);
        assertEquals("可以交个朋友吗？", GreetMessageSender.INSTANCE.outbox.get(sent).getMessage());
    }

    @Test
    public void blacklistCallsReachTheServer() {
        TestAccounts.signIn(server, 7, "我");
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        // User 7 is also added to PersonHomeRoutes for the blacklist calls, besides being signed
        // in.
        home.addUser(7, "我");
        AnonymousPersonHomeActivity activity = open();
        // Type 0 adds "7>8" to the server blacklist and type 1 removes it again, each confirmed by
        // its own toast.
        activity.updateBlacklist(0, "8");
        await(() -> "拉进黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.blacklist.contains("7>8"));
        activity.updateBlacklist(1, "8");
        await(() -> "移出黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.blacklist.isEmpty());
    }

    @Test
    public void aBlacklistCallWhileSignedOutShowsTheServersText() {
        // Without signIn, the add call is refused. The page shows the server's text, and the
        // blacklist stays empty.
        AnonymousPersonHomeActivity activity = open();
        activity.updateBlacklist(0, "8");
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.server.area(PersonHomeRoutes.class).blacklist.isEmpty());
    }
}
