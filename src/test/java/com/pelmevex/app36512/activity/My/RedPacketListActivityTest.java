package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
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

    private void seed(List<RedPacketRoutes.Share> into, String title, int count) {
        for (int i = 1; i <= count; i++) {
            RedPacketRoutes.Share share = new RedPacketRoutes.Share();
            share.title = title + i;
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
        return ((TextView) TestUi.row(list(fragment), position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsTheReceivedPacketsPageByPageAndSwitchesToTheSentOnes() {
        RedPacketRoutes routes = server.server.area(RedPacketRoutes.class);
        seed(routes.sharesReceived, "分享帖子", 13);
        seed(routes.sharesSent, "我发的", 2);
        RedPacketShareFragment fragment = open();
        await(() -> fragment.adapter.getItemCount() == 12);
        assertEquals("分享帖子1", title(fragment, 1));
        assertTrue(TestUi.row(list(fragment), 0).findViewById(R.id.tv_received).isSelected());

        TestUi.scrollToEnd(list(fragment));
        await(() -> fragment.adapter.getItemCount() == 15);
        assertEquals("分享帖子13", title(fragment, 13));

        TestUi.click(TestUi.row(list(fragment), 0).findViewById(R.id.tv_sent));
        await(() -> fragment.adapter.getItemCount() == 4);
        assertEquals("我发的1", title(fragment, 1));
        assertTrue(TestUi.row(list(fragment), 0).findViewById(R.id.tv_sent).isSelected());
        assertEquals(View.VISIBLE, TestUi.row(list(fragment), 3).findViewById(R.id.tv_footer_nomore).getVisibility());
    }

    @Test
    public void aFailedLoadRetriesAndALoginReloads() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("app.host", "http://127.0.0.1:" + closedPort + "/");
        RedPacketShareFragment fragment = open();
        await(() -> TestUi.find(fragment.loadingView, "加载失败，点击重试(-1)") != null);
        System.setProperty("app.host", server.server.url());
        seed(server.server.area(RedPacketRoutes.class).sharesReceived, "分享帖子", 1);
        fragment.loadingView.performClick();
        await(() -> fragment.adapter.getItemCount() == 3 && !fragment.loadingView.isShowing());

        seed(server.server.area(RedPacketRoutes.class).sharesReceived, "再分享", 1);
        MyApplication.getBus().post(new LoginEvent());
        await(() -> fragment.adapter.getItemCount() == 4);
    }
}
