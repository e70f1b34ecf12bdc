/*
 * Robolectric tests for the mutual-match page. setUp seeds the viewer (uid 1) and user 7 with a
 * dating profile whose join_status is 1. open() starts the page with 7's uid and name, an empty
 * avatar and isJoin 1. One test follows the chat path and the close button; the other follows the
 * login redirect and the greeting path that the server setting say_hi_mode switches on.
 */
package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.server.DatingRoutes;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PairSuccessActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Records greetings the server receives, so the second test can check who was greeted.
     */
    private DatingRoutes dating;

    @Before
    public void setUp() {
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        PersonHomeRoutes.User seven = home.addUser(7, "小七");
        seven.dating = PersonHomeRoutes.newDatingProfile(seven);
        seven.dating.put("join_status", 1);
        dating = server.server.area(DatingRoutes.class);
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private PairSuccessActivity open() {
        return start(PairSuccessActivity.class, new Intent().putExtra("uid", 7).putExtra("name", "小七").putExtra("avatar", "").putExtra("isJoin", 1));
    }

    @Test
    public void showsTheMatchAndChatOpensTheChat() {
        TestAccounts.signIn(server, 1, "我");
        PairSuccessActivity activity = open();
        // The headline is built from the name extra.
        assertEquals("你和 小七 互相喜欢了", ((TextView) activity.findViewById(R.id.tv_pair_success)).getText().toString());
        click(activity.findViewById(R.id.tv_chat));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("uid"));
        assertEquals("小七", chat.getStringExtra("nickname"));
        // tv_colse is the close button, and it finishes the page.
        click(activity.findViewById(R.id.tv_colse));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sayHiModeGreetsInsteadAndLoggedOutLogsIn() {
        PairSuccessActivity guest = open();
        // Before any sign-in, the chat button leads to the login page.
        click(guest.findViewById(R.id.tv_chat));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        TestAccounts.signIn(server, 1, "我");
        server.server.area(com.pelmevex.server.SettingRoutes.class).values.put("say_hi_mode", 1);
        // startApp() runs after the setting changes and before the page opens, so the new page
        // opens with greeting mode in effect.
        startApp();
        PairSuccessActivity activity = open();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(activity.findViewById(R.id.tv_chat));
        await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 of the recorded greeting holds the target uid 7, and in this mode the tap starts
        // no chat activity.
        assertEquals(7, dating.pairGreets.get(0)[1]);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
