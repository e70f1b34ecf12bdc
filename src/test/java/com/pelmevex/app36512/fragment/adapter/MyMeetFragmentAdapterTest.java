/*
 * Drives MyMeetFragmentAdapter against the test server held by ServerRule, where setUp registers
 * users 1 and 7. adapter() fills the adapter with one parsed record for user 7 and installs a new
 * RecyclerView as the activity's content, and list() finds that view again through the content
 * frame. Each tap is then checked through the next activity the host started, the latest dialog,
 * or the server's stored choices. Signing in through TestAccounts before a tap changes which path
 * the row takes.
 */
package com.pelmevex.app36512.fragment.adapter;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.DatingHomeActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app36512.entity.MeetRecordListUserEntity;
import com.pelmevex.app36512.wedgit.dialog.ChatUnlockDialog;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.pelmevex.server.DatingRoutes;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyMeetFragmentAdapterTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /**
     * mode goes to the constructor and showOnline to setData. With showOnline 1 the row shows the
     * last_login text followed by 在线, as the first test reads it. Each call replaces the content
     * view, so list() always returns the newest list.
     */
    private static MyMeetFragmentAdapter adapter(FragmentActivity host, int mode, int showOnline) {
        MyMeetFragmentAdapter adapter = new MyMeetFragmentAdapter(host, new Handler(Looper.getMainLooper()), mode);
        adapter.setData(JSON.parseArray("[{\"data\":{\"user_id\":\"7\",\"username\":\"小七\",\"age\":\"25岁\",\"gender\":2,\"is_online\":1,\"last_login\":\"刚刚\"}}]",
                MeetRecordListUserEntity.class), showOnline);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return adapter;
    }

    private static RecyclerView list(Activity host) {
        return (RecyclerView) ((android.view.ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String next(Activity host) {
        // Each call takes the next started activity off the shadow's queue, so two calls in one
        // test read two different starts.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aRowOpensTheMembersDatingHome() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        adapter(host, 1, 1);
        assertNotNull(find(row(list(host), 0), "刚刚在线"));
        click(row(list(host), 0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DatingHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("user_id"));
    }

    @Test
    public void sendMessageChatsWhenOnlineIsShownElseOffersMembership() {
        TestAccounts.signIn(server, 1, "我");
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        adapter(host, 2, 1);
        // When showOnline is 1, the send-message button opens ChatActivity directly.
        tap(row(list(host), 0), "发消息");
        assertEquals(ChatActivity.class.getName(), next(host));

        adapter(host, 2, 0);
        // When showOnline is 0, the same button shows ChatUnlockDialog instead, and its 去开通 button
        // leads to PayMakeFriendsActivity.
        tap(row(list(host), 0), "发消息");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChatUnlockDialog);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开通");
        assertEquals(PayMakeFriendsActivity.class.getName(), next(host));
    }

    @Test
    public void greetingNeedsLoginThenOffersTheGreetings() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        adapter(host, 1, 0);
        // Signed out, the greet button goes to LoginActivity. After signIn the same row fetches
        // greetings, so the test waits for GreetDialog rather than checking at once.
        tap(row(list(host), 0), "打招呼");
        assertEquals(LoginActivity.class.getName(), next(host));

        TestAccounts.signIn(server, 1, "我");
        tap(row(list(host), 0), "打招呼");
        await(() -> ShadowDialog.getLatestDialog() instanceof GreetDialog);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你好，很高兴认识你"));
    }

    @Test
    public void deletingARecordRemovesItOnTheServerAndTheRow() {
        TestAccounts.signIn(server, 1, "我");
        DatingRoutes dating = server.server.area(DatingRoutes.class);
        // Seeds a stored choice keyed "1>7", from the signed-in user 1 to user 7. deleteMeet(7, 0)
        // must remove it on the server.
        dating.choices.put("1>7", 1);
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        MyMeetFragmentAdapter adapter = adapter(host, 1, 0);
        adapter.deleteMeet(7, 0);
        // The test waits for the adapter's item count to reach one, then checks that the key is
        // gone from the server's choices.
        await(() -> adapter.getItemCount() == 1);
        assertFalse(dating.choices.containsKey("1>7"));
    }
}
