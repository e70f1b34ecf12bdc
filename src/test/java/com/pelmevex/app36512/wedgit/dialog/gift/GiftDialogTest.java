/*
 * Robolectric tests of the gift dialog as a user opens it from another user's home page, against a
 * local test server. The server's GiftRoutes, WalletRoutes and PersonHomeRoutes hold the catalog,
 * the wallets and the users. setUp creates users 1 and 7 and signs in as 1. Each test fills the
 * catalog with offer, opens the dialog on user 7's page with open and waits for the gift list with
 * loaded. It then presses buttons and checks the server's records and the GiftResultEvent that the
 * Results listener catches on the app's bus.
 */
package com.pelmevex.app36512.wedgit.dialog.gift;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.server.GiftRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.pelmevex.server.WalletRoutes;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import router.RouterManager;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {
    @Rule
    public ServerRule server = new ServerRule();
    private GiftRoutes gifts;
    private final Results results = new Results();

    /** What the app's bus says about gifts. */
    public static class Results {
        /**
         * Filled when the app's bus delivers a GiftResultEvent. Tests wait on it becoming
         * non-empty to know the send has finished.
         */
        public final List<GiftResultEvent> events = new ArrayList<>();

        public void onEvent(GiftResultEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        // Every test shares this handle on the server's gift catalog and its record of sent gifts.
        gifts = server.server.area(GiftRoutes.class);
        server.server.area(PersonHomeRoutes.class).addUser(1, "我");
        server.server.area(PersonHomeRoutes.class).addUser(7, "小七");
        // User 1 is the signed-in sender in every test; user 7 is the receiver whose page is
        // opened.
        TestAccounts.signIn(server, 1, "我");
        MyApplication.getBus().register(results);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(results);
        // Activities started by open stay alive otherwise, so they are destroyed to keep one
        // test's screens out of the next.
        TestUi.destroyAll();
    }

    /**
     * Adds a gift to the server's catalog. The tests pass an empty cash string for gold gifts and
     * a non-empty one for the gift that goes to the pay screen.
     */
    private void offer(int gid, String name, int gold, String cash) {
        GiftRoutes.Gift gift = new GiftRoutes.Gift();
        gift.gid = gid;
        gift.name = name;
        gift.gold = gold;
        gift.cash = cash;
        gifts.gifts.add(gift);
    }

    /** The gift button of a user's home page, as the app opens the dialog. */
    private GiftDialog open() {
        // Opens user 7's home page and waits for personData, so the page's buttons are bound to a
        // loaded user. It then taps iv_active_company before iv_gift_company and idles so the
        // dialog's fragment transaction runs. The result is found by the tag "GiftDialog" and is
        // null if no dialog was added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterManager.getActivityClass(QfRouterClass.PersonHomeActivity));
        PersonHomeActivity activity = TestUi.start(PersonHomeActivity.class, intent.putExtra("uid", "7"));
        await(() -> activity.personData != null);
        TestUi.click(activity.findViewById(R.id.iv_active_company));
        TestUi.click(activity.findViewById(R.id.iv_gift_company));
        TestUi.idle();
        return (GiftDialog) activity.getSupportFragmentManager().findFragmentByTag("GiftDialog");
    }

    /**
     * Sends a raw touch down and up through dispatchTouchEvent rather than performClick, so the
     * view handles it through its touch path. It then idles to run anything posted.
     */
    private static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestUi.idle();
    }

    /**
     * Returns the same dialog once a gift is selected and the loading view is gone. Only then are
     * tvRest, the counter and btnGive ready to use.
     */
    private static GiftDialog loaded(GiftDialog dialog) {
        // the selector is shared: wait for this dialog's own answer, not a selection left by another screen
        await(() -> GiftSelector.getInstance().getSelectedGift() != null && !dialog.getLoadingView().isShowing());
        return dialog;
    }

    @Test
    public void sendsTheChosenGiftsWithGoldAndShowsThem() {
        offer(1, "玫瑰", 10, "");
        offer(2, "跑车", 50, "");
        server.server.area(WalletRoutes.class).wallet(1).gold = 100;
        GiftDialog dialog = loaded(open());
        PersonHomeActivity activity = (PersonHomeActivity) dialog.requireActivity();
        assertEquals("100", dialog.tvRest.getText().toString());
        // The counter starts at 1, so reduce is disabled. Add, add, reduce goes 1→2→3→2, and at 2
        // reduce is enabled again.
        assertFalse(dialog.imvReduce.isEnabled());
        press(dialog.rlAdd);
        press(dialog.rlAdd);
        press(dialog.rlReduce);
        assertEquals("2", dialog.tvGiftNum.getText().toString());
        assertTrue(dialog.imvReduce.isEnabled());
        TestUi.click(dialog.btnGive);
        await(() -> !results.events.isEmpty());

        GiftRoutes.Sent sent = gifts.sent.get(0);
        assertEquals(1, sent.gid);
        assertEquals(2, sent.num);
        assertEquals(7, sent.toUid);
        assertEquals(4, sent.type);
        // Two roses at 10 gold each cost 20, and 100 − 20 = 80 is left in the sender's wallet.
        assertEquals(80, server.server.area(WalletRoutes.class).wallet(1).gold);
        assertEquals(1, results.events.get(0).getIsSuccess());
        assertEquals("玫瑰", results.events.get(0).getDisplayEntity().getGiftName());
        // The dismissal and the display dialog are posted, so the looper is idled before both are
        // checked.
        TestUi.idle();
        assertFalse(dialog.isAdded());
        GiftDisplayDialog shown = (GiftDisplayDialog) activity.getSupportFragmentManager().findFragmentByTag("GiftDisplayDialog");
        assertNotNull(shown);
        assertEquals("×2", shown.tvGiftNum.getText().toString());
        assertEquals("送出玫瑰", shown.tvGiftName.getText().toString());
    }

    @Test
    public void theGoldComesFromTheSendersOwnWallet() {
        offer(1, "玫瑰", 10, "");
        WalletRoutes wallets = server.server.area(WalletRoutes.class);
        wallets.wallet(1).gold = 100;
        wallets.wallet(7).gold = 40;
        GiftDialog dialog = loaded(open());
        assertEquals("100", dialog.tvRest.getText().toString());
        TestUi.click(dialog.btnGive);
        await(() -> !results.events.isEmpty());
        assertEquals(90, wallets.wallet(1).gold);

        // the receiver signs in on their own phone and sees their own gold
        UserSession.getInstance().logout();
        TestAccounts.signIn(server, 7, "小七");
        MyWalletDetailActivity wallet = TestUi.start(MyWalletDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletDetailActivity.class));
        await(() -> "40个".equals(((TextView) wallet.findViewById(R.id.tv_gold)).getText().toString()));
    }

    @Test
    public void aCashGiftOpensThePayScreenAndStaysUnpaid() {
        offer(3, "城堡", 0, "6.00");
        GiftDialog dialog = loaded(open());
        PersonHomeActivity activity = (PersonHomeActivity) dialog.requireActivity();
        TestUi.click(dialog.btnGive);
        // A one-slot array lets the lambda keep the intent it got. getNextStartedActivity removes
        // what it returns, so the intent could not be fetched a second time.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent pay = started[0];
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the order id the server recorded for the send. The order stays
        // unpaid, the dialog stays open and no result is posted yet.
        assertEquals(gifts.sent.get(0).orderId, pay.getIntExtra("pay_info", 0));
        assertFalse(gifts.sent.get(0).paid);
        assertTrue(dialog.isAdded());
        assertTrue(results.events.isEmpty());

        // the pay screen reports a completed payment
        MyApplication.getBus().post(new PayResultEvent(9000));
        TestUi.idle();
        assertEquals(1, results.events.get(0).getIsSuccess());
        assertEquals("城堡", results.events.get(0).getDisplayEntity().getGiftName());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void notEnoughGoldOffersToEarnOrBuyGold() {
        TestUi.startApp();
        offer(2, "跑车", 50, "");
        // 30 gold is less than the 50 the car costs, so pressing give shows the choice dialog and
        // nothing is sent or charged.
        server.server.area(WalletRoutes.class).wallet(1).gold = 30;
        GiftDialog dialog = loaded(open());
        PersonHomeActivity activity = (PersonHomeActivity) dialog.requireActivity();
        TestUi.click(dialog.btnGive);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.pelmevex.app36512.wedgit.dialog.ConfirmDialog);
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestUi.find(choices, "您的金币不足，可以通过以下方式获取哦~"));
        assertTrue(gifts.sent.isEmpty());
        assertEquals(30, server.server.area(WalletRoutes.class).wallet(1).gold);

        // "去购买" starts MyWalletDetailActivity and closes the choice. A second press of give shows
        // the choice again, so "赚金币" can be tried on it too.
        TestUi.tap(choices, "去购买");
        assertEquals(MyWalletDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestUi.click(dialog.btnGive);
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        TestUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赚金币");
        Intent earn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), earn.getComponent().getClassName());
        // The earn link is built from the test server's own base URL, so it is compared against
        // server.url() and not a fixed string.
        assertEquals(server.server.url() + "h5/gold_center", earn.getStringExtra("url"));
    }

    @Test
    public void noGiftsOnOfferSaysSo() {
        // With an empty catalog the loading view shows "没有可选择的礼物哦" and nothing is selected.
        // Tapping that text after a gift is added loads the list again and selects the new gift.
        GiftDialog dialog = open();
        await(() -> TestUi.find(dialog.getLoadingView(), "没有可选择的礼物哦") != null);
        assertNull(GiftSelector.getInstance().getSelectedGift());
        offer(1, "玫瑰", 10, "");
        TestUi.tap(dialog.getLoadingView(), "没有可选择的礼物哦");
        await(() -> GiftSelector.getInstance().getSelectedGift() != null && !dialog.getLoadingView().isShowing());
    }
}
