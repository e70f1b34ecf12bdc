/*
 * Robolectric tests of StartActivity's start ad against the stub server of ServerRule. The first
 * start fetches the start settings, stores them under KEY_START_AD and finishes; only a second
 * start shows what they hold, so each test goes through startTwice. The tests cover the skip
 * button with its countdown, the ad ending on its own, a tap that opens the ad's link together
 * with the main screen, an ad with a word for its position and empty period, an expired ad, and
 * settings with null data.
 */
package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.server.HomeRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import preference.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Destroys the activities started through TestUi, so none leak into the next test.
     */
    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /** The first start fetches the start settings; the second shows what they hold. */
    private StartActivity startTwice() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The first start writes the settings asynchronously, so the test waits until the
        // preference is set.
        await(() -> PreferenceHelper.getInstance().getString(StartActivity.KEY_START_AD, null) != null);
        assertTrue(first.isFinishing());
        // Drops the intents of the first start, so next() sees only those of the second.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return TestUi.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theStartAdShowsCountsDownAndIsSkipped() {
        // The last two arguments are the ad's period start and end in seconds, 0 here, as
        // anExpiredAdIsNotShown passes real times there.
        server.server.area(HomeRoutes.class).addStartAd(1, "https://example.org/ad.png", "https://example.org/sale", 0, 0);
        StartActivity start = startTwice();
        Button skip = start.findViewById(R.id.btn_pass);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("广告", ((TextView) start.findViewById(R.id.tv_ad_tag)).getText().toString());
        // The countdown starts at 3 seconds, and nothing is started while the ad is up.
        assertEquals("跳过 3s", skip.getText().toString());
        assertNull(next());

        TestUi.click(skip);
        assertEquals(MainTabActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void theStartAdEndsByItselfOrOpensItsLinkOnATap() {
        server.server.area(HomeRoutes.class).addStartAd(2, "https://example.org/ad.png", "https://example.org/sale", 0, 0);
        StartActivity start = startTwice();
        // Four seconds of main-looper time pass the 3-second countdown, so the start screen goes
        // on to the main screen by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainTabActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(start.isFinishing());

        StartActivity again = TestUi.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        TestUi.click(again.findViewById(R.id.fl_layout));
        Intent page = null;
        boolean main = false;
        // A tap on the ad starts both the web page and the main screen, so every started intent is
        // drained and the order is not checked.
        for (Intent started = next(); started != null; started = next()) {
            if (SystemWebviewActivity.class.getName().equals(started.getComponent().getClassName())) page = started;
            main |= MainTabActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertEquals("https://example.org/sale", page.getStringExtra("url"));
        assertTrue(main);
    }

    @Test
    public void anAdWithAWordForItsPlaceAndNoPeriodIsShown() {
        JSONObject ad = server.server.area(HomeRoutes.class).addStartAd(4, "https://example.org/ad.png", "https://example.org/sale", 0, 0);
        // A word in place of a position and empty period strings still let the ad show: the skip
        // button is visible and nothing has started.
        ad.put("position", "format");
        ad.put("start_at", "");
        ad.put("expire_at", "");
        StartActivity start = startTwice();
        assertEquals(View.VISIBLE, start.findViewById(R.id.btn_pass).getVisibility());
        assertNull(next());
    }

    @Test
    public void anExpiredAdIsNotShown() {
        // In seconds; the period runs from two hours ago to one hour ago, so the ad has ended and
        // the second start goes straight to the main screen.
        long hourAgo = System.currentTimeMillis() / 1000 - 3600;
        server.server.area(HomeRoutes.class).addStartAd(3, "https://example.org/ad.png", "https://example.org/sale", hourAgo - 3600, hourAgo);
        StartActivity start = startTwice();
        assertEquals(MainTabActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void startSettingsWithoutDataLetTheNextStartGoOn() {
        // With null data the first start must still write KEY_START_AD, or the wait in startTwice
        // would not end; the second start then goes on to the main screen.
        server.server.route("base/start-ad", request -> null);
        StartActivity start = startTwice();
        assertEquals(MainTabActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
