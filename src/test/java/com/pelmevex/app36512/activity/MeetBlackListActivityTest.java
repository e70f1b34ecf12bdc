/*
 * Tests for the meeting blacklist screen, which pages its list from DatingRoutes.meetBlacklist and
 * lets a member be removed. Setup creates user 1 and members 10 to 21 and signs in as user 1. The
 * blacklist entries take the form "1>uid", the viewer followed by the blocked member. The adapter
 * count runs one above the members loaded: a single member gives 2.
 */
package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.server.DatingRoutes;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MeetBlackListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Kept from setUp so the tests can seed and inspect the server blacklist directly.
     */
    private DatingRoutes dating;

    @Before
    public void setUp() {
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        // Twelve members, uids 10 to 21. That is more than fit on the first page, so the scroll in
        // the paging test loads more.
        for (int uid = 10; uid < 22; uid++) {
            home.addUser(uid, "会员" + uid);
        }
        dating = server.server.area(DatingRoutes.class);
        TestAccounts.signIn(server, 1, "我");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void pagesThroughTheBlacklistAndRemovesAMember() {
        for (int uid = 10; uid < 22; uid++) dating.meetBlacklist.add("1>" + uid);
        MeetBlackListActivity activity = start(MeetBlackListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv);
        // 11 means ten of the twelve members plus the extra item. After scrolling to the end, 13
        // means all twelve are loaded.
        await(() -> list.getAdapter().getItemCount() == 11);
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 13);
        // Removing row 0 (member 10) deletes "1>10" on the server. The list then drops to 12, and
        // row 0 no longer shows member 10.
        tap(row(list, 0), "移除");
        await(() -> !dating.meetBlacklist.contains("1>10"));
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(null, find(row(list, 0), "会员10"));

        // Entry 1>11 is removed on the server only. Calling the SwipeRefreshLayout's private
        // mListener reloads the first page, which now shows the ten remaining members plus the
        // extra item, for 11.
        dating.meetBlacklist.remove("1>11");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void removingTheLastMemberShowsTheEmptyPage() {
        // With one member, the count of 2 is that row plus the extra item.
        dating.meetBlacklist.add("1>10");
        MeetBlackListActivity activity = start(MeetBlackListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(activity.mLoadingView.isEmptyShown());
        tap(row(list, 0), "移除");
        // Removing the only member switches mLoadingView to its empty page instead of leaving an
        // empty list.
        await(() -> activity.mLoadingView.isEmptyShown());
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
