/*
 * Robolectric tests that drive the app's start, deep-link, router and resume paths through real
 * activities and check which screen each one starts next. next() pops Robolectric's queue of
 * started intents, so each call sees the following start and null means nothing was started;
 * mainTab() builds MainTabActivity through setup(). Some tests set static fields on MyApplication,
 * and one builds the main tab first only so that it counts as running.
 */
package com.pelmevex.app36512;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.pelmevex.app36512.activity.SchemeCenterActivity;
import com.pelmevex.app36512.activity.StartActivity;
import com.pelmevex.app36512.base.TitleOnlyActivity;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import preference.PreferenceHelper;
import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Intent next(Activity activity) {
        // Popping means a second call returns the next intent, not the same one; an empty queue
        // gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> tabs(MainTabActivity main) {
        // Every child of ll_tabs is assumed to be a TextView; the titles come back in the bar's
        // order.
        LinearLayout bar = main.findViewById(R.id.ll_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static MainTabActivity mainTab(Intent intent) {
        // setup() runs create, start, resume and the steps up to visible, so anything the activity
        // starts on launch is already queued.
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    @Test
    public void launcherEndsOnMainTabWithTheConfiguredTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        // update_config must travel from the launch intent to the main tab intent unchanged.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("update_config", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent toMain = next(start);
        assertEquals(MainTabActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("update_config", false));
        assertTrue(start.isFinishing());

        MainTabActivity main = mainTab(toMain);
        // The bar must show exactly these five titles in this order: home, forum, local circle,
        // messages and mine.
        assertEquals(List.of("首页", "论坛", "本地圈", "消息", "我的"), tabs(main));
        TextView home = main.findViewById(R.id.tv_title);
        assertEquals("首页", home.getText().toString());
    }

    @Test
    public void deepLinkGoesThroughStartWhenMainTabIsNotRunning() {
        Uri link = Uri.parse("pelmevex://PaiDetail/?id=5");
        // No main tab exists yet in this test, so SchemeCenter must send the link on to
        // StartActivity with the link as its data.
        SchemeCenterActivity scheme = Robolectric.buildActivity(SchemeCenterActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent toStart = next(scheme);
        assertEquals(StartActivity.class.getName(), toStart.getComponent().getClassName());
        assertEquals(link, toStart.getData());
        assertTrue(scheme.isFinishing());

        // the launcher hands the link on, and the main tab opens it
        MainTabActivity main = mainTab(new Intent().setData(link));
        Intent opened = next(main);
        assertEquals(PaiDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id query parameter arrives as the string extra "5", not as a number.
        assertEquals("5", opened.getStringExtra("id"));
    }

    @Test
    public void deepLinkOpensDirectlyWhenMainTabIsRunning() {
        // Building the main tab first is what makes it count as running for SchemeCenter.
        mainTab(new Intent());
        SchemeCenterActivity scheme = Robolectric.buildActivity(SchemeCenterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"))).setup().get();
        Intent opened = next(scheme);
        assertEquals(RouterManager.getActivityClass(QfRouterClass.SystemWebviewActivity).getName(),
                opened.getComponent().getClassName());
        // An https link opens the router's web view screen with the whole link in the url extra.
        assertEquals("https://example.org/a", opened.getStringExtra("url"));

        // a link the app does not know opens nothing
        scheme = Robolectric.buildActivity(SchemeCenterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://NoSuchScreen/"))).setup().get();
        assertEquals(null, next(scheme));
    }

    @Test
    public void routeNameOpensItsScreenThroughTheRouterCallback() throws Exception {
        // valueOf throws for a name that is not a route, which fails the test before any screen is
        // built.
        Class<?> cls = RouterManager.getActivityClass(QfRouterClass.valueOf("RankListActivity"));
        Activity screen = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
        assertTrue(screen instanceof TitleOnlyActivity);
        // 排行榜 is the ranking list title, which the TitleOnlyActivity's title view must show.
        assertEquals("排行榜", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        // every route resolves, and every screen it names is declared, so it can open
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (QfRouterClass route : QfRouterClass.values()) {
            Class<?> target = RouterManager.getActivityClass(route);
            assertNotNull(route.name(), target);
            // Fragments are skipped because only activities are declared; getActivityInfo throws
            // NameNotFoundException for an undeclared activity, and the throws clause lets that
            // fail the test.
            if (!Fragment.class.isAssignableFrom(target)) {
                pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), target), 0);
            }
        }
    }

    @Test
    public void linksGoThroughTheRouterCallback() {
        MainTabActivity main = mainTab(new Intent());
        com.pelmevex.app36512.util.AdJumpUtil.jump(main, "pelmevex://thread/?tid=5", false);
        Intent post = next(main);
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5", post.getStringExtra("tid"));

        // The request code 7 comes back on the started-for-result record, and the 2 arrives as the
        // int extra status.
        com.pelmevex.app36512.util.AdJumpUtil.jumpForResult(main, "pelmevex://PaiDetail/?id=3", 7, 2);
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals(2, forResult.intent.getIntExtra("status", 0));
        // An unknown route builds no intent at all rather than a fallback screen.
        assertNull(RouterManager.buildIntent(main, "pelmevex://nosuchroute/", null));
    }

    @Test
    public void mainTabReadsShouldLoginAccountRemovedAndShowsTheShade() {
        MainTabActivity main = mainTab(new Intent().putExtra("should_login", true));
        // should_login on the first intent sends the user straight to LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        main.onNewIntent(new Intent().putExtra("account_removed", true));
        assertEquals(main.getString(R.string.account_removed), ShadowToast.getTextOfLatestToast());
        // account_removed only shows the toast; no screen is started.
        assertEquals(null, next(main));

        View shade = main.findViewById(R.id.v_shadow);
        main.showshawdon();
        assertEquals(View.VISIBLE, shade.getVisibility());
        shade.performClick();
        assertEquals(View.GONE, shade.getVisibility());
    }

    @Test
    public void comingBackAfterThreeHoursReloadsTheConfigurationThroughStart() {
        MyApplication.mIsConfigFirstConfig = false;
        // With mIsConfigFirstConfig false and the last update 4 hours back, 14,400,000 ms against
        // the three hours of 10,800,000 ms, the first screen that starts must send the app to
        // StartActivity with update_config.
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis() - 4 * 3600 * 1000L;
        ActivityController<PaiDetailActivity> screen = Robolectric.buildActivity(PaiDetailActivity.class).setup();
        Intent reload = next(screen.get());
        assertEquals(StartActivity.class.getName(), reload.getComponent().getClassName());
        assertTrue(reload.getBooleanExtra("update_config", false));

        // within the three hours nothing is reloaded
        screen.stop();
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        screen.start();
        assertEquals(null, next(screen.get()));
    }

    @Test
    public void pushLinkCapturedOnResumeOpens() {
        Intent fromPush = new Intent().putExtra("bg_msg_notify", "pelmevex://PaiDetail/?id=9");
        // The push link sits in the bg_msg_notify extra of an ordinary screen, here LoginActivity,
        // and that screen opens it itself.
        Activity screen = Robolectric.buildActivity(LoginActivity.class, fromPush).setup().get();
        Intent opened = next(screen);
        assertEquals(PaiDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("id"));
        // The stored value under bg_msg_notify must be gone once the link has opened.
        assertEquals(null, PreferenceHelper.getInstance().getString("bg_msg_notify", null));
    }

    @Test
    public void lateInitRunsWithConsentAndNetworkOnly() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.mIsConfigFirstConfig = true;
        // A null active network is how the shadow reports no connection.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.lateInit();
        // mIsConfigFirstConfig stays true when lateInit does nothing and turns false once it runs,
        // so the flag shows whether the work started.
        assertTrue("no network: nothing starts", MyApplication.mIsConfigFirstConfig);

        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        app.lateInit();
        assertFalse(MyApplication.mIsConfigFirstConfig);
    }
}
