/*
 * Robolectric tests for the "my" tab of MainTabActivity and for MyActivity, backed by the test
 * server's login, profile and person-home routes. Helpers open the main screen with the "my" tab
 * chosen and read the shown user name. The tests cover a signed-in user loaded from the server, a
 * login made through LoginActivity, the signed-out state, a session the server no longer knows,
 * and MyActivity's title taken from its link.
 */
package com.pelmevex.app36512.fragment.my;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.MyActivity;
import com.pelmevex.app36512.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.server.PersonHomeRoutes;
import com.pelmevex.server.ProfileRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        destroyAll();
    }

    /** The main screen with its "my" tab chosen. */
    private MainTabActivity myTab() {
        MainTabActivity main = start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        tap(main.findViewById(R.id.ll_tabs), "我的");
        return main;
    }

    private static String name(Activity activity) {
        // Casts the tv_name view to TextView. An activity without that view would throw here.
        return ((TextView) activity.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void signedInTabShowsTheUserFromTheServerAndOpensTheModuleEntrances() {
        // The session holds an older name than the server's, so seeing "小五" proves the tab shows
        // the name the server returns rather than the stored one.
        TestAccounts.signIn(server, 5, "旧名字");
        server.server.area(PersonHomeRoutes.class).addUser(5, "小五");
        MainTabActivity main = myTab();
        await(() -> "小五".equals(name(main)));
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // On the tab, the back button is hidden, unlike in MyActivity, where it finishes the
        // screen.
        assertEquals(View.GONE, main.findViewById(R.id.tv_back).getVisibility());

        tap(main.findViewById(R.id.ll_entrances), "我的钱包");
        assertEquals(MyWalletDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.ll_user));
        // When signed in, tapping the user row starts no activity, so the queue of started intents
        // stays empty.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anAccountSignedInThroughTheLoginScreenIsKnownToTheTab() {
        // The account has a null avatar, which the check below expects the session to store as an
        // empty string.
        server.server.area(com.pelmevex.server.LoginRoutes.class).addAccount("alice", "abc123", null);
        MainTabActivity main = startApp();
        tap(main.findViewById(R.id.ll_tabs), "我的");
        click(main.findViewById(R.id.ll_user));
        // The login screen is started by hand from the intent the tab recorded, because
        // Robolectric does not launch it on its own.
        LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        com.pelmevex.app36512.activity.LoginActivityTest.fill(login, "alice", "abc123");
        click(login.findViewById(R.id.iv_select_privacy_login));
        click(login.findViewById(R.id.btn_login));
        // Waits for the login screen to finish, which marks the end of the sign-in flow.
        awaitLater(login::isFinishing);
        assertEquals("", session.UserSession.getInstance().getAvatar());

        // Tapping the tab again makes it show the newly signed-in account.
        tap(main.findViewById(R.id.ll_tabs), "我的");
        android.widget.ImageView avatar = main.findViewById(R.id.iv_avatar);
        // The avatar view gets a drawable even though the stored avatar is empty.
        await(() -> avatar.getDrawable() != null);
        assertEquals("alice", name(main));
    }

    @Test
    public void signedOutTabOffersLogin() {
        MainTabActivity main = myTab();
        // Without a session, the name field shows the login prompt.
        assertEquals("登录/注册", name(main));
        click(main.findViewById(R.id.ll_user));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedSessionSaysSo() {
        TestAccounts.signIn(server, 5, "小五");
        // Clearing the server's sessions makes the signed-in token unknown, so the tab's load ends
        // in the "请先登录" toast.
        server.server.area(ProfileRoutes.class).sessions.clear();
        myTab();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myActivityTakesItsTitleFromTheLinkAndGoesBack() {
        // The title comes from the link's pagettitle query parameter, spelled as the screen reads
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).setData(Uri.parse("pelmevex://my?pagettitle=个人中心"));
        MyActivity activity = start(MyActivity.class, intent);
        assertEquals("个人中心", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The first child of the entrance row is the wallet entry, the same one the tab test
        // opens.
        assertEquals("我的钱包", ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.ll_entrances)).getChildAt(0)).getText().toString());
        click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }
}
