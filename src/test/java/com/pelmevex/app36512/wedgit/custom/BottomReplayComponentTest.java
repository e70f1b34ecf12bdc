/*
 * Tests the bottom bar that a web page fills with buttons. setData builds one button view per
 * entry, up to five, into the bar's container and buttons list. A tap either evaluates the entry's
 * callback in the page or, when the entry needs login and no user is signed in, starts the login
 * screen. Each test starts logged out, on a bare activity holding only the bar, with a fresh web
 * view as the target.
 */
package com.pelmevex.app36512.wedgit.custom;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.LoginActivity;
import com.qianfanyun.base.entity.EveryButtonData;
import com.wangjing.qfwebview.custom.CustomWebview;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/** The web page's bottom bar: the buttons the page sends, and what a tap does. */
@RunWith(RobolectricTestRunner.class)
public class BottomReplayComponentTest {
    @Rule
    public ServerRule server = new ServerRule();
    private AppCompatActivity activity;
    private CustomWebview page;
    private BottomReplayComponent bar;

    @Before
    public void setUp() {
        // The session is a singleton, so it is logged out before and after each test. Otherwise a
        // user signed in by one test would change what taps do in the next.
        UserSession.getInstance().logout();
        activity = start(AppCompatActivity.class, new Intent());
        page = new CustomWebview(activity);
        bar = new BottomReplayComponent(activity);
        activity.setContentView(bar);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
        destroyAll();
    }

    /**
     * login 1 marks an entry that needs a signed-in user, as the tap test shows. icon_url is built
     * from the icon name.
     */
    private static EveryButtonData button(String icon, String msg, String badge, int login, String callBack) {
        EveryButtonData data = new EveryButtonData();
        data.icon = icon;
        data.icon_url = "https://example.com/" + icon + ".png";
        data.msg = msg;
        data.badge = badge;
        data.login = login;
        data.callBack = callBack;
        return data;
    }

    @Test
    public void barShowsTheInputPillAndIconButtonsWithBadges() {
        List<EveryButtonData> buttons = new ArrayList<>();
        // The "input-pencil" entry renders as the input pill, with its pen icon and the msg as
        // hint, instead of the normal button.
        buttons.add(button("input-pencil", "说点什么…", "", 0, "openReply"));
        buttons.add(button("like", "点赞", "3", 0, "like"));
        buttons.add(button("share", "分享", "0", 0, "share"));
        bar.setData(buttons, page);
        idle();

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(3, bar.container.getChildCount());
        EveryButton input = bar.buttons.get(0);
        assertEquals(View.VISIBLE, input.inputLayout.getVisibility());
        assertEquals(View.GONE, input.normalButton.getVisibility());
        assertEquals(View.VISIBLE, input.penIcon.getVisibility());
        assertEquals("说点什么…", input.hintText.getText().toString());
        EveryButton like = bar.buttons.get(1);
        assertEquals(View.VISIBLE, like.normalButton.getVisibility());
        assertEquals("点赞", like.messageText.getText().toString());
        assertEquals(View.VISIBLE, like.badgeText.getVisibility());
        assertEquals("3", like.badgeText.getText().toString());
        // A badge of "0" leaves badgeText gone, while "3" shows it.
        assertEquals(View.GONE, bar.buttons.get(2).badgeText.getVisibility());
    }

    @Test
    public void tapCallsThePageOrAsksALoggedOutUserToLogIn() {
        List<EveryButtonData> buttons = new ArrayList<>();
        buttons.add(button("input", "写评论", "", 1, "openReply"));
        buttons.add(button("like", "点赞", "", 1, "like"));
        buttons.add(button("share", "分享", "", 0, "share"));
        bar.setData(buttons, page);

        // Entry 0 needs login, so with no user the tap starts LoginActivity and no script runs in
        // the page.
        click(bar.buttons.get(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(page).getLastEvaluatedJavascript());

        click(bar.buttons.get(2));
        // Entry 2 needs no login. Its callback is evaluated as its name followed by "(1,{})".
        assertEquals("share(1,{})", shadowOf(page).getLastEvaluatedJavascript());

        // Once signed in, the login-required like entry calls the page and no further activity is
        // started.
        TestAccounts.signIn(server, 7, "小明");
        click(bar.buttons.get(1));
        assertEquals("like(1,{})", shadowOf(page).getLastEvaluatedJavascript());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void barKeepsFiveButtonsAndAnEmptyListHidesAndClearsIt() {
        List<EveryButtonData> buttons = new ArrayList<>();
        // Seven entries go in, but only the first five become buttons; the fifth, at index 4,
        // carries "按钮4".
        for (int i = 0; i < 7; i++) {
            buttons.add(button("icon" + i, "按钮" + i, "", 0, "tap" + i));
        }
        bar.setData(buttons, page);
        assertEquals(5, bar.container.getChildCount());
        assertEquals("按钮4", bar.buttons.get(4).messageText.getText().toString());

        // An empty list hides the bar and removes every button view and list entry.
        bar.setData(new ArrayList<>(), page);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, bar.container.getChildCount());
        assertEquals(0, bar.buttons.size());
    }
}
