/*
 * A runnable entry point rather than a check. It resolves the manifest's launcher activity and
 * builds it with Robolectric, then keeps building whatever activity the last one started until one
 * starts nothing. It prints the final screen's class, title, tab labels and page title to standard
 * output. Only the presence of a launcher intent is asserted; everything else is printed.
 */
package com.pelmevex.app36512;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the app under Robolectric from its own launcher, with the
 * stand-in server, follows it to the main screen and prints what that screen shows. Run only on
 * demand (`-Dtest=StartApp`).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher in the manifest", launch);
        System.out.println("server: " + server.server.url());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("launcher: " + screen.getClass().getSimpleName());
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Follows a chain such as launcher, then an intermediate screen, then the main screen:
        // each built screen's next started intent is taken once, so the loop stops at the first
        // screen that starts nothing.
        while (next != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("opened: " + screen.getClass().getSimpleName());
            next = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("main screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        LinearLayout tabs = screen.findViewById(R.id.ll_tabs);
        // tabs is null when the last screen's layout has no ll_tabs; each child is cast to
        // TextView, so a child of any other kind would throw.
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            System.out.println("  tab " + (i + 1) + ": " + ((TextView) tabs.getChildAt(i)).getText());
        }
        TextView page = screen.findViewById(R.id.tv_title);
        if (page != null) {
            System.out.println("  page: " + page.getText());
        }
    }
}
