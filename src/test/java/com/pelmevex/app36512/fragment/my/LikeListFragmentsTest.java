/*
 * Robolectric tests for the three "like" list fragments, run against the in-process test server.
 * setUp adds four users and a set of directed choices, then signs in as user 1. Each test hosts a
 * fragment in a bare FragmentActivity through show, polls until the adapter reaches the expected
 * count, and then checks rows or the empty page. tearDown destroys every activity the tests
 * started.
 */
package com.pelmevex.app36512.fragment.my;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.DatingHomeActivity;
import com.pelmevex.server.DatingRoutes;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikeListFragmentsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private DatingRoutes dating;

    @Before
    public void setUp() {
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七");
        home.addUser(8, "小八");
        home.addUser(9, "小九");
        dating = server.server.area(DatingRoutes.class);
        // A key reads chooser>chosen, as the expectations show. "7>1" and "8>1" put 7 and 8 under
        // who-likes-me, "1>7" and "1>9" put 7 and 9 under me-like, and 7, chosen both ways, is the
        // only mutual match.
        dating.choices.put("7>1", 1);
        dating.choices.put("1>7", 1);
        dating.choices.put("8>1", 1);
        dating.choices.put("1>9", 1);
        // The lists are fetched for the signed-in user, so every key above is read from user 1's
        // side.
        TestAccounts.signIn(server, 1, "我");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private static RecyclerView show(FragmentActivity host, Fragment fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists on the next line
        // and getView is not null there.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void whoLikesMeListsThemAndARowOpensTheirDatingHome() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        RecyclerView list = show(host, new LikeMeFragment());
        // Each count runs one above the matching users. The two likers, 7 and 8, give 3.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertNotNull(find(row(list, 0), "小七"));
        assertNotNull(find(row(list, 1), "小八"));
        click(row(list, 0));
        // getNextStartedActivity removes the recorded intent as it returns it, so each start is
        // read only once.
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(DatingHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("7", home.getStringExtra("user_id"));
    }

    @Test
    public void eachListLoadsItsOwnType() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        RecyclerView mine = show(host, new MeLikeFragment());
        await(() -> mine.getAdapter().getItemCount() == 3);
        assertNotNull(find(row(mine, 1), "小九"));
        RecyclerView both = show(host, new LikeEachOtherFragment());
        // Only user 7 is chosen both ways, so the count is 1 + 1 = 2.
        await(() -> both.getAdapter().getItemCount() == 2);
        assertNotNull(find(row(both, 0), "小七"));
    }

    @Test
    public void anEmptyListShowsTheEmptyPage() {
        // With no choices left, the server has nothing to return for any list.
        dating.choices.clear();
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        LikeMeFragment fragment = new LikeMeFragment();
        show(host, fragment);
        // The empty-page text is searched for from the fragment's root view, not inside the
        // RecyclerView.
        View cover = fragment.getView();
        await(() -> find(cover, "空空如也～") != null);
    }
}
