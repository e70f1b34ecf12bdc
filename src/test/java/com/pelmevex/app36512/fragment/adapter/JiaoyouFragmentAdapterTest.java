/*
 * Tests the dating feed adapter in a two-column grid hosted by a bare FragmentActivity, with one
 * member card parsed from a feed JSON. The card must show the member's details and open their
 * dating home on click. Its hi icon must send a signed-out user to login and a signed-in one to
 * the greeting dialog.
 */
package com.pelmevex.app36512.fragment.adapter;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.DatingHomeActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JiaoyouFragmentAdapterTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // Users 1 and 7 exist on the fake server, so the signed-in flow has both the sender and
        // the member.
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private static RecyclerView grid(FragmentActivity host) {
        JiaoyouFragmentAdapter adapter = new JiaoyouFragmentAdapter(host);
        // Height is empty here, so the card line holds only age and job: "25岁" and "设计师" joined as
        // "25岁·设计师".
        adapter.setData(JSON.parseObject("{\"feed\":[{\"type\":1,\"data\":{\"user_id\":\"7\",\"username\":\"小七\",\"age\":\"25岁\",\"height\":\"\",\"job\":\"设计师\"}}]}",
                ModuleDataEntity.DataEntity.class));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 2));
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    @Test
    public void aCardShowsTheMemberAndOpensTheirDatingHome() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        RecyclerView list = grid(host);
        assertNotNull(find(row(list, 0), "25岁·设计师"));
        click(row(list, 0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DatingHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("user_id"));
    }

    @Test
    public void sayHiNeedsLoginThenOffersTheGreetings() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        RecyclerView list = grid(host);
        // The click goes to the hi icon inside the card, not the card itself, which opens the
        // dating home instead.
        click(row(list, 0).findViewById(R.id.iv_hi_item_jiaoyou));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        TestAccounts.signIn(server, 1, "我");
        // One second of main looper time lets work posted by the sign-in run before the icon is
        // tapped again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(row(list, 0).findViewById(R.id.iv_hi_item_jiaoyou));
        await(() -> ShadowDialog.getLatestDialog() instanceof GreetDialog);
        // This adapter's greeting dialog is expected to offer "可以交个朋友吗？", a different line from
        // the one the footprint list offers.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "可以交个朋友吗？"));
    }
}
