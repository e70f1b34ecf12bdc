/*
 * Tests the dating card screen opened by its link. Three users joined to dating are set up on the
 * server for every test. Signed-in choices on the top card, made by button or by swipe, are stored
 * on the server under the viewer and target ids. Further tests cover a mutual like opening the
 * pair screen, undo requiring membership, logged-out taps asking to log in, and a user without a
 * profile being sent to fill it in. Helpers find cards and buttons by text and read the next
 * started screen.
 */
package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.My.EditPersonInfoActivity;
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity;
import com.pelmevex.server.DatingRoutes;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewFriendMeetActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private PersonHomeRoutes home;
    private DatingRoutes dating;

    @Before
    public void setUp() {
        home = server.server.area(PersonHomeRoutes.class);
        dating = server.server.area(DatingRoutes.class);
        // Users 1, 7 and 8 join. The signed-in user is 1, so 7 and 8 are the two cards, with 7 on
        // top.
        join(home.addUser(1, "我"));
        join(home.addUser(7, "小七"));
        join(home.addUser(8, "小八"));
    }

    private static void join(PersonHomeRoutes.User u) {
        // This gives the user a dating profile with join_status 1; the last test removes these
        // profiles to reach the empty screen.
        u.dating = PersonHomeRoutes.newDatingProfile(u);
        u.dating.put("join_status", 1);
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /** Opens the screen by its link. */
    private NewFriendMeetActivity open() {
        Intent link = router.RouterManager.buildIntent(RuntimeEnvironment.getApplication(), "pelmevex://NewFriendMeet", null);
        // Checks that the link resolves to this screen before starting it.
        assertEquals(NewFriendMeetActivity.class.getName(), link.getComponent().getClassName());
        NewFriendMeetActivity activity = start(NewFriendMeetActivity.class, link);
        // Waits for the cards of both other users.
        await(() -> cards(activity).getAdapter().getItemCount() >= 2);
        return activity;
    }

    private static RecyclerView cards(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static void tapOnTopCard(Activity activity, String button) {
        // Finds and taps the button with this text inside the top card.
        tap(row(cards(activity), 0), button);
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardsLoadAndLikeAndPassAreStored() {
        TestAccounts.signIn(server, 1, "我");
        NewFriendMeetActivity activity = open();
        assertNotNull(find(row(cards(activity), 0), "小七"));
        tapOnTopCard(activity, "喜欢");
        // Choices are keyed "viewer>target", with 1 for a like and 0 for a pass.
        await(() -> dating.choices.containsKey("1>7"));
        assertEquals(1, (int) dating.choices.get("1>7"));
        tapOnTopCard(activity, "不喜欢");
        await(() -> dating.choices.containsKey("1>8"));
        assertEquals(0, (int) dating.choices.get("1>8"));
        // The choices sent a location for user 1 made of two empty strings.
        assertArrayEquals(new String[]{"", ""}, dating.locations.get(1));
    }

    @Test
    public void swipingRightLikesAndLeftPasses() {
        TestAccounts.signIn(server, 1, "我");
        NewFriendMeetActivity activity = open();
        RecyclerView list = cards(activity);
        // The swipe helper is the list's first item decoration, and its private callback is taken
        // so that swipes can be simulated.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        await(() -> dating.choices.containsKey("1>7"));
        assertEquals(1, (int) dating.choices.get("1>7"));
        row(list, 0);
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        await(() -> dating.choices.containsKey("1>8"));
        assertEquals(0, (int) dating.choices.get("1>8"));
    }

    @Test
    public void aMutualLikeOpensThePairScreen() {
        TestAccounts.signIn(server, 1, "我");
        // User 7 already liked user 1, so liking 7 makes the match mutual.
        dating.choices.put("7>1", 1);
        NewFriendMeetActivity activity = open();
        tapOnTopCard(activity, "喜欢");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pair = shadowOf(activity).getNextStartedActivity();
        assertEquals(PairSuccessActivity.class.getName(), pair.getComponent().getClassName());
        // The pair screen receives the matched user's id and name.
        assertEquals(7, pair.getIntExtra("uid", 0));
        assertEquals("小七", pair.getStringExtra("name"));
    }

    @Test
    public void undoNeedsMembership() {
        TestAccounts.signIn(server, 1, "我");
        NewFriendMeetActivity activity = open();
        tapOnTopCard(activity, "撤回");
        // Without membership, undo shows a dialog whose button leads to the membership payment
        // screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通会员");
        assertEquals(PayMakeFriendsActivity.class.getName(), next(activity));

        // Making user 1 a member lets undo work on a newly opened screen.
        dating.vips.add(1);
        NewFriendMeetActivity vip = open();
        tapOnTopCard(vip, "不喜欢");
        await(() -> dating.choices.containsKey("1>7"));
        tapOnTopCard(vip, "撤回");
        // Undo brings the passed card back: there are two cards again, with 小七 on top.
        assertEquals(2, cards(vip).getAdapter().getItemCount());
        assertNotNull(find(row(cards(vip), 0), "小七"));
    }

    @Test
    public void loggedOutChoicesAskToLogIn() {
        NewFriendMeetActivity activity = open();
        int count = cards(activity).getAdapter().getItemCount();
        tapOnTopCard(activity, "喜欢");
        // When not signed in, a like leaves both the cards and the server unchanged and only shows
        // the login dialog.
        assertEquals(count, cards(activity).getAdapter().getItemCount());
        assertTrue(dating.choices.isEmpty());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即登录");
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void anIncompleteProfileIsAskedToFillItIn() {
        // With no dating profile for anyone, the screen shows its empty layout instead of cards.
        home.users.get(1).dating = null;
        home.users.get(7).dating = null;
        home.users.get(8).dating = null;
        TestAccounts.signIn(server, 1, "我");
        // The screen is started without the link because open() would wait for cards that never
        // come.
        NewFriendMeetActivity activity = start(NewFriendMeetActivity.class, new Intent());
        await(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // Trying again still ends on the empty layout.
        click(activity.findViewById(R.id.meet_again_button));
        await(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        tap(activity.findViewById(R.id.empty_layout), "现在就去");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPersonInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is opened with type 2.
        assertEquals(2, edit.getIntExtra("type", 0));
    }
}
