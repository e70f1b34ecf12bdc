/*
 * Drives third-party login through UMShareAPI.setIdentity, which decides what the QQ authorisation
 * returns. With no identity the tap ends in 授权失败; a set identity hands its open id, union id and
 * name to the app. A new identity passes through LoginActivity, ThirdLoginBindPhoneActivity (phone
 * plus SMS code), ThirdLoginFillUserInfoActivity (name prefilled from the identity) and then the
 * avatar step; afterwards the same identity logs in directly. The identity is static, so close
 * clears it after every test before destroying screens.
 */
package com.pelmevex.app36512.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.LoginActivityTest;
import com.pelmevex.server.LoginRoutes;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dialog.TipDialog;
import session.UserSession;

/** QQ login from the login page: the sign-in stand-in, then binding a phone and filling in the new account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void close() {
        // Cleared because the static identity outlives the test; a leftover one would change what
        // the next test's tap returns.
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, null);
        TestUi.destroyAll();
    }

    /**
     * Ticks the privacy box before the QQ button, so the authorisation result is what the tests
     * observe.
     */
    private LoginActivity tapQq() {
        LoginActivity login = LoginActivityTest.ready(TestUi.start(LoginActivity.class, new Intent()), R.id.btn_qq);
        TestUi.click(login.findViewById(R.id.iv_select_privacy_login));
        TestUi.click(login.findViewById(R.id.btn_qq));
        return login;
    }

    @Test
    public void withoutASignedInQqAccountNothingHappens() {
        LoginActivity login = tapQq();
        // Idling the looper is enough to reach the failure toast; nothing is started and nobody is
        // signed in.
        TestUi.idle();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.getInstance().isLogin());
    }

    @Test
    public void aNewQqIdentityBindsAPhoneFillsInTheAccountAndThenLogsInDirectly() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, new UMShareAPI.Identity("open-1", "union-1", "小企鹅"));
        // The setting is put in place and the app restarted before the tap. The test then expects
        // a new identity to reach the phone-binding screen.
        server.server.area(com.pelmevex.server.SettingRoutes.class).values.put("third_login_mode", 1);
        TestUi.startApp();
        LoginActivity login = tapQq();
        TestUi.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ThirdLoginBindPhoneActivity.class.getName(), next.getComponent().getClassName());

        ThirdLoginBindPhoneActivity bind = TestUi.start(ThirdLoginBindPhoneActivity.class, next);
        TestUi.await(() -> !bind.mLoadingView.isShown());
        TestUi.click(bind.findViewById(R.id.iv_select_privacy_login));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000007");
        TestUi.click(bind.findViewById(R.id.tv_get_message));
        // No picture code is needed on this screen; the SMS code appears in routes.smsCodes under
        // the bare number.
        TestUi.await(() -> routes.smsCodes.containsKey("13800000007"));
        ((EditText) bind.findViewById(R.id.et_check_sms)).setText(routes.smsCodes.get("13800000007"));
        TestUi.click(bind.findViewById(R.id.btn_next));
        TestUi.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        next = shadowOf(bind).getNextStartedActivity();
        assertEquals(ThirdLoginFillUserInfoActivity.class.getName(), next.getComponent().getClassName());

        ThirdLoginFillUserInfoActivity fill = TestUi.start(ThirdLoginFillUserInfoActivity.class, next);
        // The name field starts with the identity's nickname, 小企鹅, and is submitted unchanged.
        assertEquals("小企鹅", ((EditText) fill.findViewById(R.id.et_username)).getText().toString());
        TestUi.click(fill.findViewById(R.id.btn_next));
        TestUi.await(() -> shadowOf(fill).peekNextStartedActivity() != null);
        assertEquals(RegistUploadAvatarActivity.class.getName(), shadowOf(fill).getNextStartedActivity().getComponent().getClassName());
        // The account is found by that nickname and carries the bound phone.
        com.pelmevex.server.PersonHomeRoutes.User account = routes.byName("小企鹅");
        assertEquals("13800000007", account.phone);
        assertEquals(account.uid, UserSession.getInstance().getUid());

        // After logout the identity is already bound, so the same tap just finishes the login
        // page, with no binding screens.
        UserSession.getInstance().logout();
        LoginActivity again = tapQq();
        TestUi.await(again::isFinishing);
        assertEquals(account.uid, UserSession.getInstance().getUid());
    }

    @Test
    public void anExpiredCodeShowsTheTipWhoseButtonClosesTheScreen() {
        // The fill-in screen is built straight from extras with phone 13800000008, which nothing
        // verified in the routes. The test expects the expired-code tip and no account named 小企鹅.
        Intent intent = new Intent().putExtra("comeType", "phone").putExtra("phone", "13800000008")
                .putExtra("third_login_type", "qq").putExtra("third_login_open_id", "open-2").putExtra("third_login_username", "小企鹅");
        ThirdLoginFillUserInfoActivity fill = TestUi.start(ThirdLoginFillUserInfoActivity.class, intent);
        TestUi.click(fill.findViewById(R.id.btn_next));
        TestUi.await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertNotNull(TestUi.find(tip.getWindow().getDecorView(), "验证码已失效，请返回重新获取"));
        TestUi.click(tip.getConfirmButton());
        assertTrue(fill.isFinishing());
        assertNull(server.server.area(LoginRoutes.class).byName("小企鹅"));
    }

    @Test
    public void aBlankNameIsRefusedAndTheFormStaysOpenForAnother() {
        Intent intent = new Intent().putExtra("comeType", "phone").putExtra("phone", "13800000008")
                .putExtra("third_login_type", "qq").putExtra("third_login_open_id", "open-2").putExtra("third_login_username", "小企鹅");
        ThirdLoginFillUserInfoActivity fill = TestUi.start(ThirdLoginFillUserInfoActivity.class, intent);
        EditText name = fill.findViewById(R.id.et_username);
        // Spaces alone count as blank. The toast is the input_username string, and both field and
        // button stay enabled for another try.
        name.setText("   ");
        TestUi.click(fill.findViewById(R.id.btn_next));
        assertEquals(fill.getString(R.string.input_username), ShadowToast.getTextOfLatestToast());
        assertTrue(name.isEnabled() && fill.findViewById(R.id.btn_next).isEnabled());
    }
}
