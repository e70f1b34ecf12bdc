/*
 * Exercises the person home screen under Robolectric against a local test server whose
 * PersonHomeRoutes area holds users, follow edges, blacklist entries and greetings. Each test
 * seeds that area, optionally signs in, and opens the page for a uid. It then taps views by their
 * visible text and uses await until the server state or the screen reflects the action. Follow,
 * blacklist and remark edges are "from>to" strings, so "1>7" means user 1 acts on user 7. tearDown
 * destroys every started activity so one test's screens never leak into the next.
 */
package com.pelmevex.app36512.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelmevex.app36512.TestUi.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;

import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.router.QfRouterClass;
import com.pelmevex.app36512.wedgit.dialog.gift.GiftDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import event.FollowEvent;
import im.GreetMessageSender;
import remark.RemarkNameEvent;
import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets a fresh ServerRule and
     * therefore empty route data.
     */
    @Rule
    public ServerRule server = new ServerRule();
    private PersonHomeRoutes home;

    @Before
    public void setUp() {
        // User 1 is always the viewer when a test signs in, and user 7 is the profile being looked
        // at; addUser returns the user so its gender can be set in place.
        home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七").gender = 2;
    }

    /**
     * Thin wrapper so tests that build their own intent, deep links included, still go through
     * TestUi's lifecycle handling.
     */
    private PersonHomeActivity start(Intent intent) {
        return TestUi.start(PersonHomeActivity.class, intent);
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private PersonHomeActivity open(String uid) {
        // The target class comes from the router, as the app itself would resolve it, so a broken
        // route mapping fails here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterManager.getActivityClass(QfRouterClass.PersonHomeActivity));
        PersonHomeActivity activity = start(intent.putExtra("uid", uid));
        // The page loads asynchronously; waiting on personData lets callers read header views at
        // once instead of racing the request.
        await(() -> activity.personData != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric hands out each started intent once, so a second call without a new start returns
     * null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheUsersHeaderAndTabs() {
        // The single edge "1>7" gives user 7 one fan and no follows, which the header prints with
        // two spaces between the counts.
        TestAccounts.signIn(server, 1, "我");
        home.follows.add("1>7");
        PersonHomeActivity activity = open("7");
        assertEquals("小七", text(activity, R.id.tv_title_username));
        assertEquals("粉丝 1  关注 0", text(activity, R.id.tv_head_fans));
    }

    /**
     * Builds one JSON row with two fields, used for both post and photo entries.
     */
    private static com.alibaba.fastjson.JSONObject item(String key, Object value, String key2, Object value2) {
        com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
        item.put(key, value);
        item.put(key2, value2);
        return item;
    }

    @Test
    public void postsTabListsTheUsersPostsOfItsTypePageByPage() {
        // Twelve type-1 posts plus one type-4 post; the tab lists only its own type, so "分享" must
        // never show up.
        for (int i = 1; i <= 12; i++) {
            home.users.get(7).posts.add(item("title", "帖子" + i, "type", 1));
        }
        home.users.get(7).posts.add(item("title", "分享", "type", 4));
        PersonHomeActivity activity = open("7");
        await(() -> find(activity.mViewPager, "帖子1") != null);
        assertEquals(null, find(activity.mViewPager, "分享"));
        // The title view sits two levels below the RecyclerView row container, so a change to the
        // item layout breaks this lookup.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) find(activity.mViewPager, "帖子1").getParent().getParent();
        // Scrolling toward the end asks for the next page; the list only reaches 12 items once
        // that page is appended.
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void albumTabKeepsToThePrivacySettings() {
        PersonHomeRoutes.User user = home.users.get(7).tab("相册", 2, "");
        // One photo is ten days old and one is current; with listHowLong 3 only the current one
        // may appear, hence the expected count of 1.
        user.photos.add(item("url", "", "created", System.currentTimeMillis() - 10L * 24 * 3600 * 1000));
        user.photos.add(item("url", "", "created", System.currentTimeMillis()));
        user.listHowLong = 3;
        TestAccounts.signIn(server, 1, "我");
        PersonHomeActivity activity = open("7");
        tap(activity.mPagerSlidingTabStrip, "相册");
        // The fragment is found by type because the pager creates it lazily only after the tab
        // tap.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.pelmevex.app36512.fragment.person.AlbumFragment
                && ((androidx.recyclerview.widget.RecyclerView) ((com.pelmevex.app36512.fragment.person.AlbumFragment) f).getScrollableView()).getAdapter().getItemCount() == 1));

        // A fresh page is opened after each setting change because the settings are read when the
        // page loads; listWho 1 hides the album until "7>1" exists, meaning 7 follows the viewer.
        user.listWho = 1;
        PersonHomeActivity hidden = open("7");
        tap(hidden.mPagerSlidingTabStrip, "相册");
        await(() -> find(hidden.mViewPager, "对方设置了隐私，暂时无法查看") != null);
        home.follows.add("7>1");
        PersonHomeActivity followed = open("7");
        tap(followed.mPagerSlidingTabStrip, "相册");
        await(() -> find(followed.mViewPager, "对方设置了隐私，暂时无法查看") == null);
    }

    @Test
    public void followFromTheTitleBarThenChat() {
        TestAccounts.signIn(server, 1, "我");
        PersonHomeActivity activity = open("7");
        // Scrolling far past the header is what reveals the title bar follow button.
        activity.scrollableLayout.scrollTo(0, 10000);
        assertEquals(View.VISIBLE, activity.btTopFollow.getVisibility());
        tap(activity.btTopFollow, "关注");
        // Waits on both the server edge and the button turning into "聊天", since the label only
        // changes after the request returns.
        await(() -> home.follows(1, 7) && "聊天".equals(activity.btTopFollow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The fan count rises from 0 to 1 locally after the follow, without reloading the page.
        assertEquals("粉丝 1  关注 0", text(activity, R.id.tv_head_fans));
        tap(activity.btTopFollow, "聊天");
        Intent chat = next(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("uid"));
        assertEquals("小七", chat.getStringExtra("nickname"));
    }

    @Test
    public void unfollowFromTheHeaderPopup() {
        TestAccounts.signIn(server, 1, "我");
        home.follows.add("1>7");
        PersonHomeActivity activity = open("7");
        // With "1>7" present the header button reads "已关注" and opens a confirmation popup instead
        // of unfollowing directly.
        tap(activity.rv_header, "已关注");
        assertTrue(activity.unfollowPopup.isShowing());
        click(activity.unfollowView);
        await(() -> !home.follows(1, 7));
    }

    @Test
    public void sayHiSendsTheChosenGreeting() {
        TestAccounts.signIn(server, 1, "我");
        PersonHomeActivity activity = open("7");
        // ivActive expands the action panel; ivSayhi is only reachable after that.
        click(activity.ivActive);
        assertEquals(View.VISIBLE, activity.ivSayhi.getVisibility());
        click(activity.ivSayhi);
        await(() -> ShadowDialog.getLatestDialog() instanceof GreetDialog);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你好，很高兴认识你");
        await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each recorded greeting is an array whose index 1 holds the target uid.
        assertEquals(7, home.greets.get(0)[1]);
        // The chosen text must also reach the IM side, checked on the last message in the sender's
        // outbox.
        assertEquals("你好，很高兴认识你", GreetMessageSender.INSTANCE.outbox.get(GreetMessageSender.INSTANCE.outbox.size() - 1).getMessage());
    }

    @Test
    public void giftButtonOpensTheGiftDialog() {
        TestAccounts.signIn(server, 1, "我");
        PersonHomeActivity activity = open("7");
        click(activity.ivActive);
        click(activity.ivGift);
        // idle flushes the main looper so the dialog fragment transaction commits before it is
        // looked up by tag.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GiftDialog") instanceof GiftDialog);
    }

    @Test
    public void shareMenuRemovesAFanAndBlacklists() {
        TestAccounts.signIn(server, 1, "我");
        // "7>1" makes user 7 a fan of the viewer, which is what "移除粉丝" removes.
        home.follows.add("7>1");
        PersonHomeActivity activity = open("7");
        click(activity.rl_share);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移除粉丝");
        await(() -> "移除粉丝成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.follows(7, 1));
        click(activity.rl_share);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入黑名单");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the user being blacklisted before anything is sent.
        assertNotNull(find(confirm.getWindow().getDecorView(), "小七"));
        tap(confirm.getWindow().getDecorView(), "确定");
        await(() -> home.blacklist.contains("1>7") && "拉进黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        click(activity.rl_share);
        // Once "1>7" is in the blacklist, the same menu offers "移出黑名单" in place of "加入黑名单".
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移出黑名单");
        await(() -> !home.blacklist.contains("1>7"));
    }

    @Test
    public void eventsFromOtherPagesUpdateThePage() {
        TestAccounts.signIn(server, 1, "我");
        PersonHomeActivity activity = open("7");
        // Events posted on the app bus reach the open page directly; a remark shows in full-width
        // brackets in the title.
        MyApplication.getBus().post(new RemarkNameEvent() {{ setRemarkName("阿七"); }});
        assertEquals("（阿七）", text(activity, R.id.tv_title_bakname));
        // A FollowEvent for uid 7 updates the fan count without a reload.
        MyApplication.getBus().post(new FollowEvent("7", 1, true));
        idle();
        assertEquals("粉丝 1  关注 0", text(activity, R.id.tv_head_fans));
        home.users.get(7).username = "七七";
        // A successful gift result makes the page reload the profile, which is how the renamed
        // user reaches the title.
        MyApplication.getBus().post(new GiftResultEvent() {{ setIsSuccess(1); }});
        await(() -> "七七".equals(text(activity, R.id.tv_title_username)));
    }

    @Test
    public void followNeedsSignInAndIsRefusedByABlockingUser() {
        // No sign-in here: following sends the user to login with PERSON_HOME set to 1.
        PersonHomeActivity activity = open("7");
        tap(activity.rv_header, "关注");
        Intent login = next(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("PERSON_HOME", 0));

        TestAccounts.signIn(server, 1, "我");
        // "7>1" means user 7 has blocked the viewer; the page shows a banner and refuses the
        // follow locally, so no edge is written.
        home.blacklist.add("7>1");
        PersonHomeActivity blocked = open("7");
        assertEquals(View.VISIBLE, blocked.ll_blacklist.getVisibility());
        assertEquals("你已被对方拉黑，无法查看TA的主页", text(blocked, R.id.tv_black_msg));
        tap(blocked.rv_header, "关注");
        assertEquals("对方拒绝了你的关注", ShadowToast.getTextOfLatestToast());
        assertFalse(home.follows(1, 7));

        // On one's own page the action panel and the follow button are hidden or absent.
        PersonHomeActivity own = open("1");
        assertEquals(View.GONE, own.activeView.getVisibility());
        assertTrue(find(own.rv_header, "关注") == null || find(own.rv_header, "关注").getVisibility() == View.GONE);
    }

    @Test
    public void unknownAndUnavailableUsersShowTheServersTextAndClose() {
        // The intent has no component; start supplies the class. Uid 99 was never seeded, so the
        // server's error text is shown.
        PersonHomeActivity unknown = start(new Intent().putExtra("uid", "99"));
        await(unknown.mLoadingView::isError);
        assertNotNull(find(unknown.mLoadingView, "该用户不存在"));
        click(unknown.mLoadingView);
        assertTrue(unknown.isFinishing());

        home.users.get(7).unavailable = "该用户已被禁言";
        PersonHomeActivity unavailable = start(new Intent().putExtra("uid", "7"));
        await(() -> find(unavailable.mLoadingView, "该用户已被禁言") != null);
        // An unavailable user still gets a working share icon on the error view.
        click(unavailable.mLoadingView.getShareIv());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(unavailable.mLoadingView);
        assertTrue(unavailable.isFinishing());

        // With the server stopped the load fails; tapping the error view still closes the page.
        server.server.stop();
        PersonHomeActivity offline = start(new Intent().putExtra("uid", "7"));
        await(offline.mLoadingView::isError);
        click(offline.mLoadingView);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void linksOpenTheRightPage() {
        // A deep link without uid cannot show a profile, so the page starts login and finishes.
        PersonHomeActivity noUid = start(new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://home")));
        assertEquals(LoginActivity.class.getName(), next(noUid).getComponent().getClassName());
        assertTrue(noUid.isFinishing());

        PersonHomeActivity jiayou = start(new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://home?uid=7&enter_type=enter_jiayou")));
        await(() -> jiayou.personData != null);
        // enter_type=enter_jiayou opens the pager on page 1 instead of the first tab.
        assertEquals(1, jiayou.mViewPager.getCurrentItem());

        home.users.get(7).company = true;
        PersonHomeActivity company = open("7");
        // Company users get a shop area that hosts a web view fragment.
        assertEquals(View.VISIBLE, company.flShopContainer.getVisibility());
        assertTrue(company.getSupportFragmentManager().findFragmentById(R.id.fl_shop_container) instanceof SystemWebViewFragment);
    }
}
