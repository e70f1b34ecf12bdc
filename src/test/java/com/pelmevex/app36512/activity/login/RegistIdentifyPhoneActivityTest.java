package com.pelmevex.app36512.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.wedgit.TwoButtonDialog;
import com.pelmevex.server.LoginRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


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
        server.server.area(com.pelmevex.server.SettingRoutes.class).values.put("register_mode", 1);
        TestUi.startApp();
        LoginActivity login = TestUi.start(LoginActivity.class, new Intent());
        TestUi.await(() -> login.findViewById(R.id.regist) != null && login.findViewById(R.id.regist).isShown()
                && ((com.qianfanyun.base.BaseFragment) login.getSupportFragmentManager().getFragments().get(0)).loadingView.getVisibility() == android.view.View.GONE);
        TestUi.click(login.findViewById(R.id.regist));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        RegistIdentifyPhoneActivity regist = TestUi.start(RegistIdentifyPhoneActivity.class, next);
        TestUi.await(() -> !regist.mLoadingView.isShown());
        TestUi.click(regist.findViewById(R.id.iv_isselect_privacy_register));
        return regist;
    }

    @Test
    public void aNewPhoneGetsAnSmsCodeAndGoesOnToTheCodeStep() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        RegistIdentifyPhoneActivity regist = openFromLogin();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13800000006");
        TestUi.click(regist.findViewById(R.id.next));
        TestUi.await(() -> shadowOf(regist).peekNextStartedActivity() != null);

        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(RegistFillCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+86 13800000006", next.getStringExtra("regist_phone"));
        assertNotNull(routes.smsCodes.get("13800000006"));
        assertTrue(regist.isFinishing());
    }

    @Test
    public void aRegisteredPhoneOffersLogin() {
        server.server.area(LoginRoutes.class).addAccount("bob", "abc123", "13800000002");
        RegistIdentifyPhoneActivity regist = openFromLogin();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13800000002");
        TestUi.click(regist.findViewById(R.id.next));
        TestUi.await(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);

        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertNotNull(TestUi.find(dialog.getWindow().getDecorView(), "该手机号已被注册"));
        TestUi.click(dialog.getConfirmView());
        assertEquals(LoginActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
    }
}
