/*
 * Tests the branch list screen, which RouterManager resolves from
 * QfRouterClass.OtherZhibuActivity. branches() seeds DangZhiBuRoutes and open() builds a fresh
 * activity. list() lays out the RecyclerView on every call, so names() and count() read current
 * rows. The app.host system property picks the server the app calls, so the failure test switches
 * it between DEAD_HOST and the test server's url before each request it wants to fail or succeed.
 */
package com.pelmevex.app36512.fragment.circle;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.server.DangZhiBuRoutes;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class OtherZhibuActivityTest {
    /**
     * Port 1 on the loopback address has nothing listening, so a request made while app.host
     * points here fails to connect.
     */
    private static final String DEAD_HOST = "http://127.0.0.1:1/";

    @Rule
    public ServerRule server = new ServerRule();

    private DangZhiBuRoutes branches(int count) {
        DangZhiBuRoutes area = server.server.area(DangZhiBuRoutes.class);
        for (int i = 1; i <= count; i++) {
            // Branch names are 第, the 1-based index and 党支部, each with an empty second field and
            // its own link.
            area.add("第" + i + "党支部", "", "https://example.org/branch/" + i);
        }
        return area;
    }

    @SuppressWarnings("unchecked")
    private Activity open() {
        Class<? extends Activity> screen = RouterManager.getActivityClass(QfRouterClass.OtherZhibuActivity);
        assertEquals(OtherZhibuActivity.class, screen);
        // setup() runs create, start and resume, so the first page request is already made when
        // open returns.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        // The view with id recyclerView is a container whose first child is the list itself.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        // The 480 by 800 layout is redone on every call, so rows added since the last call are
        // bound before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static int count(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** The names on the rows shown. */
    private static List<String> names(Activity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so names covers the visible rows, not the whole
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Whether a shown text holds part (the page-state notice). */
    private static boolean shows(View view, String part) {
        // Only text that is shown counts, so a hidden notice still in the view tree does not
        // match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    @Test
    public void listShowsTheBranchesAndATapOpensTheBranchLinkAndBackCloses() {
        branches(2);
        Activity activity = open();
        await(() -> count(activity) == 2);
        assertEquals(List.of("第1党支部", "第2党支部"), names(activity));

        list(activity).getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/branch/2", next.getStringExtra("url"));

        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsMatchingBranchesAndCancelBringsAllBack() {
        branches(12);
        Activity activity = open();
        await(() -> count(activity) == 12);

        activity.findViewById(R.id.rl_search_bar).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_real_search).getVisibility());
        ((EditText) activity.findViewById(R.id.edit_contacts_name)).setText("第1");
        // Matching is on part of the name, so 第1 matches branches 1, 10, 11 and 12, giving 4 rows
        // in that order.
        await(() -> count(activity) == 4);
        assertEquals(List.of("第1党支部", "第10党支部", "第11党支部", "第12党支部"), names(activity));
        ((EditText) activity.findViewById(R.id.edit_contacts_name)).setText("无此支部");
        await(() -> count(activity) == 0);

        // Cancel brings back all 12 rows and shows the search bar again.
        activity.findViewById(R.id.cancel).performClick();
        await(() -> count(activity) == 12);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_bar).getVisibility());
    }

    @Test
    public void reachingTheEndLoadsTheNextPageOfThirty() {
        branches(35);
        Activity activity = open();
        // Pages hold 30, so 35 branches load as 30 first and the remaining 5 after scrolling to
        // the end.
        await(() -> count(activity) == 30);
        list(activity).scrollBy(0, 100000);
        await(() -> count(activity) == 35);
        list(activity).scrollBy(0, 100000);
        List<String> shown = names(activity);
        assertEquals("第35党支部", shown.get(shown.size() - 1));
    }

    @Test
    public void firstPageFailureShowsTheFailedNoticeButALaterPageKeepsTheRows() throws Exception {
        System.setProperty("app.host", DEAD_HOST);
        Activity failed = open();
        await(() -> shows(failed.getWindow().getDecorView(), "加载失败"));

        System.setProperty("app.host", server.server.url());
        branches(31);
        Activity activity = open();
        await(() -> count(activity) == 30);
        // The host is switched only after the first page arrived, so only the second-page request
        // fails.
        System.setProperty("app.host", DEAD_HOST);
        list(activity).scrollBy(0, 100000);
        // The pause gives the failing request time to end before idle runs what it posted to the
        // main looper. After that, the 30 rows must remain and no failure notice may show.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, count(activity));
        assertFalse(shows(activity.getWindow().getDecorView(), "加载失败"));
        // the end of the list asks again
        System.setProperty("app.host", server.server.url());
        // Reaching the end again is what asks for the page once more. Each try scrolls up a little
        // and back down until the 31st row arrives.
        await(() -> {
            list(activity).scrollBy(0, -50);
            list(activity).scrollBy(0, 100000);
            return count(activity) == 31;
        });
    }
}
