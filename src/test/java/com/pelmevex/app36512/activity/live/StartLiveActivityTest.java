/*
 * Covers the anchor's go-live screen, reached through RouterManager's class lookup, against the
 * live area of the test server and the static StreamingHelper and LiveStatus state. open registers
 * user 7, signs them in and, if asked, lists them among the anchors allowed to go live. goLive
 * then taps the start text and waits for the live info panel. The tests follow a session from
 * opening the room through streaming, viewer counts, the close confirmation and the summary
 * screen. They also cover the refusal paths, the bottom menu's toggles, a landscape configuration
 * change and the music sliders. StreamingHelper state spans the whole process, so the test that
 * needs streaming off stops it before starting.
 */
package com.pelmevex.app36512.activity.live;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.wedgit.dialog.live.BottomMenuDialog;
import com.pelmevex.app36512.wedgit.dialog.live.BottomMusicDialog;
import com.pelmevex.server.LiveRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import liveutil.StreamingHelper;
import session.UserSession;
import router.RouterManager;
import v1.LiveStatus;

@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private LiveRoutes live() {
        return server.server.area(LiveRoutes.class);
    }

    /** Signs in as the anchor 7 and opens the screen the way the router does. */
    private StartLiveActivity open(boolean mayGoLive) {
        server.server.area(PersonHomeRoutes.class).addUser(7, "主播七");
        TestAccounts.signIn(server, 7, "主播七");
        // Leaving 7 out of anchors is what makes the server refuse the start in the refusal test.
        if (mayGoLive) live().anchors.add(7);
        Class<StartLiveActivity> screen = RouterManager.getActivityClass(QfRouterClass.StartLiveActivity);
        return TestUi.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private StartLiveActivity goLive() {
        StartLiveActivity activity = open(true);
        // TestUi.tap finds the view with this text under the root and clicks it.
        TestUi.tap(activity.getBinding().getRoot(), "开始直播");
        await(() -> activity.getBinding().layoutLiveInfo.getRoot().getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void startOpensARoomAndStreams() {
        StartLiveActivity activity = goLive();

        // A single start creates exactly one room, so the first value in the map is that room.
        LiveRoutes.Room room = live().rooms.values().iterator().next();
        assertEquals(7, room.anchor);
        assertEquals(1, room.status);
        assertTrue(StreamingHelper.isStreaming());
        // The push URL ends with the id the server assigned to the new room.
        assertEquals("rtmp://127.0.0.1/live/" + room.id, StreamingHelper.getPushUrl());
        assertEquals(View.GONE, activity.getBinding().prepareOverlay.getRoot().getVisibility());
        assertEquals("0观看", activity.getBinding().layoutLiveInfo.tvLookNum.getText().toString());
        // the stream is up: the duration runs
        TestUi.idle();
        // After one idle the duration shows zero, and the start button is enabled again for later
        // use.
        assertEquals("00:00:00", activity.getBinding().layoutLiveInfo.tvDuration.getText().toString());
        assertTrue(activity.getBinding().prepareOverlay.btnStart.isEnabled());
    }

    @Test
    public void startRefusedByServerKeepsTheStartPanelUsable() {
        // Streaming can stay on from an earlier test, so it is stopped first to make the final
        // isStreaming check meaningful.
        StreamingHelper.stopStreaming();
        StartLiveActivity activity = open(false);
        activity.getBinding().preparePanel.btnStart.performClick();
        // The button is disabled as soon as it is clicked and is enabled again only when the
        // refused request has finished.
        assertFalse(activity.getBinding().preparePanel.btnStart.isEnabled());

        await(() -> activity.getBinding().preparePanel.btnStart.isEnabled());
        // the server's refusal shows (the app's error handler)
        TestUi.idle();
        assertEquals("您还没有开通直播权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getBinding().prepareOverlay.btnStart.isEnabled());
        assertTrue(activity.getBinding().prepareOverlay.tvStart.isEnabled());
        assertEquals(View.VISIBLE, activity.getBinding().prepareOverlay.getRoot().getVisibility());
        assertEquals(View.GONE, activity.getBinding().layoutLiveInfo.getRoot().getVisibility());
        // The refusal leaves no room on the server and no stream, while the start overlay stays
        // usable.
        assertTrue(live().rooms.isEmpty());
        assertFalse(StreamingHelper.isStreaming());
    }

    @Test
    public void signedOutGoesToLogin() {
        Class<StartLiveActivity> screen = RouterManager.getActivityClass(QfRouterClass.StartLiveActivity);
        StartLiveActivity activity = TestUi.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeAsksThenShowsTheSessionsFigures() {
        TestUi.startApp();
        StartLiveActivity activity = goLive();
        LiveRoutes.Room room = live().rooms.values().iterator().next();
        server.server.area(PersonHomeRoutes.class).addUser(9, "观众九");
        live().addGift(room, 9, "送出了鲜花", 3);
        // a viewer joins the room (on their own device), then the anchor's figures come
        UserSession.getInstance().logout();
        TestAccounts.signIn(server, 9, "观众九");
        TestUi.start(LookLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookLiveActivity.class).putExtra("room_id", room.id));
        TestUi.awaitLater(() -> room.viewers.contains(9));
        UserSession.getInstance().logout();
        TestAccounts.signIn(server, 7, "主播七");
        // Ten seconds of looper time let the anchor's screen fetch the room again and pick up the
        // new viewer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        await(() -> "1观看".equals(activity.getBinding().layoutLiveInfo.tvLookNum.getText().toString()));

        // "取消" only closes the question
        TestUi.click(activity.getBinding().ivClose);
        Custom2btnDialog ask = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要结束直播吗？", ask.getContentTextView().getText().toString());
        TestUi.click(ask.getNegativeButton());
        // Cancel only dismisses the question, and the activity keeps running.
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());

        TestUi.click(activity.getBinding().ivClose);
        TestUi.click(((Custom2btnDialog) ShadowDialog.getLatestDialog()).getPositiveButton());
        await(activity::isFinishing);

        // Confirming ends the room on the server with status 2 and stops the stream before the
        // summary screen starts.
        assertEquals(2, room.status);
        assertFalse(StreamingHelper.isStreaming());
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), summary.getComponent().getClassName());
        // The figures travel as string extras: 3 for the gift added above, 1 for the viewer who
        // joined, and 4 for hot.
        assertEquals("3", summary.getStringExtra("gift"));
        assertEquals("1", summary.getStringExtra("look"));
        assertEquals("4", summary.getStringExtra("hot"));

        LiveFinishActivity finish = TestUi.start(LiveFinishActivity.class, summary);
        assertEquals("这是您的第1次直播", finish.getBinding().tvNumLivefinish.getText().toString());
        assertEquals("3", finish.getBinding().tvGiftLivefinish.getText().toString());
        assertEquals("4", finish.getBinding().tvHotLivefinish.getText().toString());
        assertEquals("1", finish.getBinding().tvLookLivefinish.getText().toString());
        assertEquals(activity.getDuration(), finish.getBinding().tvDurationLivefinish.getText().toString());
        // The duration is zero-padded HH:MM:SS, so comparing it as text orders it by time, and at
        // least the 10 seconds idled above have counted.
        assertTrue(activity.getDuration().compareTo("00:00:10") >= 0);
        TestUi.click(finish.getBinding().btnBackLivefinish);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void closeRefusedByServerStopsWithoutTheSummary() {
        StartLiveActivity activity = goLive();
        // With no rooms left, the server refuses the close, and the screen must still stop
        // streaming and finish.
        live().rooms.clear();

        TestUi.click(activity.getBinding().ivClose);
        TestUi.click(((Custom2btnDialog) ShadowDialog.getLatestDialog()).getPositiveButton());
        await(activity::isFinishing);

        assertFalse(StreamingHelper.isStreaming());
        // After a refused close, no summary screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuSwitchesItsStatesAndRefusesOrientationDuringScreenLive() {
        StartLiveActivity activity = goLive();
        TestUi.click(activity.getBinding().ivMenu);
        BottomMenuDialog menu = (BottomMenuDialog) ShadowDialog.getLatestDialog();
        // This is the text colour the menu uses for an item that is switched on.
        int red = Color.parseColor("#F93952");

        TestUi.click(menu.getBinding().llFilterCameraBottomMenu);
        assertTrue(LiveStatus.isFilterOpen());
        assertEquals(red, menu.getBinding().tvFilterBottomMenu.getCurrentTextColor());

        // screen live lights its own item, not the mirror's
        int mirrorColour = menu.getBinding().tvMirrorLiveBottomMenu.getCurrentTextColor();
        TestUi.click(menu.getBinding().llScreenLiveCameraBottomMenu);
        assertTrue(LiveStatus.isScreenLiveOpen());
        assertEquals(red, menu.getBinding().tvScreenLiveBottomMenu.getCurrentTextColor());
        // The mirror item keeps its earlier colour, so lighting screen live does not light mirror
        // too.
        assertEquals(mirrorColour, menu.getBinding().tvMirrorLiveBottomMenu.getCurrentTextColor());

        TestUi.click(menu.getBinding().llSwitchCameraBottomMenu);
        assertEquals("屏幕直播中暂不支持切换", ShadowToast.getTextOfLatestToast());
        // While screen live is on, the camera switch is refused with a toast and the orientation
        // request stays unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        // Turning screen live off lets the same switch request landscape and relabel the item.
        TestUi.click(menu.getBinding().llScreenLiveCameraBottomMenu);
        TestUi.click(menu.getBinding().llSwitchCameraBottomMenu);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("横屏", menu.getBinding().tvSwitchCameraBottomMenu.getText().toString());

        // mirror only with the front camera
        TestUi.click(menu.getBinding().llMirrorLiveCameraBottomMenu);
        // The first mirror tap is refused. After llScreenBottomMenu is clicked, the second tap
        // turns mirror on.
        assertEquals("后置摄像头暂未开放镜像功能", ShadowToast.getTextOfLatestToast());
        TestUi.click(menu.getBinding().llScreenBottomMenu);
        TestUi.click(menu.getBinding().llMirrorLiveCameraBottomMenu);
        assertTrue(LiveStatus.isMirrorOpen());
    }

    @Test
    public void landscapeSwitchMidLiveKeepsTheLive() {
        StartLiveActivity activity = goLive();
        TestUi.click(activity.getBinding().ivMenu);
        TestUi.click(((BottomMenuDialog) ShadowDialog.getLatestDialog()).getBinding().llSwitchCameraBottomMenu);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // +land switches the resource qualifiers to landscape, and configurationChange delivers
        // the resulting configuration to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<StartLiveActivity> controller = TestUi.controller(activity);
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());

        // The same instance back means the activity handled the change without being recreated, so
        // the live panel, the stream and the single room all remain.
        assertSame(activity, controller.get());
        assertEquals(View.VISIBLE, activity.getBinding().layoutLiveInfo.getRoot().getVisibility());
        assertEquals(View.GONE, activity.getBinding().prepareOverlay.getRoot().getVisibility());
        assertTrue(StreamingHelper.isStreaming());
        assertEquals(1, live().rooms.size());
    }

    @Test
    public void musicSheetReportsItsSliders() {
        StartLiveActivity activity = goLive();
        TestUi.click(activity.getBinding().ivMusic);
        BottomMusicDialog music = (BottomMusicDialog) ShadowDialog.getLatestDialog();

        SeekBar volume = music.getBinding().seekBarM;
        volume.setProgress(30);
        // setProgress involves no touch, so the listener's stop callback is called directly to
        // deliver the value as a finished drag would. Progress 30 gives a volume of 0.3.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertEquals(0.3f, StreamingHelper.getMusicVolume(), 0.001f);

        SeekBar pitch = music.getBinding().seekBarP;
        pitch.setProgress(100);
        shadowOf(pitch).getOnSeekBarChangeListener().onStopTrackingTouch(pitch);
        // Progress 100 on the pitch slider gives a pitch of 1.5.
        assertEquals(1.5f, StreamingHelper.getMusicPitch(), 0.001f);
    }
}
