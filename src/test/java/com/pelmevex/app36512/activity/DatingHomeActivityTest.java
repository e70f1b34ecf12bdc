/*
 * Robolectric tests of the dating member page. setUp registers users 1 ("我") and 7 ("小七") in
 * PersonHomeRoutes, and gives 7 a dating profile with join_status 1 and a declaration.
 * DatingRoutes keeps visits, unlocks, unlock cards and VIP ids, and PersonHomeRoutes keeps
 * greetings; the assertions read these back. Each test signs in or stays logged out, opens the
 * page through open(), which waits until the member data has loaded, and then presses the bottom
 * buttons.
 */
package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app36512.wedgit.dialog.ChatUnlockDialog;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.pelmevex.app36512.wedgit.dialog.gift.GiftDialog;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DatingHomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private PersonHomeRoutes home;
    private DatingRoutes dating;

    @Before
    public void setUp() {
        // The rule builds a new StubServer for each test, and setUp runs after its before(), so
        // these areas start empty each time.
        home = server.server.area(PersonHomeRoutes.class);
        dating = server.server.area(DatingRoutes.class);
        home.addUser(1, "我");
        // Only uid 7 gets a dating profile; uid 99 stays unknown, which the last test relies on.
        PersonHomeRoutes.User seven = home.addUser(7, "小七");
        seven.dating = PersonHomeRoutes.newDatingProfile(seven);
        seven.dating.put("join_status", 1);
        seven.dating.put("declaration", "想认识爱旅行的人");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private DatingHomeActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingHomeActivity.class).putExtra("user_id", uid);
        DatingHomeActivity activity = start(DatingHomeActivity.class, intent);
        // getExtItemEntity stays null until the member answer is applied, so the buttons are
        // pressed only on loaded data.
        await(() -> activity.getExtItemEntity() != null);
        return activity;
    }

    private static String next(Activity activity) {
        // Throws NullPointerException if the click started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsTheMembersPageAndRecordsTheVisit() {
        TestAccounts.signIn(server, 1, "我");
        DatingHomeActivity activity = open("7");
        View list = activity.findViewById(com.pelmevex.app36512.R.id.recyclerView);
        // Laying out row 0 makes the header's texts exist, so they can be found.
        row((androidx.recyclerview.widget.RecyclerView) list, 0);
        assertNotNull(find(list, "小七"));
        assertNotNull(find(list, "交友宣言：想认识爱旅行的人"));
        assertEquals(View.VISIBLE, activity.findViewById(com.pelmevex.app36512.R.id.ll_bottom).getVisibility());
        // A signed-in viewer of another member causes exactly one visit, whose element [1] is the
        // visited uid 7.
        assertEquals(1, dating.visits.size());
        assertEquals(7, dating.visits.get(0)[1]);
    }

    @Test
    public void ownPageHidesTheBottomBar() {
        TestAccounts.signIn(server, 7, "小七");
        DatingHomeActivity own = open("7");
        assertEquals(View.GONE, own.findViewById(com.pelmevex.app36512.R.id.ll_bottom).getVisibility());
        // Viewing one's own page records no visit.
        assertTrue(dating.visits.isEmpty());
    }

    @Test
    public void chatFollowsTheUnlockRules() {
        TestAccounts.signIn(server, 1, "我");
        DatingHomeActivity locked = open("7");
        // With no card and no VIP, chat opens ChatUnlockDialog, whose "去开通" goes to
        // PayMakeFriendsActivity.
        click(locked.findViewById(com.pelmevex.app36512.R.id.btn_chat));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChatUnlockDialog);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开通");
        assertEquals(PayMakeFriendsActivity.class.getName(), next(locked));

        // With 2 cards the dialog offers "解锁"; unlocking must spend one (2 to 1) and record "1>7",
        // which is viewer uid then member uid.
        dating.unlockCards.put(1, 2);
        DatingHomeActivity withCard = open("7");
        click(withCard.findViewById(com.pelmevex.app36512.R.id.btn_chat));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解锁");
        await(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dating.unlocked.contains("1>7"));
        assertEquals(1, (int) dating.unlockCards.get(1));
        // The page must refresh chat_unlock to 1 before chat opens ChatActivity with the member's
        // uid and nickname.
        await(() -> withCard.getExtItemEntity().getChat_unlock() == 1);
        click(withCard.findViewById(com.pelmevex.app36512.R.id.btn_chat));
        Intent chat = shadowOf(withCard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("uid"));
        assertEquals("小七", chat.getStringExtra("nickname"));
    }

    @Test
    public void membersChatAtOnceAndNobodyChatsLoggedOut() {
        // Logged out, chat leads to LoginActivity; further down, a VIP (uid 1 in dating.vips) goes
        // straight to ChatActivity with no dialog.
        DatingHomeActivity guest = open("7");
        click(guest.findViewById(com.pelmevex.app36512.R.id.btn_chat));
        assertEquals(LoginActivity.class.getName(), next(guest));

        TestAccounts.signIn(server, 1, "我");
        dating.vips.add(1);
        DatingHomeActivity vip = open("7");
        click(vip.findViewById(com.pelmevex.app36512.R.id.btn_chat));
        assertEquals(ChatActivity.class.getName(), next(vip));
    }

    @Test
    public void giftOpensTheGiftDialog() {
        TestAccounts.signIn(server, 1, "我");
        DatingHomeActivity activity = open("7");
        click(activity.findViewById(com.pelmevex.app36512.R.id.btn_gift));
        idle();
        // The gift dialog is a fragment tagged "GiftDialog"; idle lets the fragment transaction
        // run first.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GiftDialog") instanceof GiftDialog);
    }

    @Test
    public void sayHiNeedsLoginThenSendsTheChosenGreeting() {
        DatingHomeActivity guest = open("7");
        click(guest.findViewById(com.pelmevex.app36512.R.id.btn_hi));
        assertEquals(LoginActivity.class.getName(), next(guest));

        TestAccounts.signIn(server, 1, "我");
        DatingHomeActivity activity = open("7");
        click(activity.findViewById(com.pelmevex.app36512.R.id.btn_hi));
        // Awaited rather than read at once, because the dialog appears only after further looper
        // work.
        await(() -> ShadowDialog.getLatestDialog() instanceof GreetDialog);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "可以交个朋友吗？");
        await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // A recorded greeting holds the greeted uid 7 at [1], and at [2] the value 2 for the
        // chosen line "可以交个朋友吗？".
        assertEquals(7, home.greets.get(0)[1]);
        assertEquals(2, home.greets.get(0)[2]);
    }

    @Test
    public void aMissingMemberShowsTheServersText() {
        // open() is not used because member data never loads for uid 99; the page is started with
        // a bare Intent, and the loading view must show the server's text once it is in the error
        // state.
        DatingHomeActivity activity = start(DatingHomeActivity.class, new Intent().putExtra("user_id", "99"));
        await(activity.mLoadingView::isError);
        assertNotNull(find(activity.mLoadingView, "该用户未加入交友"));
    }
}
