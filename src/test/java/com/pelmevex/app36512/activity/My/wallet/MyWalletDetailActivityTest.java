/*
 * Drives the wallet screen, resolved through the app's router, against the test server for user 7.
 * Tests cover the shown balances and labels and which buttons the site's switches hide. They also
 * cover the tips bar that leads through binding a phone and setting a pay password, reloads on
 * pull and on pay events, each entry's destination, refusals with retry, and the back button. Most
 * tests sign in, set fields on the server's wallet for user 7, open the screen and wait until it
 * has fully loaded before checking views. Taps go through tap(), which advances the main looper
 * clock before each click.
 */
package com.pelmevex.app36512.activity.My.wallet;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.BindPhoneActivity;
import com.pelmevex.app36512.activity.My.RedPacketListActivity;
import com.pelmevex.app36512.activity.VerifySetPayPwdActivity;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.server.LoginRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.pelmevex.server.SettingRoutes;
import com.pelmevex.server.WalletRoutes;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.time.Duration;

import event.PayResultRefreshEvent;
import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class MyWalletDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private WalletRoutes.Wallet wallet() {
        // User 7 matches the id that login() signs in, so changes made here are what the screen
        // loads.
        return server.server.area(WalletRoutes.class).wallet(7);
    }

    private void login() {
        TestAccounts.signIn(server, 7, "我");
    }

    /** Opened as the app's router opens it. */
    @SuppressWarnings("unchecked")
    private MyWalletDetailActivity open(String action) {
        // The class comes from the router lookup the app uses, so the test fails if that route
        // points elsewhere.
        Class<MyWalletDetailActivity> cls = RouterManager.getActivityClass(QfRouterClass.MyWalletDetailActivity);
        // The action is null for a normal open and ACTION_VIEW for an open by link; the
        // back-button test relies on this difference.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).setAction(action);
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private MyWalletDetailActivity openLoaded() {
        MyWalletDetailActivity activity = open(null);
        // A non-empty balance together with a hidden loading view means the first wallet answer
        // has been applied.
        await(() -> text(activity, R.id.tv_balance).length() > 0 && !activity.mLoadingView.isShowing());
        // the screen loads twice as it starts (created and resumed, each through the settings, then the
        // wallet): let the later answers come too, so that none lands after the test's own reload
        for (int round = 0; round < 3; round++) {
            // Each round waits for calls still in flight and runs what they posted to the main
            // looper. It then pauses so that a call started by those answers can begin before the
            // next round.
            ServerRule.awaitCallsInFlight();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The helper declares no checked exceptions, so an interrupt fails the test
                // instead.
                throw new AssertionError(e);
            }
        }
        return activity;
    }

    private static String text(MyWalletDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(MyWalletDetailActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** A tap a moment (past the double-tap guard) after the last one. */
    private static Intent tap(MyWalletDetailActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return tapNow(a, id);
    }

    private static Intent tapNow(MyWalletDetailActivity a, int id) {
        a.findViewById(id).performClick();
        // This returns null when the click started nothing, since it reads and consumes the next
        // started intent.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @org.junit.After
    public void tearDown() {
        TestUi.destroyAll();
    }

    @Test
    public void withoutLoginOpensLoginAndCloses() {
        MyWalletDetailActivity activity = open(null);
        // Without a signed-in user the screen starts login and finishes itself.
        assertOpens(shadowOf(activity).getNextStartedActivity(), LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheWalletFromTheServer() {
        login();
        server.server.area(SettingRoutes.class).values.put("gold_name", "金豆");
        wallet().balance = new BigDecimal("12.5");
        wallet().gold = 300;
        wallet().encourageCoin = BigDecimal.ONE;
        MyWalletDetailActivity activity = openLoaded();
        assertEquals("我的钱包", text(activity, R.id.tv_title));
        // 12.5 is shown with two decimals and the unit.
        assertEquals("12.50元", text(activity, R.id.tv_balance));
        assertEquals("300个", text(activity, R.id.tv_gold));
        assertEquals("1.00元", text(activity, R.id.tv_jiangli_gold));
        assertEquals("金豆", text(activity, R.id.tv_gold_title));
        // With no other wallet fields set, the tips bar and the optional sections stay hidden.
        assertEquals(View.GONE, visibility(activity, R.id.ll_tips));
        assertEquals(View.GONE, visibility(activity, R.id.rl_wallet));
        assertEquals(View.GONE, visibility(activity, R.id.btn_tixian));
        assertEquals(View.GONE, visibility(activity, R.id.ll_bottom));
    }

    /** Taps the tips bar and starts the screen it opens for a result. */
    private static <T extends android.app.Activity> T follow(MyWalletDetailActivity wallet, Class<T> screen) {
        wallet.findViewById(R.id.ll_tips).performClick();
        // The tips bar starts its screen for a result, so the intent is read from the for-result
        // record.
        Intent intent = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertOpens(intent, screen);
        return TestUi.start(screen, intent);
    }

    /** Once the screen closes, the wallet gets its result (as the system hands it back). */
    private static void relay(MyWalletDetailActivity wallet, android.app.Activity screen) {
        await(screen::isFinishing);
        // The screen's own intent stands for the request, and its result code and data are handed
        // to the wallet so it reacts as after a real return.
        shadowOf(wallet).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private String smsCode(String phone) {
        LoginRoutes login = server.server.area(LoginRoutes.class);
        // the screen says the code went out once the server's answer reached it
        await(() -> login.smsCodes.containsKey(phone) && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps each code it sent under the phone number, so the test can type the real
        // one.
        return login.smsCodes.get(phone);
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void tipsBarBindsThePhoneThenSetsThePayPassword() {
        // The user record must exist because binding stores the phone on it, as
        // wrongSmsCodeIsRefused checks.
        server.server.area(PersonHomeRoutes.class).addUser(7, "我");
        TestAccounts.signIn(server, 7, "我");
        // With neither set, the tips bar asks to bind the phone first.
        wallet().phoneBound = false;
        wallet().payPasswordSet = false;
        MyWalletDetailActivity activity = openLoaded();
        assertEquals("为了您的资金安全，请先绑定手机号", text(activity, R.id.tv_tips));
        BindPhoneActivity bind = follow(activity, BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13900000000");
        bind.findViewById(R.id.tv_get_code).performClick();
        type(bind, R.id.et_code, smsCode("13900000000"));
        bind.findViewById(R.id.tv_submit).performClick();
        relay(activity, bind);
        // Once the result is relayed the wallet reloads, and the tips move on to the pay-password
        // prompt.
        await(() -> text(activity, R.id.tv_tips).endsWith("去设置"));

        VerifySetPayPwdActivity pwd = follow(activity, VerifySetPayPwdActivity.class);
        // The bound phone is already filled in on the password screen.
        assertEquals("13900000000", ((TextView) pwd.findViewById(R.id.et_phone)).getText().toString());
        pwd.findViewById(R.id.tv_get_code).performClick();
        type(pwd, R.id.et_code, smsCode("13900000000"));
        type(pwd, R.id.et_password, "123456");
        // The mismatch is caught on the screen before anything reaches the server.
        type(pwd, R.id.et_password_again, "123455");
        pwd.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_password_again, "123456");
        pwd.findViewById(R.id.tv_submit).performClick();
        relay(activity, pwd);
        // With both steps done the tips bar is hidden, and the server holds the password for user
        // 7.
        assertEquals(View.GONE, visibility(activity, R.id.ll_tips));
        assertEquals("123456", server.server.area(WalletRoutes.class).payPasswords.get(7));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        server.server.area(PersonHomeRoutes.class).addUser(7, "我");
        TestAccounts.signIn(server, 7, "我");
        // The bind screen is started directly and not from the wallet, since only the refusal is
        // under test.
        BindPhoneActivity bind = TestUi.start(BindPhoneActivity.class, new Intent());
        type(bind, R.id.et_phone, "13900000000");
        bind.findViewById(R.id.tv_get_code).performClick();
        // Appending a digit makes the code wrong while still using the real one that was sent.
        type(bind, R.id.et_code, smsCode("13900000000") + "0");
        bind.findViewById(R.id.tv_submit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // Nothing was bound, so the user's phone stays null.
        assertNull(server.server.area(PersonHomeRoutes.class).users.get(7).phone);
    }

    @Test
    public void siteServicesDecideTheButtonsStoreAndRebate() {
        login();
        // Each switch below maps to views checked after loading: buying gold and cash are off,
        // while transfer, store and rebate are on.
        wallet().buyGoldOpen = false;
        wallet().cashOpen = false;
        wallet().encourageTransferOpen = true;
        wallet().storeOpen = true;
        wallet().storeName = "积分商城";
        wallet().tbkOpen = true;
        wallet().tbkName = "淘宝";
        wallet().tbkTodayProfit = new BigDecimal("3.2");
        MyWalletDetailActivity activity = openLoaded();
        assertEquals(View.GONE, visibility(activity, R.id.btn_purchase));
        assertEquals(View.GONE, visibility(activity, R.id.btn_withdrawal));
        // Recharge stays visible even though both other balance buttons are hidden.
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_recharge));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_tixian));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_bottom));
        assertEquals("积分商城", text(activity, R.id.tv_gold_mall));
        assertEquals(View.VISIBLE, visibility(activity, R.id.cl_rebate));
        // The rebate label is tbkName with a suffix appended.
        assertEquals("淘宝收益", text(activity, R.id.tv_rebate));
        // The profit 3.2 is shown with two decimals.
        assertEquals("今日预估收益：3.20元", text(activity, R.id.des_rebate));
    }

    @Test
    public void pullAndPayResultsReloadTheWallet() {
        login();
        MyWalletDetailActivity activity = openLoaded();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefreshlayout);
        wallet().balance = new BigDecimal("20");
        // Robolectric runs no swipe gesture, so the test sets the refreshing state and calls the
        // layout's private listener the way a pull would.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        await(() -> text(activity, R.id.tv_balance).equals("20.00元"));
        // The spinner is stopped once the reloaded balance is shown.
        assertFalse(refresh.isRefreshing());

        wallet().balance = new BigDecimal("30");
        // A pay result event on the app bus reloads the wallet just as the pull did; the refresh
        // event below does the same.
        MyApplication.getBus().post(new PayResultEvent(9000));
        await(() -> text(activity, R.id.tv_balance).equals("30.00元"));
        wallet().balance = new BigDecimal("40");
        MyApplication.getBus().post(new PayResultRefreshEvent());
        await(() -> text(activity, R.id.tv_balance).equals("40.00元"));
    }

    @Test
    public void entriesOpenTheirScreensAndPages() {
        login();
        server.server.area(SettingRoutes.class).values.put("gold_name", "金豆");
        wallet().balance = new BigDecimal("12.5");
        wallet().encourageDesc = "奖励金可转出到余额";
        wallet().encourageTransferOpen = true;
        wallet().tbkOpen = true;
        MyWalletDetailActivity activity = openLoaded();
        assertOpens(tap(activity, R.id.btn_purchase), MyWalletPurchaseActivity.class);
        assertOpens(tap(activity, R.id.btn_recharge), MyWalletRechargeActivity.class);
        Intent withdraw = tap(activity, R.id.btn_withdrawal);
        assertOpens(withdraw, MyWalletWithdrawalActivity.class);
        // The withdrawal screen receives the balance as text with two decimals.
        assertEquals("12.50", withdraw.getStringExtra("withdrawal_number"));
        Intent packets = tap(activity, R.id.cl_red_packet_record);
        assertOpens(packets, RedPacketListActivity.class);
        assertEquals(1, packets.getIntExtra("type", 0));
        // Each pair is a view id and the asset type it opens: the detail link and the balance both
        // open type 0, the reward coin opens 1 and gold opens 2. Every one also passes the gold
        // name from the settings.
        int[][] assets = {{R.id.tv_asset_detail, 0}, {R.id.tv_balance, 0}, {R.id.tv_jiangli_gold, 1}, {R.id.tv_gold, 2}};
        for (int[] asset : assets) {
            Intent detail = tap(activity, asset[0]);
            assertOpens(detail, MyAssetDetailActivity.class);
            assertEquals(asset[1], detail.getIntExtra("type", -1));
            assertEquals("金豆", detail.getStringExtra("gold_name"));
        }
        assertOpens(tap(activity, R.id.tv_reward_detail), MyRewardDetailActivity.class);
        int[] pages = {R.id.ll_gold_center, R.id.ll_gold_mall, R.id.tv_consumption_detail, R.id.btn_tixian, R.id.cl_rebate};
        // This array runs parallel to pages: each entry opens the web view at the server URL plus
        // "h5/" and the path at the same index, so both arrays must keep the same order.
        String[] paths = {"gold_center", "gold_store", "consumption_record", "encourage_transfer", "tbk"};
        for (int i = 0; i < pages.length; i++) {
            Intent page = tap(activity, pages[i]);
            assertOpens(page, SystemWebviewActivity.class);
            assertEquals(server.server.url() + "h5/" + paths[i], page.getStringExtra("url"));
        }
        activity.findViewById(R.id.tv_jiangli_question).performClick();
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        // The dialog shows encourageDesc as set on the server, and its positive button closes it.
        assertEquals("奖励金可转出到余额", dialog.getContentTextView().getText().toString());
        dialog.getPositiveButton().performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theBalanceDetailOpensAlsoWhenTheWalletWasRefused() {
        login();
        // Every wallet call is refused, yet once the refused call has finished the balance detail
        // entry still opens with type 0.
        server.server.area(WalletRoutes.class).refuseWith = 3001;
        MyWalletDetailActivity activity = open(null);
        ServerRule.awaitCallsInFlight();
        Intent detail = tap(activity, R.id.tv_asset_detail);
        assertOpens(detail, MyAssetDetailActivity.class);
        assertEquals(0, detail.getIntExtra("type", -1));
    }

    @Test
    public void backGoesToTheMainScreenOnlyWhenALinkOpenedTheWallet() {
        login();
        // ACTION_VIEW marks an open from a link, so back starts the main screen as well as
        // finishing.
        MyWalletDetailActivity linked = open(Intent.ACTION_VIEW);
        linked.findViewById(R.id.rl_finish).performClick();
        assertOpens(shadowOf(linked).getNextStartedActivity(), MainTabActivity.class);
        assertTrue(linked.isFinishing());

        MyWalletDetailActivity opened = open(null);
        opened.findViewById(R.id.rl_finish).performClick();
        // When opened normally, back only finishes.
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void refusedWalletShowsTheRetAndRetryLoads() {
        login();
        server.server.area(WalletRoutes.class).refuseWith = 2001;
        MyWalletDetailActivity activity = open(null);
        // The refusal code appears in the loading view's visible text.
        await(() -> activity.mLoadingView.isShowing() && loadingText(activity).contains("2001"));
        // no record link loaded yet: the entry says so instead of opening a page
        assertNull(tap(activity, R.id.tv_consumption_detail));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        // The refusal is cleared before the retry tap so the retried load succeeds; an empty
        // wallet shows 0.00.
        server.server.area(WalletRoutes.class).refuseWith = 0;
        activity.mLoadingView.performClick();
        await(() -> !activity.mLoadingView.isShowing() && text(activity, R.id.tv_balance).equals("0.00元"));
    }

    @Test
    public void settingsOutOfReachShowTheFailureAndRetryLoads() throws Exception {
        login();
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so calls to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The screen takes its host from this property, so it must be set before opening.
        System.setProperty("app.host", "http://127.0.0.1:" + closedPort + "/");
        MyWalletDetailActivity activity = open(null);
        // The unreachable settings call leaves this failure code in the loading view.
        await(() -> loadingText(activity).contains("9998"));

        // Pointing back at the test server lets the retry succeed.
        System.setProperty("app.host", server.server.url());
        activity.mLoadingView.performClick();
        await(() -> !activity.mLoadingView.isShowing() && text(activity, R.id.tv_balance).equals("0.00元"));
    }

    @Test
    public void fastSecondTapAndEmptyExplanationDoNothing() {
        login();
        MyWalletDetailActivity activity = openLoaded();
        assertOpens(tap(activity, R.id.btn_recharge), MyWalletRechargeActivity.class);
        // Only 100 ms have passed, which is inside the guard, so the next tap starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(tapNow(activity, R.id.btn_purchase));
        assertOpens(tap(activity, R.id.btn_purchase), MyWalletPurchaseActivity.class);

        // No encourageDesc was set, so tapping the question opens no dialog.
        activity.findViewById(R.id.tv_jiangli_question).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String loadingText(MyWalletDetailActivity activity) {
        // Only the loading view's direct TextView children that are visible are joined, so hidden
        // labels never match.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < activity.mLoadingView.getChildCount(); i++) {
            View child = activity.mLoadingView.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                all.append(((TextView) child).getText());
            }
        }
        return all.toString();
    }
}
