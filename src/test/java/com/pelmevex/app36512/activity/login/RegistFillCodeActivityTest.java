package com.pelmevex.app36512.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.pelmevex.server.LoginRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import session.UserSession;

/** Phone registration: the phone step, the code step (RegistFillCodeActivity), then name and password. */
@RunWith(RobolectricTestRunner.class)
public class RegistFillCodeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void close() {
        TestUi.destroyAll();
    }

    /** The phone step (as the login page's 注册 opens it when the site registers by phone) sends a code; the code step opens. */
    private RegistFillCodeActivity sendCode(String phone) {
        RegistIdentifyPhoneActivity regist = TestUi.start(RegistIdentifyPhoneActivity.class, new Intent());
        TestUi.await(() -> !regist.mLoadingView.isShown());
        TestUi.click(regist.findViewById(R.id.iv_isselect_privacy_register));
        ((EditText) regist.findViewById(R.id.et_phone)).setText(phone);
        TestUi.click(regist.findViewById(R.id.next));
        TestUi.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        RegistFillCodeActivity code = TestUi.start(RegistFillCodeActivity.class, shadowOf(regist).getNextStartedActivity());
        assertEquals("验证码已发送至 +86 " + phone, ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());
        return code;
    }

    private Intent enterCode(RegistFillCodeActivity code, String value) {
        ((EditText) code.findViewById(R.id.et_code)).setText(value);
        TestUi.click(code.findViewById(R.id.btn_next));
        TestUi.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        return shadowOf(code).getNextStartedActivity();
    }

    @Test
    public void aPhoneWithItsCodeRegistersAndThenLogsIn() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        RegistFillCodeActivity code = sendCode("13800000011");
        Intent next = enterCode(code, routes.smsCodes.get("13800000011"));
        assertEquals(RegistUserInfoActivity.class.getName(), next.getComponent().getClassName());

        RegistUserInfoActivity info = TestUi.start(RegistUserInfoActivity.class, next);
        TestUi.await(() -> !info.mLoadingView.isShown());
        ((EditText) info.findViewById(R.id.username)).setText("frank");
        ((EditText) info.findViewById(R.id.password)).setText("abc1234");
        TestUi.click(info.findViewById(R.id.tv_male_label));
        TestUi.click(info.findViewById(R.id.btn_next));
        TestUi.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(RegistUploadAvatarActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000011", routes.accounts.get("frank").phone);

        UserSession.getInstance().logout();
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.fill(login, "13800000011", "abc1234");
        TestUi.click(login.findViewById(R.id.iv_select_privacy_login));
        TestUi.click(login.findViewById(R.id.btn_login));
        TestUi.awaitLater(login::isFinishing);
        assertEquals(routes.accounts.get("frank").uid, UserSession.getInstance().getUid());
    }

    @Test
    public void aWrongCodeIsRefusedAndAResentCodeLetsThePhoneOn() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        RegistFillCodeActivity code = sendCode("13800000012");
        String first = routes.smsCodes.get("13800000012");
        ((EditText) code.findViewById(R.id.et_code)).setText(first.equals("111111") ? "222222" : "111111");
        TestUi.click(code.findViewById(R.id.btn_next));
        TestUi.await(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(routes.verifiedPhones.contains("13800000012"));

        TextView resend = code.findViewById(R.id.tv_resend);
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("重新获取", resend.getText().toString());
        TestUi.click(resend);
        TestUi.await(() -> !first.equals(routes.smsCodes.get("13800000012")) || !resend.isEnabled());
        assertEquals(RegistUserInfoActivity.class.getName(), enterCode(code, routes.smsCodes.get("13800000012")).getComponent().getClassName());
    }
}
