/*
 * Tests the red packet record list, both received and sent. Received shares are seeded straight
 * into RedPacketRoutes, while the sent packet goes through the app's own send form. The list shows
 * one header row holding the received and sent tabs, then the data rows, then a footer row, so
 * item counts are always the data count plus two. A failing host is simulated by pointing the
 * app.host system property at a closed port, then pointing it back at the server before the retry.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.fragment.packet.RedPacketShareFragment;
import com.pelmevex.server.RedPacketRoutes;
import com.qianfanyun.base.entity.event.LoginEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RedPacketListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private List<RedPacketRoutes.Share> received() {
        // computeIfAbsent creates user 1's list on first use and returns the live list, so rows
        // added later are seen by the server.
        return server.server.area(RedPacketRoutes.class).sharesReceived.computeIfAbsent(1, uid -> new java.util.ArrayList<>());
    }

    /** Sends a share red packet on a post through the app's form (unpaid: the payment stand-in pays nothing). */
    private void sendOnPost(int tid, String amount) {
        // Both the screen class and the post target come from the router and the send entity, as
        // when the app opens the form for post tid.
        Class<com.pelmevex.app36512.activity.redpacket.SendRedPacketActivity> screen = router.RouterManager.getActivityClass(com.qianfanyun.base.router.QfRouterClass.SendRedPacketActivity);
        com.pelmevex.app36512.activity.redpacket.SendRedPacketActivity send = TestUi.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("red_packet_entity", new com.qianfanyun.base.entity.packet.SendPacketEntity(com.qianfanyun.base.entity.packet.SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, tid)));
        // The form fragment is attached after start, so the wait is needed before its view can be
        // read.
        await(() -> send.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        View form = send.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
        ((android.widget.EditText) form.findViewById(R.id.et_num)).setText("2");
        ((android.widget.EditText) form.findViewById(R.id.et_amount)).setText(amount);
        form.findViewById(R.id.btn_send).performClick();
        // The send only counts as done once the server has recorded a packet.
        await(() -> !server.server.area(RedPacketRoutes.class).packets.isEmpty());
    }

    private void seed(List<RedPacketRoutes.Share> into, String title, int count) {
        for (int i = 1; i <= count; i++) {
            RedPacketRoutes.Share share = new RedPacketRoutes.Share();
            share.title = title + i;
            // Amounts follow i modulo 10: i=3 gives "0.53", and i=10 gives "0.50".
            share.amount = "0.5" + (i % 10);
            share.time = "2026-12-01";
            into.add(share);
        }
    }

    /** Opened as the wallet opens its red packet records. */
    private RedPacketShareFragment open() {
        RedPacketListActivity activity = TestUi.start(RedPacketListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPacketListActivity.class).putExtra("type", 1));
        assertEquals("红包记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        return (RedPacketShareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static RecyclerView list(RedPacketShareFragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static String title(RedPacketShareFragment fragment, int position) {
        // Position 0 is the tab header, so the first data row is at position 1.
        return ((TextView) TestUi.row(list(fragment), position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsTheReceivedPacketsPageByPageAndSwitchesToTheSentOnes() {
        TestAccounts.signIn(server, 1, "我");
        TestUi.startApp();
        seed(received(), "分享帖子", 13);
        sendOnPost(12, "10");
        RedPacketShareFragment fragment = open();
        // Before scrolling, 12 items are listed; after scrolling, 15 are, which is 13 shares plus
        // the header and footer, so the 13th share sits at position 13.
        await(() -> fragment.adapter.getItemCount() == 12);
        assertEquals("分享帖子1", title(fragment, 1));
        // The received tab is selected on first load.
        assertTrue(TestUi.row(list(fragment), 0).findViewById(R.id.tv_received).isSelected());

        TestUi.scrollToEnd(list(fragment));
        await(() -> fragment.adapter.getItemCount() == 15);
        assertEquals("分享帖子13", title(fragment, 13));

        TestUi.click(TestUi.row(list(fragment), 0).findViewById(R.id.tv_sent));
        // The sent list holds the one packet from sendOnPost: header, one row and the footer at
        // position 2.
        await(() -> fragment.adapter.getItemCount() == 3);
        assertEquals("恭喜发财，大吉大利", title(fragment, 1));
        assertTrue(TestUi.row(list(fragment), 0).findViewById(R.id.tv_sent).isSelected());
        assertEquals(View.VISIBLE, TestUi.row(list(fragment), 2).findViewById(R.id.tv_footer_nomore).getVisibility());
    }

    @Test
    public void aFailedLoadRetriesAndALoginReloads() throws Exception {
        TestAccounts.signIn(server, 1, "我");
        int closedPort;
        // Port 0 picks a free port; try-with-resources closes it, so requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("app.host", "http://127.0.0.1:" + closedPort + "/");
        RedPacketShareFragment fragment = open();
        // The error text carries the code -1 for the failed connection.
        await(() -> TestUi.find(fragment.loadingView, "加载失败，点击重试(-1)") != null);
        System.setProperty("app.host", server.server.url());
        seed(received(), "分享帖子", 1);
        fragment.loadingView.performClick();
        // The retry reloads from the live server: one seeded share plus header and footer gives 3.
        await(() -> fragment.adapter.getItemCount() == 3 && !fragment.loadingView.isShowing());

        seed(received(), "再分享", 1);
        // A LoginEvent on the bus reloads the list, picking up the second share for 4 items.
        MyApplication.getBus().post(new LoginEvent());
        await(() -> fragment.adapter.getItemCount() == 4);
    }
}
