/*
 * Tests the screen for sending a red packet, opened through the router with a SendPacketEntity
 * that names the target type and id. A user is signed in before each test. The screen first loads
 * its settings from the fake server and only then places a form fragment in fl_container, so tests
 * wait for that form, fill its fields and press send. Sent packets are read back from the server's
 * RedPacketRoutes area, and payment results are fed in as bus events.
 */
package com.pelmevex.app36512.activity.redpacket;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.pelmevex.app36512.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app36512.fragment.chat.sendPersonRedPacketFragment;
import com.pelmevex.server.RedPacketRoutes;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import event.SendRedPacketEvent;
import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class SendRedPacketActivityTest {
    private static final int CHAT = SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT;
    private static final int POST = SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST;
    /**
     * A loopback port where nothing listens; pointing app.host at it makes every request fail to
     * connect.
     */
    private static final String DEAD_HOST = "http://127.0.0.1:1/";

    @Rule
    public ServerRule server = new ServerRule();

    @org.junit.Before
    public void signIn() {
        // Signs in user 1 against this test's fake server before every test.
        com.pelmevex.app36512.TestAccounts.signIn(server, 1, "我");
    }

    /** Opens the screen the way the app does: the router's class, the entity as extra. */
    @SuppressWarnings("unchecked")
    private SendRedPacketActivity open(SendPacketEntity entity) {
        Class<SendRedPacketActivity> screen = RouterManager.getActivityClass(QfRouterClass.SendRedPacketActivity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("red_packet_entity", entity);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Fragment form(SendRedPacketActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Opens the screen and waits for its form. */
    private SendRedPacketActivity openForm(int type, int id) {
        SendRedPacketActivity activity = open(new SendPacketEntity(type, id));
        // open returns as soon as setup() ends, before the settings request has answered, so the
        // form must be awaited.
        await(() -> form(activity) != null);
        return activity;
    }

    private static void send(SendRedPacketActivity activity, String num, String amount) {
        View view = form(activity).requireView();
        // A null count skips et_num, as the chat test does; the packet stored then has num 1.
        if (num != null) {
            ((EditText) view.findViewById(R.id.et_num)).setText(num);
        }
        ((EditText) view.findViewById(R.id.et_amount)).setText(amount);
        view.findViewById(R.id.btn_send).performClick();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private RedPacketRoutes packets() {
        return server.server.area(RedPacketRoutes.class);
    }

    @Test
    public void formFollowsTheTargetOnceTheSettingsCame() {
        SendRedPacketActivity chat = open(new SendPacketEntity(CHAT, 7));
        // The title is set at once, while the form arrives only after the settings. A chat target
        // gets the one-person form, and a post target gets the group form with a different title.
        assertEquals("发红包", chat.toolbar.getTitle().toString());
        await(() -> form(chat) != null);
        assertEquals(sendPersonRedPacketFragment.class, form(chat).getClass());
        assertEquals(View.GONE, chat.mLoadingView.getVisibility());

        SendRedPacketActivity share = openForm(POST, 12);
        assertEquals("发分享红包", share.toolbar.getTitle().toString());
        assertEquals(sendGroupRedPacketFragment.class, form(share).getClass());
    }

    @Test
    public void sendingStoresAnUnpaidPacketAndOpensItsPayment() {
        SendRedPacketActivity activity = openForm(CHAT, 7);
        send(activity, null, "8.88");
        // Sending is asynchronous, so the test waits for both the stored packet and the payment
        // screen before reading either.
        await(() -> !packets().packets.isEmpty() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        RedPacketRoutes.RedPacket packet = packets().packets.get(0);
        assertEquals(CHAT, packet.targetType);
        assertEquals(7, packet.targetId);
        assertEquals(new BigDecimal("8.88"), packet.amount);
        assertEquals(1, packet.num);
        // With no message typed, the packet carries the default blessing text and is stored
        // unpaid.
        assertEquals("恭喜发财，大吉大利", packet.msg);
        assertEquals(RedPacketRoutes.STATUS_UNPAID, packet.status);
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the packet's order id as pay_info, and the send screen stays
        // open while payment runs.
        assertEquals(packet.orderId, pay.getIntExtra("pay_info", 0));
        assertFalse(activity.isFinishing());
    }

    /**
     * Records every SendRedPacketEvent delivered on the app bus after registration.
     */
    public static class SentEvents {
        final List<SendRedPacketEvent> events = new ArrayList<>();

        public void onEvent(SendRedPacketEvent event) {
            events.add(event);
        }
    }

    @Test
    public void onlyACompletedPaymentReportsThePacketAndCloses() {
        SendRedPacketActivity activity = openForm(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, 5);
        SentEvents sent = new SentEvents();
        MyApplication.getBus().register(sent);
        try {
            // A payment result of 6001 leaves the screen open. Only 9000 finishes it and posts a
            // SendRedPacketEvent for the group target, which appears as type 4 with id 5.
            MyApplication.getBus().post(new PayResultEvent(6001));
            assertFalse(activity.isFinishing());
            MyApplication.getBus().post(new PayResultEvent(9000));
            assertTrue(activity.isFinishing());
            assertTrue(sent.events.stream().anyMatch(e -> e.getTargetType() == 4 && e.getTargetId() == 5));
        } finally {
            // Unregistering in finally keeps the recorder off the shared bus for later tests.
            MyApplication.getBus().unregister(sent);
        }
    }

    @Test
    public void settingsFailureOffersARetryAndAMissingEntityCloses() {
        System.setProperty("app.host", DEAD_HOST);
        SendRedPacketActivity activity = open(new SendPacketEntity(CHAT, 7));
        // The failed settings request leaves its message in the loading view, which must contain
        // "9998", and no form is placed.
        await(() -> loadingText(activity).contains("9998"));
        assertNull(form(activity));

        System.setProperty("app.host", server.server.url());
        // After app.host points back at the server, tapping the loading view retries the settings
        // and the form then appears.
        activity.mLoadingView.performClick();
        await(() -> form(activity) != null);
        assertEquals(View.GONE, activity.mLoadingView.getVisibility());

        // Without an entity extra the screen finishes during setup.
        assertTrue(open(null).isFinishing());
    }

    @Test
    public void inputChecksStopTheSend() {
        SendRedPacketActivity activity = openForm(POST, 12);
        // Each case is count, amount and expected toast. 101 packets exceeds the 100 cap; 0.05
        // over 10 packets is 0.005 each, under 0.01; 400.01 over 2 is 200.005 each, over 200;
        // 1.234 has three decimals and is refused.
        String[][] cases = {
                {"5", "", "请输入正确的红包金额"},
                {"5", "1.234", "请输入正确的红包金额"},
                {"", "1", "请输入红包个数"},
                {"0", "1", "请输入红包个数"},
                {"101", "200", "一次最多可发100个红包"},
                {"10", "0.05", "单个红包金额不可低于0.01元"},
                {"2", "400.01", "单个红包金额不可超过200元"},
        };
        for (String[] c : cases) {
            send(activity, c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // Draining the looper lets any request a check failed to stop run, before asserting that
        // no packet was stored and nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(packets().packets.isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void serverRefusalAndNetworkFailureAreShown() {
        RedPacketRoutes.RedPacket paid = new RedPacketRoutes.RedPacket();
        paid.targetType = POST;
        paid.targetId = 12;
        paid.status = RedPacketRoutes.STATUS_PAID;
        // A paid packet already on the same post makes the server refuse a second one, so the
        // count stays at 1.
        packets().packets.add(paid);
        SendRedPacketActivity activity = openForm(POST, 12);

        send(activity, "2", "10");
        await(() -> "该内容已添加过分享红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, packets().packets.size());

        // app.host is switched to the dead host between sends, so the second attempt fails at the
        // network and only the error toast appears.
        System.setProperty("app.host", DEAD_HOST);
        send(activity, "2", "10");
        await(() -> "网络错误，红包未发出".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    private static String loadingText(SendRedPacketActivity activity) {
        // Joins the text of the loading view's direct TextView children; nested views are not
        // searched.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < activity.mLoadingView.getChildCount(); i++) {
            if (activity.mLoadingView.getChildAt(i) instanceof TextView) {
                text.append(((TextView) activity.mLoadingView.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }
}
