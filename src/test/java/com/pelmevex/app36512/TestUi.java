/*
 * Static helpers shared by the Robolectric tests. start records every ActivityController in one
 * list; controller searches that list by identity, and destroyAll tears the screens down and
 * empties it, so each test calls destroyAll (usually in @After). Network answers arrive from other
 * threads and take effect only when the main looper runs. For that reason await, click, row and
 * scrollToEnd all idle the looper before the caller reads views.
 */
package com.pelmevex.app36512;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starting screens, waiting for network answers, finding and tapping views by their text. */
public final class TestUi {
    /**
     * Shared by every caller in the run; only destroyAll empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen with an intent (created, started, resumed, visible). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Starts the app from its launcher as a user does (StartActivity, then the main screen it
     * opens) and waits until the main screen has loaded the site's settings.
     */
    public static com.pelmevex.app36512.MainTabActivity startApp() {
        Activity launcher = start(com.pelmevex.app36512.activity.StartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Reuses the intent StartActivity issued during its setup, so the main screen receives the
        // same extras it would on a device.
        com.pelmevex.app36512.MainTabActivity main = start(com.pelmevex.app36512.MainTabActivity.class, shadowOf(launcher).getNextStartedActivity());
        // Waits on the app cache's flag rather than on a view, because the settings answer arrives
        // asynchronously.
        await(() -> cache.AppCache.getInstance().isBaseSettingLoaded());
        return main;
    }

    /** The controller of a screen started here, to rebuild it or change its configuration as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        // Matches by reference; an activity not built through start, or one already cleared by
        // destroyAll, ends in the AssertionError.
        for (ActivityController<?> controller : started) if (controller.get() == activity) return (ActivityController<T>) controller;
        throw new AssertionError("not started by TestUi.start");
    }

    /** Destroys the screens started here, so they leave the app's bus before the next test. */
    public static void destroyAll() {
        // Screens go through pause, stop and destroy in the order they were started; the list is
        // emptied afterwards, so a second call (a test's own plus @After) does nothing.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
    }

    /** Runs the main looper until done (network answers arrive from other threads), for at most 20 s; done is asked once a round. */
    public static void await(BooleanSupplier done) {
        // done is checked before the deadline, so a condition already true returns after only the
        // final idle. Otherwise each round fails once 20 s have passed, runs the queued
        // main-looper work, then sleeps 10 ms so worker threads can post.
        for (long end = System.nanoTime() + 20_000_000_000L; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs work queued together with the change that made done true, before the
        // caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows text. */
    public static View find(View root, String text) {
        // Depth-first in child index order, so the earliest match in the layout wins; the whole
        // text must be equal, so "ab " does not match "ab".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        // The text doubles as the failure message, so a missing label names itself.
        assertNotNull(text, view);
        click(view);
    }

    /** A tap; the looper then runs (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a list to its last row and lets it come to rest (what starts a list's next page). */
    public static void scrollToEnd(androidx.recyclerview.widget.RecyclerView list) {
        row(list, 0);
        // row(list, 0) first gives the list its 480 x 400 size and lays out rows; 100000 px is
        // then far past any content, so the list stops at its end.
        list.scrollBy(0, 100000);
        // scrollBy does not report the idle scroll state by itself, so the RecyclerView's
        // non-public dispatch method is called through reflection; listeners that load more on
        // SCROLL_STATE_IDLE then fire.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE));
        idle();
    }

    /** The view of a list's row, scrolled to and laid out (on a 480 x 400 px list); null while the list has no such row. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Idles first so rows that an answer just added to the adapter exist before layout.
        idle();
        list.scrollToPosition(position);
        // Measure and layout are done by hand to an exact size; findViewHolderForAdapterPosition
        // only finds holders bound by that layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A real picture file (a small PNG) in the folder, as a user picks it. */
    public static java.io.File picture(java.io.File folder, String name) {
        java.io.File file = new java.io.File(folder, name);
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, name.hashCode()); // each name its own bytes
            // ImageIO is the desktop JDK's encoder, so the file is a real PNG independent of
            // Robolectric's Bitmap; a missing folder ends in the AssertionError.
            javax.imageio.ImageIO.write(image, "png", file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Like await, but lets time pass too (0.5 s a round), for screens that act a moment after an answer. */
    public static void awaitLater(BooleanSupplier done) {
        await(() -> {
            // Each round advances the main looper's clock by 0.5 s before checking, so delayed
            // posts come due; the 20 s limit is wall-clock time, so far more simulated time can
            // pass before it fails.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }
}
