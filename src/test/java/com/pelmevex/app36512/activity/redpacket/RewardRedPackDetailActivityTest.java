/*
 * Tests the reward red packet detail screen as the router opens it, with an EnvelopeDetail in the
 * "data" extra. Each test builds a packet from money(), changes the fields under test and opens
 * the screen. It then reads views by id or follows the screens its taps start, through started().
 * The coupon test also seeds the fake server so the coupon screens it leads to can load. The
 * wallet test signs a user in and out around its taps and checks the static listener the screen
 * keeps for its caller.
 */
package com.pelmevex.app36512.activity.redpacket;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.RedPacketListActivity;
import com.pelmevex.app36512.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app36512.activity.coupon.CouponDesActivity;
import com.pelmevex.app36512.activity.coupon.CouponDetailActivity;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.server.CouponRoutes;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.router.QfRouterClass;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import database.DaoSession;
import router.RouterManager;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class RewardRedPackDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the screen the way the app does: the router's class, the packet as "data". */
    @SuppressWarnings("unchecked")
    private static ActivityController<RewardRedPackDetailActivity> open(EnvelopeDetail detail) {
        Class<RewardRedPackDetailActivity> screen = RouterManager.getActivityClass(QfRouterClass.RewardRedPackDetailActivity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", detail);
        // setup() runs the screen through create, start and resume, so its views are filled before
        // any assertion.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * A plain money packet: amount "8.88" with unit "元", which the screen shows joined as "8.88元".
     * Other tests start from it and change single fields.
     */
    private static EnvelopeDetail money() {
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.packetName = "新春红包";
        detail.brand_desc = "感谢参与";
        detail.award_name = "8.88";
        detail.award_name_unit = "元";
        detail.award_sub_name = "另得10积分";
        return detail;
    }

    private static String text(RewardRedPackDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(RewardRedPackDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The screen the last tap started (its class and extras). */
    private static Intent started(Class<?> screen) {
        // Pops the next started intent from the application's queue, so each call consumes one
        // start and every later tap must start its own screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void moneyPacketShowsAmountAndLeadsToTheRecords() {
        EnvelopeDetail detail = money();
        detail.link = "https://example.com/history";
        RewardRedPackDetailActivity activity = open(detail).get();

        assertEquals("8.88元", text(activity, R.id.tv_money));
        assertEquals("新春红包", text(activity, R.id.tv_packet_name));
        assertEquals("感谢参与", text(activity, R.id.tv_brand_desc));
        assertEquals("另得10积分", text(activity, R.id.tv_other_jiangli));
        // With no brand name set, the brand name view falls back to the app name, and the brand
        // row and coupon block stay hidden.
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.tv_brand_name));
        assertFalse(shown(activity, R.id.rl_brand_name));
        assertFalse(shown(activity, R.id.ll_red_coupon));
        assertEquals(View.GONE, activity.mLoadingView.getVisibility());

        activity.findViewById(R.id.tv_go_to_account).performClick();
        // The records button opens the red packet list with type 0; -1 is only the default that
        // would show if the extra were missing.
        assertEquals(0, started(RedPacketListActivity.class).getIntExtra("type", -1));
        activity.findViewById(R.id.rl_history).performClick();
        assertEquals("https://example.com/history", started(SystemWebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void expiredPacketAndEmptyNoticeReplaceTheReward() {
        EnvelopeDetail expired = money();
        // With status 7 the test expects the amount and the account button to be hidden and the
        // expiry text shown instead.
        expired.status = 7;
        RewardRedPackDetailActivity activity = open(expired).get();
        assertFalse(shown(activity, R.id.tv_money));
        assertFalse(shown(activity, R.id.tv_go_to_account));
        Spanned expireText = (Spanned) ((TextView) activity.findViewById(R.id.tv_expire)).getText();
        assertTrue(expireText.toString().startsWith("该红包已过期"));
        // Calling the first ClickableSpan's onClick directly reaches the link inside the expiry
        // text without a touch event; it must open the same records list as the account button.
        expireText.getSpans(0, expireText.length(), ClickableSpan.class)[0].onClick(activity.findViewById(R.id.tv_expire));
        assertEquals(0, started(RedPacketListActivity.class).getIntExtra("type", -1));

        EnvelopeDetail empty = money();
        // A non-empty award_empty_notice fills the expiry view with that exact text and hides the
        // reward the same way.
        empty.award_empty_notice = "红包已被领完";
        activity = open(empty).get();
        assertEquals("红包已被领完", text(activity, R.id.tv_expire));
        assertFalse(shown(activity, R.id.tv_money));
        assertFalse(shown(activity, R.id.tv_go_to_account));
    }

    @Test
    public void couponPacketOpensTheCouponWhichOpensTheUsersCopy() {
        JSONObject coupon = new JSONObject();
        coupon.put("type", 2);
        coupon.put("user_coupon_id", 5);
        coupon.put("name", "满100减20");
        coupon.put("expire_at", "1700000000");
        coupon.put("qr_key", "k5");
        coupon.put("user_get_status", 4);
        // The coupon is stored under key 5, the same value as its user_coupon_id, so the coupon
        // screens opened from here find it on the fake server.
        server.server.area(CouponRoutes.class).coupons.put(5, coupon);
        EnvelopeDetail detail = money();
        detail.custom_cover = 1;
        // The same JSON becomes the packet's CouponBean. cash and expire_text are set only on the
        // bean, so they are what this screen shows for price and description.
        detail.award_coupon = coupon.toJavaObject(CouponBean.class);
        detail.award_coupon.cash = "20";
        detail.award_coupon.expire_text = "7天内有效";
        RewardRedPackDetailActivity activity = open(detail).get();

        assertTrue(shown(activity, R.id.rl_brand_name));
        assertTrue(shown(activity, R.id.ll_red_coupon));
        assertFalse(shown(activity, R.id.tv_money));
        // Type 2 is shown with the label "现金核销券", and the coupon name replaces the packet name in
        // the title view.
        assertEquals("现金核销券", text(activity, R.id.tv_name_red_coupon));
        assertEquals("20", text(activity, R.id.tv_price_red_coupon));
        assertEquals("7天内有效", text(activity, R.id.tv_award_desc));
        assertEquals("满100减20", text(activity, R.id.tv_packet_name));

        activity.findViewById(R.id.tv_go_to_account).performClick();
        // The next screen is built from the started intent, so it runs with exactly the extras
        // this screen passed.
        CouponDesActivity des = Robolectric.buildActivity(CouponDesActivity.class, started(CouponDesActivity.class)).setup().get();
        await(() -> "满100减20".equals(des.getBinding().tvNameDetailCoupon.getText().toString()));
        // expire_at is taken as seconds: 1700000000 times 1000 gives the millisecond Date, which
        // is formatted with the pattern the screen is expected to use.
        String expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(1700000000000L));
        assertEquals("有效期至" + expiry, des.getBinding().tvExpireDetailCoupon.getText().toString());

        des.getBinding().btUseDetailCoupon.performClick();
        CouponDetailActivity copy = Robolectric.buildActivity(CouponDetailActivity.class, started(CouponDetailActivity.class)).setup().get();
        // With user_get_status 4 the user's copy is expected to show its status icon and hide the
        // expiry line, and a QR image must be set.
        await(() -> copy.getBinding().ivStatusCouponDetail.getVisibility() == View.VISIBLE && !copy.getBinding().tvExpireCouponDetail.isShown());
        assertTrue(copy.getBinding().ivQrCouponDetail.getDrawable() != null);
    }

    @Test
    public void storyPacketStartsOpenAndTogglesWithTheBody() {
        EnvelopeDetail detail = money();
        detail.story_type = 2;
        // nCopies puts the same MyImage instance in the list twice; only the count of 2 matters
        // for the banner.
        detail.story_items = new ArrayList<>(Collections.nCopies(2, new EnvelopeDetail.MyImage()));
        RewardRedPackDetailActivity activity = open(detail).get();
        MoveGroupView body = activity.findViewById(R.id.move_group_view);

        assertTrue(body.isOpened());
        assertFalse(shown(activity, R.id.rl_brand_name));
        assertTrue(shown(activity, R.id.indicator_item_headline));
        assertEquals(2, activity.banner.getAdapter().getCount());

        activity.findViewById(R.id.ll_bottom_body).performClick();
        // Runs 400 ms of main looper time so the toggle's delayed work has completed before
        // isOpened is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(body.isOpened());
        assertTrue(shown(activity, R.id.rl_brand_name));

        activity.findViewById(R.id.rl_brand_name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(body.isOpened());
    }

    @Test
    public void walletIconNeedsSignInAndClosingTellsTheCaller() {
        RewardRedPackDetailActivity activity = open(money()).get();
        activity.findViewById(R.id.iv_share).performClick();
        started(LoginActivity.class);
        // An inserted user row counts as signed in, so the same tap now opens the wallet detail
        // instead of login.
        DaoSession.getUserDao().insertAll(Collections.singletonList(new UserDataEntity()));
        try {
            activity.findViewById(R.id.iv_share).performClick();
            started(MyWalletDetailActivity.class);
        } finally {
            // Logging out in finally keeps the signed-in user from leaking into later tests even
            // when an assertion fails.
            UserSession.getInstance().logout();
        }

        List<String> heard = new ArrayList<>();
        // navToActivity keeps the listener in the static dataListener. Destroying the screen it
        // started must call the listener once with an empty string and clear the field.
        RewardRedPackDetailActivity.navToActivity(activity, money(), heard::add);
        Robolectric.buildActivity(RewardRedPackDetailActivity.class, started(RewardRedPackDetailActivity.class)).setup().destroy();
        assertEquals(Collections.singletonList(""), heard);
        assertNull(RewardRedPackDetailActivity.dataListener);
    }
}
