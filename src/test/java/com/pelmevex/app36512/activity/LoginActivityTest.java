/*
 * Robolectric tests that drive the login screen against the test server, covering password login,
 * warnings and the SMS fallback, the saved-account dropdown, and the two WeChat-mode pages. Each
 * test seeds accounts through the server's LoginRoutes area and reaches the page either through
 * openLogin, which goes via the main screen, or by starting LoginActivity directly. The page is
 * then driven by taps, and the test waits with await or awaitLater for the asynchronous results.
 * The WeChat tests change the shared login-type setting and restore it to "pwd" in finally, so
 * later tests see password mode again.
 */
package com.pelmevex.app36512.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.login.LoginSmsActivity;
import com.pelmevex.app36512.fragment.LoginFragment;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.pelmevex.app36512.wedgit.TwoButtonDialog;
import com.pelmevex.server.LoginRoutes;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Accounts, third-party bindings and the other server-side state each test needs are put into
     * this rule's server through area(...) before the page is opened.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void close() {
        // Destroys every activity the test started, so no screen or pending work carries into the
        // next test.
        TestUi.destroyAll();
    }

    /** The login screen as the main screen opens it when asked to (should_login). */
    public static LoginActivity openLogin() {
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent().putExtra("should_login", true));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails fast if the main screen started some other screen, rather than timing out later in
        // ready.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return ready(TestUi.start(LoginActivity.class, next), R.id.username);
    }

    /** Waits until the page is set up: the base settings came, the loading cover went, and with it the buttons got their taps. */
    public static LoginActivity ready(LoginActivity login, int shown) {
        TestUi.await(() -> login.findViewById(shown) != null && login.findViewById(shown).isShown()
                && ((com.qianfanyun.base.BaseFragment) login.getSupportFragmentManager().getFragments().get(0)).loadingView.getVisibility() == android.view.View.GONE);
        return login;
    }

    /**
     * Only sets the two fields; nothing is submitted until a test taps btn_login or sends an
     * editor action.
     */
    public static void fill(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void passwordLoginFromTheMainScreenSignsInAndSavesTheAccount() {
        // The returned user's uid is what the signed-in session must report afterwards.
        com.pelmevex.server.PersonHomeRoutes.User alice = server.server.area(LoginRoutes.class).addAccount("alice", "abc123", "13800000001");
        LoginActivity login = openLogin();
        assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);

        fill(login, "alice", "abc123");
        // The privacy toggle is tapped before btn_login in every login attempt in these tests.
        TestUi.click(login.findViewById(R.id.iv_select_privacy_login));
        TestUi.click(login.findViewById(R.id.btn_login));

        // awaitLater is used because the result comes back asynchronously from the server; the
        // page closing marks the end of a successful login.
        TestUi.awaitLater(login::isFinishing);
        assertTrue(UserSession.getInstance().isLogin());
        assertEquals(alice.uid, UserSession.getInstance().getUid());
        // A successful password login also stores the account, so it comes back first from
        // getLoginAccounts.
        assertEquals("alice", AvatarVerifyHelper.getLoginAccounts().get(0).getUserName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordsWarnAndTheSecondFailureOffersSmsLogin() {
        // The account has a null phone number, which the other tests here do not use.
        server.server.area(LoginRoutes.class).addAccount("alice", "abc123", null);
        LoginActivity login = openLogin();
        TextView warning = login.findViewById(R.id.warningview);
        EditText password = login.findViewById(R.id.password);

        // IME_ACTION_DONE on the password field submits the form the same way a tap would. With
        // both fields empty, the username warning is the one shown.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("用户名不能为空！", warning.getText().toString());
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        // With a username now filled in, the same action moves on to the password warning.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("密码不能为空！", warning.getText().toString());

        password.setText("wrong1");
        TestUi.click(login.findViewById(R.id.iv_select_privacy_login));
        TestUi.click(login.findViewById(R.id.btn_login));
        // The first wrong password only puts the server's error text on the page; no dialog is
        // expected yet.
        TestUi.awaitLater(() -> TestUi.find(login.getWindow().getDecorView(), "用户名或密码错误") != null);
        assertFalse(UserSession.getInstance().isLogin());

        // The second failure reuses the same fields and the earlier privacy tap. This time it
        // brings up a TwoButtonDialog instead of inline text.
        TestUi.click(login.findViewById(R.id.btn_login));
        TestUi.awaitLater(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog && ShadowDialog.getLatestDialog().isShowing());
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        // The dialog text is the SMS-login prompt followed by the server's error, joined by a
        // newline.
        assertNotNull(TestUi.find(dialog.getWindow().getDecorView(), "登录失败，尝试短信快捷登录\n用户名或密码错误"));
        // Confirming the dialog starts LoginSmsActivity, checked through the shadow's next started
        // intent.
        TestUi.click(dialog.getConfirmView());
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedAccountsFillTheFormAndCanBeDeleted() {
        // Two accounts are added on the server and saved locally with their passwords, alice first
        // and then bob.
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        for (String name : new String[]{"alice", "bob"}) {
            com.wangjing.dbhelper.model.UserDataEntity user = new com.wangjing.dbhelper.model.UserDataEntity();
            user.setUid(routes.addAccount(name, name + "123", null).uid);
            user.setUsername(name);
            AvatarVerifyHelper.saveLoginAccount(user, name + "123");
        }

        LoginActivity login = openLogin();
        EditText name = login.findViewById(R.id.username);
        // The form is pre-filled from the saved list with bob, the account saved last.
        assertEquals("bob", name.getText().toString());
        assertEquals("bob123", ((EditText) login.findViewById(R.id.password)).getText().toString());

        LoginFragment page = (LoginFragment) login.getSupportFragmentManager().getFragments().get(0);
        // rl_drop opens the page's popupWindow. The list inside it needs populateItems before
        // getChildAt can return its rows in Robolectric.
        TestUi.click(login.findViewById(R.id.rl_drop));
        ListView list = page.popupWindow.getContentView().findViewById(R.id.id_list_dir);
        shadowOf(list).populateItems();
        // Row 1 is alice, so the dropdown lists bob before alice. Picking a row fills both fields
        // and closes the popup.
        TestUi.click(list.getChildAt(1));
        assertEquals("alice", name.getText().toString());
        assertEquals("alice123", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertFalse(page.popupWindow.isShowing());

        // The popup is reopened and the same ListView is populated again, so row 1 is alice once
        // more.
        TestUi.click(login.findViewById(R.id.rl_drop));
        shadowOf(list).populateItems();
        // The delete icon inside the row asks for confirmation in a Custom2btnDialog that names
        // the account.
        TestUi.click(list.getChildAt(1).findViewById(R.id.iv_delete));
        Custom2btnDialog confirm = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除账号alice?", confirm.getContentView().getText().toString());
        TestUi.click(confirm.getConfirmView());

        // After the delete the username field is cleared, only bob remains saved, and the dropdown
        // stays visible because one saved account is left.
        assertEquals("", name.getText().toString());
        assertEquals(1, AvatarVerifyHelper.getLoginAccounts().size());
        assertEquals("bob", AvatarVerifyHelper.getLoginAccounts().get(0).getUserName());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_drop).getVisibility());
    }

    @Test
    public void theWechatPageLeadsToPasswordLoginWhenWechatIsMissing() {
        // This login setting is read from the ConfigProvider instance for the application, so
        // changing it here affects every later read. That is why the finally block sets it back.
        com.qianfanyun.skinlibrary.bean.config.Login setting = com.qianfanyun.skinlibrary.ConfigProvider
                .getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getConfig().getBase_setting().getLogin();
        setting.setType("wx");
        try {
            // LoginActivity is started directly rather than through openLogin, and idle replaces
            // ready because the WeChat page is the one expected first.
            LoginActivity login = TestUi.start(LoginActivity.class, new Intent());
            TestUi.idle();
            assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof com.pelmevex.app36512.fragment.LoginWxFragment);
            TextView button = login.findViewById(R.id.btn_login);
            // No WeChat package is installed in this test, so the page's main button offers
            // password login instead.
            assertEquals("账号密码登录", button.getText().toString());
            TestUi.click(button);
            // Tapping that button swaps fragment 0 for a LoginFragment with the normal username
            // field.
            assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
            assertNotNull(login.findViewById(R.id.username));
        } finally {
            setting.setType("pwd");
        }
    }

    @Test
    public void wechatLoginOnTheWechatPageSignsInTheBoundAccount() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        // The binding key "wechat:wx-open-1" maps to dan's uid. The identity set below uses the
        // same "wx-open-1" as its first value, so the WeChat login resolves to dan.
        com.pelmevex.server.PersonHomeRoutes.User dan = routes.addAccount("dan", "abc123", "13800000013");
        routes.thirdBindings.put("wechat:wx-open-1", dan.uid);
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat count as present, so the page
        // keeps its WeChat login button.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Fixes the identity returned for SHARE_MEDIA.WEIXIN. The finally block resets it to null
        // so other tests don't inherit it.
        com.umeng.socialize.UMShareAPI.setIdentity(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
                new com.umeng.socialize.UMShareAPI.Identity("wx-open-1", "wx-union-1", "小微"));
        com.qianfanyun.skinlibrary.bean.config.Login setting = com.qianfanyun.skinlibrary.ConfigProvider
                .getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getConfig().getBase_setting().getLogin();
        setting.setType("wx");
        try {
            LoginActivity login = TestUi.start(LoginActivity.class, new Intent());
            TestUi.idle();
            TextView button = login.findViewById(R.id.btn_login);
            assertEquals("微信登录", button.getText().toString());
            // The WeChat page has its own privacy toggle, iv_select_privacy_loginwx, which is
            // tapped before the login button.
            TestUi.click(login.findViewById(R.id.iv_select_privacy_loginwx));
            TestUi.click(button);
            // The page finishing and the session uid equal to dan's show the bound account was
            // signed in.
            TestUi.awaitLater(login::isFinishing);
            assertEquals(dan.uid, UserSession.getInstance().getUid());
        } finally {
            setting.setType("pwd");
            com.umeng.socialize.UMShareAPI.setIdentity(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, null);
        }
    }
}
