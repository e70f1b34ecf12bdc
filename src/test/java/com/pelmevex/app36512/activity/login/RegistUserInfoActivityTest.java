/*
 * Covers RegistUserInfoActivity, where name, password, gender and an optional picture code create
 * an account. Without a register_mode setting, the login page's 注册 opens this screen directly,
 * which openFromLogin asserts. open also starts it from a hand-built intent carrying a phone and
 * the privacy extra. Each test ends by checking the account the routes stored, or that none was
 * stored, and the UserSession state.
 */
package com.pelmevex.app36512.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.LoginActivityTest;
import com.pelmevex.server.LoginRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialog.TipDialog;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class RegistUserInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void close() {
        TestUi.destroyAll();
    }

    private RegistUserInfoActivity openFromLogin() {
        LoginActivity login = LoginActivityTest.ready(TestUi.start(LoginActivity.class, new Intent()), R.id.regist);
        TestUi.click(login.findViewById(R.id.regist));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistUserInfoActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /**
     * Every open waits for the loading view to go away and ticks the privacy box, so a test only
     * needs fill and then a tap on next.
     */
    private RegistUserInfoActivity open(Intent intent) {
        RegistUserInfoActivity regist = TestUi.start(RegistUserInfoActivity.class, intent);
        TestUi.await(() -> !regist.mLoadingView.isShown());
        TestUi.click(regist.findViewById(R.id.iv_select_privacy_register));
        return regist;
    }

    private void fill(RegistUserInfoActivity regist, String name, String password) {
        ((EditText) regist.findViewById(R.id.username)).setText(name);
        ((EditText) regist.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void registrationFromTheLoginPageCreatesAnAccountThatCanLogIn() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        // With captchaRequired set, the form's et_check field must carry the issued picture code.
        routes.captchaRequired = true;
        RegistUserInfoActivity regist = openFromLogin();

        fill(regist, "carol", "abc1234");
        TestUi.click(regist.findViewById(R.id.tv_male_label));
        ((EditText) regist.findViewById(R.id.et_check)).setText(routes.captchas.values().iterator().next());
        TestUi.click(regist.findViewById(R.id.btn_next));
        TestUi.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        assertEquals(RegistUploadAvatarActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
        // The routes keep the password as sent. The male label maps to gender 1, and the session
        // is signed in under the new name at once.
        assertEquals("abc1234", routes.byName("carol").password);
        assertEquals(1, routes.byName("carol").gender);
        assertEquals("carol", UserSession.getInstance().getUserName());

        // A fresh password login after logout proves that the account works on its own.
        UserSession.getInstance().logout();
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.fill(login, "carol", "abc1234");
        TestUi.click(login.findViewById(R.id.iv_select_privacy_login));
        TestUi.click(login.findViewById(R.id.btn_login));
        TestUi.awaitLater(login::isFinishing);
        assertEquals(routes.byName("carol").uid, UserSession.getInstance().getUid());
    }

    @Test
    public void nameAndPasswordRulesAreCheckedBeforeAnythingIsSent() {
        RegistUserInfoActivity regist = openFromLogin();
        TextView warning = regist.findViewById(R.id.warningview);
        // Each row holds a name, a password and the warning expected; the rows run in order on the
        // same screen. For example, abc12 has 5 characters and fails the 6 minimum;
        // abcdefgh123456789 has 17 and fails the 16 maximum. 123456 and abcdef pass on length but
        // are all digits or all letters.
        String[][] cases = {
                {"", "abc1234", "用户名不能为空"},
                {"dave", "", "请输入密码"},
                {"dave", "abc12", "密码不能少于6位"},
                {"dave", "abcdefgh123456789", "密码不能多于16位"},
                {"dave", "123456", "密码不能是纯数字或纯字母"},
                {"dave", "abcdef", "密码不能是纯数字或纯字母"},
        };
        for (String[] c : cases) {
            fill(regist, c[0], c[1]);
            TestUi.click(regist.findViewById(R.id.btn_next));
            // The warning is read with no wait, so each rule is checked on the device before any
            // request.
            assertEquals(c[2], warning.getText().toString());
        }
        // Idling lets any queued work run before checking that no account named dave reached the
        // routes.
        TestUi.idle();
        assertNull(server.server.area(LoginRoutes.class).byName("dave"));
    }

    @Test
    public void anExpiredPhoneCodeShowsTheTipThatClosesTheScreen() {
        // The phone and privacy extras are supplied by hand. Nothing verified 13800000005 in the
        // routes, and the test expects the expired-code tip.
        RegistUserInfoActivity regist = open(new Intent().putExtra("regist_key_phone_number", "13800000005").putExtra("canStPrivacy", true));
        fill(regist, "erin", "abc1234");
        TestUi.click(regist.findViewById(R.id.btn_next));
        TestUi.await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestUi.find(tip.getWindow().getDecorView(), "验证码已失效，请返回重新获取") != null);
        // Confirming the tip finishes the screen and leaves nobody logged in.
        TestUi.click(tip.getConfirmButton());
        assertTrue(regist.isFinishing());
        assertFalse(UserSession.getInstance().isLogin());
    }
}
