/*
 * Checks the viewer's live-room screen against the test server's live area. setUp registers users
 * 5, 8 and 9 and opens one room whose anchor is 5. LookLiveActivity fetches the room on a looper
 * timer, so each test advances the main looper by 10 seconds to trigger the next fetch and then
 * awaits the result. lines renders each barrage entry through LiveBarrageAdapter.text, so the
 * assertions compare the exact strings the list shows. ended takes a room to its end state and
 * returns the LiveLookFinishActivity it leads to, which the follow tests share.
 */
package com.pelmevex.app36512.activity.live;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.adapter.LiveBarrageAdapter;
import com.pelmevex.app36512.entity.live.LiveBarrageEntity;
import com.pelmevex.server.LiveRoutes;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import v1.LiveHelper;

@RunWith(RobolectricTestRunner.class)
public class LookLiveActivityTest {

    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Both fields are rebuilt in setUp for every test, and room is the one that open passes as
     * room_id.
     */
    private LiveRoutes live;
    private LiveRoutes.Room room;

    @Before
    public void setUp() {
        PersonHomeRoutes users = server.server.area(PersonHomeRoutes.class);
        users.addUser(5, "主播五");
        users.addUser(8, "观众八");
        users.addUser(9, "观众九");
        live = server.server.area(LiveRoutes.class);
        room = live.openRoom(5);
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /** Opens the room; the first fetch follows a second later. */
    private LookLiveActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookLiveActivity.class).putExtra("room_id", room.id);
        LookLiveActivity activity = TestUi.start(LookLiveActivity.class, intent);
        // One second of looper time lets the delayed first fetch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static List<String> lines(LookLiveActivity activity) {
        List<String> lines = new ArrayList<>();
        for (LiveBarrageEntity item : activity.getBarrageAdapter().getData()) lines.add(LiveBarrageAdapter.text(item));
        return lines;
    }

    @Test
    public void bulletsLoadEvery10SecondsInTimeOrder() {
        TestAccounts.signIn(server, 9, "观众九");
        // Bullets are added out of time order, and the list must still show the one at 5_000
        // first.
        live.addBullet(room, 9, "LV3", "第二条", 20_000);
        live.addBullet(room, 8, null, "第一条", 5_000);
        LookLiveActivity activity = open();
        await(() -> lines(activity).size() == 2);
        // A null level leaves no prefix, while a level such as LV3 comes before the name,
        // separated by a space.
        assertEquals(List.of("观众八：第一条", "LV3 观众九：第二条"), lines(activity));
        assertEquals("主播五", activity.getBinding().tvNameLooklive.getText().toString());
        // the viewer who joined counts once, however often the room is fetched
        assertEquals("1人观看", activity.getBinding().tvLookNumLooklive.getText().toString());

        live.addBullet(room, 8, "lv1", "第三条", 30_000);
        // Ten seconds of looper time trigger the next fetch, which brings in the bullet at 30_000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> lines(activity).size() == 3);
        assertEquals("lv1 观众八：第三条", lines(activity).get(2));
        assertEquals(30_000L, activity.getPlayTime());
        // the second-to-last second in time order
        assertEquals(20L, activity.getLastBulletTime());
        // The bullet map uses the same coarse key, with one bullet stored under 20.
        assertEquals(1, activity.getBulletMap().get(20L).size());
    }

    @Test
    public void giftsFromOthersAreShownYourOwnOnlyAsALine() {
        TestAccounts.signIn(server, 8, "观众八");
        live.addGift(room, 8, "送出了鲜花", 1);
        LookLiveActivity activity = open();
        await(() -> lines(activity).size() == 1);
        assertEquals("观众八 送出了鲜花 x1", lines(activity).get(0));
        // The signed-in viewer's own gift adds only a line, with no animation fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LiveHelper.GIFT_ANIMATION_TAG));

        live.addGift(room, 9, "送出了火箭", 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> lines(activity).size() == 2);
        assertEquals("观众九 送出了火箭 x2", lines(activity).get(1));
        // A gift from another user also adds the animation fragment, whose view is a TextView
        // showing the same text as the line.
        View card = activity.getSupportFragmentManager().findFragmentByTag(LiveHelper.GIFT_ANIMATION_TAG).getView();
        assertEquals("观众九 送出了火箭 x2", ((TextView) card).getText().toString());
        assertEquals("观众九", activity.getGiftUserList().get(0).username);
        // The gift user list holds both senders, with the newer sender, 9, first.
        assertEquals(2, activity.getGiftUserList().size());
    }

    /** The live ends while watching: the end page shows the anchor. */
    private LiveLookFinishActivity ended() {
        LookLiveActivity activity = open();
        await(() -> "主播五".equals(activity.getBinding().tvNameLooklive.getText().toString()));
        // Status 2 marks the room as ended, and the next fetch after 10 seconds sees it and
        // finishes the screen.
        room.status = 2;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveLookFinishActivity.class.getName(), next.getComponent().getClassName());
        return TestUi.start(LiveLookFinishActivity.class, next);
    }

    @Test
    public void liveEndShowsTheAnchorAndFollowGoesToTheServer() {
        TestAccounts.signIn(server, 8, "观众八");
        LiveLookFinishActivity finish = ended();
        assertEquals("主播五", finish.getBinding().tvUsernameLivelookfinish.getText().toString());
        assertEquals("1人看过", finish.getBinding().tvLooknumLivelookfinish.getText().toString());
        assertEquals("主播五的回放列表", finish.getBinding().tvReplayListLivelookfinish.getText().toString());
        assertEquals(View.VISIBLE, finish.getBinding().btnFollowLivelookfinish.getVisibility());

        TestUi.click(finish.getBinding().btnFollowLivelookfinish);
        await(() -> finish.getBinding().btnFollowLivelookfinish.getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The server records that user 8 now follows anchor 5, and the follow button hides once
        // the call succeeds.
        assertTrue(server.server.area(PersonHomeRoutes.class).follows(8, 5));

        TestUi.click(finish.getBinding().btnUserLivelookfinish);
        Intent home = shadowOf(finish).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), home.getComponent().getClassName());
        // The user button opens the anchor's home page and passes the uid as a string, not an int.
        assertEquals("5", home.getStringExtra("uid"));
    }

    @Test
    public void followWhenSignedOutOpensLogin() {
        LiveLookFinishActivity finish = ended();
        TestUi.click(finish.getBinding().btnFollowLivelookfinish);
        Intent login = shadowOf(finish).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signed out, follow only opens login and the button stays visible.
        assertEquals(View.VISIBLE, finish.getBinding().btnFollowLivelookfinish.getVisibility());
    }
}
