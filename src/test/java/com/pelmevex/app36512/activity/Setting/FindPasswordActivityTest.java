/*
 * Robolectric tests for resetting a password by SMS. openFromLogin registers alice with password
 * "abc123" and phone "13800000001", signs her in, and reaches the reset page through the login
 * page's forget link. Tests request a code, read it from the fake server's smsCodes, fill the form
 * and submit. A successful reset changes the server's password, signs the user out and shows a tip
 * dialog that leads to the main tab with should_login. Form errors and wrong codes leave both
 * password and session unchanged; an optional picture captcha guards the SMS request.
 */
package com.pelmevex.app36512.activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.LoginActivityTest;
import com.pelmevex.app36512.wedgit.OnlyTipDialog;
import com.pelmevex.server.LoginRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Set by openFromLogin; tests read alice.password, which the fake server updates when a reset
     * succeeds.
     */
    private com.pelmevex.server.PersonHomeRoutes.User alice;

    @After
    public void close() {
        TestUi.destroyAll();
    }

    /** Alice, signed in, opens "忘记密码" on the login page. */
    private FindPasswordActivity openFromLogin() {
        alice = server.server.area(LoginRoutes.class).addAccount("alice", "abc123", "13800000001");
        TestAccounts.signIn(server, alice.uid, "alice");
        LoginActivity login = LoginActivityTest.ready(TestUi.start(LoginActivity.class, new Intent()), R.id.forget);
        TestUi.click(login.findViewById(R.id.forget));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
        FindPasswordActivity find = TestUi.start(FindPasswordActivity.class, next);
        // The form is used only after the loading view has stopped showing.
        TestUi.await(() -> !find.loadingView.isShown());
        return find;
    }

    private void fill(FindPasswordActivity find, String code, String password, String again) {
        ((EditText) find.findViewById(R.id.et_verify_code)).setText(code);
        ((EditText) find.findViewById(R.id.et_password_new)).setText(password);
        ((EditText) find.findViewById(R.id.et_password_again)).setText(again);
    }

    @Test
    public void anSmsCodeAndANewPasswordResetItAndTheUserMustLogInAgain() {
        FindPasswordActivity find = openFromLogin();
        TestUi.click(find.findViewById(R.id.btn_code));
        // The button's countdown text ending in "S后重新获取" shows that the request succeeded, and
        // only then does smsCodes hold the code.
        TestUi.await(() -> ((Button) find.findViewById(R.id.btn_code)).getText().toString().endsWith("S后重新获取"));
        String code = server.server.area(LoginRoutes.class).smsCodes.get("13800000001");

        fill(find, code, "xyz7890", "xyz7890");
        TestUi.click(find.findViewById(R.id.btn_next));
        TestUi.await(() -> ShadowDialog.getLatestDialog() instanceof OnlyTipDialog);
        assertEquals("xyz7890", alice.password);
        assertFalse(UserSession.getInstance().isLogin());

        OnlyTipDialog tip = (OnlyTipDialog) ShadowDialog.getLatestDialog();
        assertNotNull(TestUi.find(tip.getWindow().getDecorView(), "修改登录密码成功之后,需要重新登录哟~"));
        TestUi.click(tip.getConfirmButton());
        Intent main = shadowOf(find).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("should_login", false));
    }

    @Test
    public void theFormIsCheckedAndAWrongCodeChangesNothing() {
        FindPasswordActivity find = openFromLogin();
        // Each row is code, new password, confirmation and expected toast. The first failing check
        // wins, so the rows go empty code, empty password, mismatch, then a 5-character password
        // outside the 6–16 range.
        String[][] cases = {
                {"", "xyz7890", "xyz7890", "请填写验证码"},
                {"123456", "", "xyz7890", "请填写密码"},
                {"123456", "xyz7890", "xyz7891", "输入密码不一致"},
                {"123456", "xyz78", "xyz78", "密码输入在6位到16位之间"},
        };
        for (String[] c : cases) {
            fill(find, c[0], c[1], c[2]);
            // The toast is asserted straight after the direct onClick call with no await, so these
            // form checks must answer within the click itself.
            find.onClick(find.findViewById(R.id.btn_next));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // No code was requested in this test, so "000000" matches nothing on the server and the
        // reset is refused.
        fill(find, "000000", "xyz7890", "xyz7890");
        TestUi.click(find.findViewById(R.id.btn_next));
        TestUi.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("abc123", alice.password);
        // After the loading dialog closes, the old password still holds and the session stays
        // signed in.
        assertTrue(UserSession.getInstance().isLogin());
    }

    @Test
    public void withThePictureCodeOnAWrongCodeIsRefusedAndTheShownPicturesCodeSendsTheSms() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        // With captchaRequired, the page shows a picture code that must be answered before an SMS
        // is sent.
        routes.captchaRequired = true;
        FindPasswordActivity find = openFromLogin();
        android.widget.ImageView picture = find.findViewById(R.id.iv_pic_code);
        // Waits until the captcha image has loaded as a bitmap.
        TestUi.await(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        EditText picCode = find.findViewById(R.id.et_pic_code);

        picCode.setText("x");
        TestUi.click(find.findViewById(R.id.btn_code));
        TestUi.await(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong picture code brings the "图片验证码错误" toast and sends no SMS.
        assertTrue(routes.smsCodes.isEmpty());

        // The fake server keeps the correct answer under "token-" plus alice's uid.
        picCode.setText(routes.captchas.get("token-" + alice.uid));
        TestUi.click(find.findViewById(R.id.btn_code));
        // the sent code's answer clears the code field: fill it once the countdown shows
        TestUi.await(() -> ((Button) find.findViewById(R.id.btn_code)).getText().toString().endsWith("S后重新获取"));
        fill(find, routes.smsCodes.get("13800000001"), "xyz7890", "xyz7890");
        TestUi.click(find.findViewById(R.id.btn_next));
        TestUi.await(() -> ShadowDialog.getLatestDialog() instanceof OnlyTipDialog);
        // With the right picture code and the SMS code, the reset goes through as in the plain
        // flow.
        assertEquals("xyz7890", alice.password);
    }
}
