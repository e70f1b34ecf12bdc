/*
 * Tests the footprint list adapter by hosting it in a bare FragmentActivity with one row built
 * from JSON for visitor 7. A row must show the visitor and open their dating home. Its say-hi
 * control must send a signed-out user to login and, once signed in, open the greeting dialog. The
 * fake server knows users 1 and 7 so the signed-in flow can reach them.
 */
package com.pelmevex.app36512.fragment.adapter;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.DatingHomeActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.entity.MeetRecordListEntity;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatingFootprintAdapterTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The person-home area of this test's server, filled with both users before each test.
     */
    private PersonHomeRoutes home;

    @Before
    public void setUp() {
        home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private RecyclerView list(FragmentActivity host) {
        // One footprint: user 7 with visit text "来访3次" and time "2小时前", which the row is expected
        // to join as "来访3次 · 2小时前".
        List<MeetRecordListEntity> footprints = JSON.parseArray("[{\"user\":{\"data\":{\"user_id\":\"7\",\"username\":\"小七\",\"age\":\"25岁\",\"height\":\"165CM\",\"is_vip\":1,\"gender\":2}},"
                + "\"times_desc\":\"来访3次\",\"last_access_desc\":\"2小时前\"}]", MeetRecordListEntity.class);
        DatingFootprintAdapter adapter = new DatingFootprintAdapter(host, 1, new Handler(Looper.getMainLooper()));
        adapter.setData(footprints);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Setting the list as the content view attaches it to a window, so it is laid out and has
        // rows to read.
        host.setContentView(list);
        return list;
    }

    @Test
    public void aRowShowsTheVisitorAndOpensTheirDatingHome() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        View row = row(list(host), 0);
        assertNotNull(find(row, "小七"));
        assertNotNull(find(row, "来访3次 · 2小时前"));
        click(row);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DatingHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The row's click carries the visitor's id as the string extra user_id.
        assertEquals("7", intent.getStringExtra("user_id"));
    }

    @Test
    public void sayHiNeedsLoginThenOffersTheGreetings() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        RecyclerView list = list(host);
        tap(row(list, 0), "打招呼");
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        TestAccounts.signIn(server, 1, "我");
        // Runs a second of main looper time so work posted by the sign-in has run before the
        // second tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(row(list, 0), "打招呼");
        // The dialog opens only after asynchronous work, so the test waits for the latest dialog
        // to be a GreetDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof GreetDialog);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你好，很高兴认识你"));
    }
}
