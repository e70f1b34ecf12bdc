/*
 * Covers phone registration started from the login page: RegistIdentifyPhoneActivity checks the
 * phone and picture code, RegistFillCodeActivity takes the SMS code, and RegistUserInfoActivity
 * creates the account. The helpers chain. openFromLogin sets register_mode and restarts the app so
 * that the login page's 注册 leads to the phone step. sendCode turns on picture codes and lands on
 * the code step. enterCode submits a code and returns whichever screen was started next. Codes are
 * read from LoginRoutes, and the final checks compare the account the routes stored with
 * UserSession.
 */
package com.pelmevex.app36512.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.LoginActivityTest;
import com.pelmevex.app36512.wedgit.TwoButtonDialog;
import com.pelmevex.server.LoginRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import session.UserSession;


@RunWith(RobolectricTestRunner.class)
public class RegistIdentifyPhoneActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void close() {
        TestUi.destroyAll();
    }

    /** Registration by phone (register mode 1), opened from the login page's "注册". */
    private RegistIdentifyPhoneActivity openFromLogin() {
        // The setting is put in place before startApp. RegistUserInfoActivityTest skips it, and
        // there the same tap opens RegistUserInfoActivity directly.
        server.server.area(com.pelmevex.server.SettingRoutes.class).values.put("register_mode", 1);
        TestUi.startApp();
        LoginActivity login = LoginActivityTest.ready(TestUi.start(LoginActivity.class, new Intent()), R.id.regist);
        TestUi.click(login.findViewById(R.id.regist));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        RegistIdentifyPhoneActivity regist = TestUi.start(RegistIdentifyPhoneActivity.class, next);
        TestUi.await(() -> !regist.mLoadingView.isShown());
        TestUi.click(regist.findViewById(R.id.iv_isselect_privacy_register));
        return regist;
    }

    /** With the picture code on, a new phone gets an SMS code; the code step (RegistFillCodeActivity) opens for it. */
    private RegistFillCodeActivity sendCode(String phone) {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        // Set before the phone step opens, so that the step has the et_check field this helper
        // fills.
        routes.captchaRequired = true;
        RegistIdentifyPhoneActivity regist = openFromLogin();
        ((EditText) regist.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) regist.findViewById(R.id.et_check)).setText(routes.captchas.values().iterator().next());
        TestUi.click(regist.findViewById(R.id.next));
        TestUi.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(RegistFillCodeActivity.class.getName(), next.getComponent().getClassName());
        // The phone step must finish itself as it hands over to the code step.
        assertTrue(regist.isFinishing());
        RegistFillCodeActivity code = TestUi.start(RegistFillCodeActivity.class, next);
        // The code step repeats the number behind the default prefix, for example 验证码已发送至 +86
        // 13800000006.
        assertEquals("验证码已发送至 +86 " + phone, ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());
        return code;
    }

    /**
     * Types the code, taps next and returns the next intent, already taken off the queue. Callers
     * get it exactly once.
     */
    private Intent enterCode(RegistFillCodeActivity code, String value) {
        ((EditText) code.findViewById(R.id.et_code)).setText(value);
        TestUi.click(code.findViewById(R.id.btn_next));
        TestUi.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        return shadowOf(code).getNextStartedActivity();
    }

    @Test
    public void aNewPhoneWithItsCodeRegistersAndThenLogsIn() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        RegistFillCodeActivity code = sendCode("13800000006");
        // The right code leads on to RegistUserInfoActivity; the account is not created at this
        // step.
        Intent next = enterCode(code, routes.smsCodes.get("13800000006"));
        assertEquals(RegistUserInfoActivity.class.getName(), next.getComponent().getClassName());

        RegistUserInfoActivity info = TestUi.start(RegistUserInfoActivity.class, next);
        TestUi.await(() -> !info.mLoadingView.isShown());
        ((EditText) info.findViewById(R.id.username)).setText("frank");
        ((EditText) info.findViewById(R.id.password)).setText("abc1234");
        TestUi.click(info.findViewById(R.id.tv_male_label));
        // Gender is chosen by tapping the male label. The tap on next sends the form, and the
        // avatar step must open.
        TestUi.click(info.findViewById(R.id.btn_next));
        TestUi.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(RegistUploadAvatarActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The stored account carries the phone from the earlier steps, even though this screen
        // never asks for it.
        assertEquals("13800000006", routes.byName("frank").phone);
        assertEquals(routes.byName("frank").uid, UserSession.getInstance().getUid());

        // Logging out and signing in with the phone as the account name proves that the typed
        // password reached the routes.
        UserSession.getInstance().logout();
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.fill(login, "13800000006", "abc1234");
        TestUi.click(login.findViewById(R.id.iv_select_privacy_login));
        TestUi.click(login.findViewById(R.id.btn_login));
        TestUi.awaitLater(login::isFinishing);
        assertEquals(routes.byName("frank").uid, UserSession.getInstance().getUid());
    }

    @Test
    public void aWrongCodeIsRefusedAndAResentCodeLetsThePhoneOn() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        RegistFillCodeActivity code = sendCode("13800000012");
        String first = routes.smsCodes.get("13800000012");
        ((EditText) code.findViewById(R.id.et_code)).setText(first.equals("111111") ? "222222" : "111111");
        TestUi.click(code.findViewById(R.id.btn_next));
        TestUi.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal starts no screen and leaves the phone out of routes.verifiedPhones.
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(routes.verifiedPhones.contains("13800000012"));

        TextView resend = code.findViewById(R.id.tv_resend);
        // The resend link stays disabled while the countdown from the first send runs.
        assertFalse(resend.isEnabled());
        // Moves the main looper clock forward 91 seconds, past the countdown, so the link reads
        // 重新获取 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("重新获取", resend.getText().toString());
        TestUi.click(resend);
        // The link is disabled again once the resend starts a new countdown. The code then read
        // from routes.smsCodes must be accepted by enterCode.
        TestUi.await(() -> !resend.isEnabled());
        assertEquals(RegistUserInfoActivity.class.getName(), enterCode(code, routes.smsCodes.get("13800000012")).getComponent().getClassName());
    }

    @Test
    public void aRegisteredPhoneOffersLogin() {
        // captchaRequired is left off here, so the phone step sends the phone alone.
        server.server.area(LoginRoutes.class).addAccount("bob", "abc123", "13800000002");
        RegistIdentifyPhoneActivity regist = openFromLogin();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13800000002");
        TestUi.click(regist.findViewById(R.id.next));
        // For a phone that already has an account, next shows a TwoButtonDialog instead of
        // starting the code step.
        TestUi.await(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);

        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertNotNull(TestUi.find(dialog.getWindow().getDecorView(), "该手机号已被注册"));
        // Confirming the dialog sends the user to LoginActivity.
        TestUi.click(dialog.getConfirmView());
        assertEquals(LoginActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
    }
}
