/*
 * Drives the SMS login screen under Robolectric against the server routes held by ServerRule. Each
 * test reaches LoginSmsActivity from the password login page, types a phone, requests a code,
 * reads the code that LoginRoutes recorded, and checks who ends up signed in through UserSession.
 * Route flags and setting values are set before the screen is opened; the first test shows the
 * picture-code row already visible once loading ends. Picture codes and SMS codes are taken
 * straight from routes.captchas and routes.smsCodes rather than typed as known values, and
 * TestUi.destroyAll runs after every test.
 */
package com.pelmevex.app36512.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void close() {
        TestUi.destroyAll();
    }

    /**
     * Reaches the SMS screen as a user does. Tapping tv_sms_login on a ready LoginActivity must
     * start LoginSmsActivity and finish the login page. The screen is returned only after its
     * loading view is gone and its privacy box is ticked, so callers can go straight to the form.
     */
    private LoginSmsActivity openFromPasswordLogin() {
        LoginActivity login = LoginActivityTest.ready(TestUi.start(LoginActivity.class, new Intent()), R.id.tv_sms_login);
        TestUi.click(login.findViewById(R.id.tv_sms_login));
        // getNextStartedActivity removes the intent from Robolectric's queue, so this start is
        // checked once and does not show up in later queries.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        LoginSmsActivity sms = TestUi.start(LoginSmsActivity.class, next);
        TestUi.await(() -> !sms.mLoadingView.isShown());
        TestUi.click(sms.findViewById(R.id.iv_select_privacy_login));
        return sms;
    }

    @Test
    public void smsLoginWithImageCaptchaSignsIn() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        com.pelmevex.server.PersonHomeRoutes.User bob = routes.addAccount("bob", "abc123", "13800000002");
        // Set before the screen opens; the assert right after opening expects the picture-code row
        // rl_check to be visible.
        routes.captchaRequired = true;
        LoginSmsActivity sms = openFromPasswordLogin();
        assertEquals(View.VISIBLE, sms.findViewById(R.id.rl_check).getVisibility());

        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) sms.findViewById(R.id.et_check)).setText(routes.captchas.values().iterator().next());
        // The picture code is the entry that the routes issued when the screen loaded, read back
        // from routes.captchas.
        TestUi.click(sms.findViewById(R.id.tv_get_message));
        // The button label turning into a countdown ending in 秒后重获 marks an accepted request; only
        // after that does routes.smsCodes hold a code for the phone.
        TestUi.await(() -> ((TextView) sms.findViewById(R.id.tv_get_message)).getText().toString().endsWith("秒后重获"));

        ((EditText) sms.findViewById(R.id.et_check_sms)).setText(routes.smsCodes.get("13800000002"));
        TestUi.click(sms.findViewById(R.id.btn_login));
        // A successful login finishes the screen, and the session uid must then equal the uid that
        // addAccount gave bob.
        TestUi.awaitLater(sms::isFinishing);
        assertEquals(bob.uid, UserSession.getInstance().getUid());
    }

    @Test
    public void wrongCaptchaSendsNoCodeAndAnUnregisteredPhoneGoesToRegistration() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        routes.captchaRequired = true;
        LoginSmsActivity sms = openFromPasswordLogin();
        EditText check = sms.findViewById(R.id.et_check);

        ((EditText) sms.findViewById(R.id.et_phone)).setText("12345");
        check.setText("0000x");
        TestUi.click(sms.findViewById(R.id.tv_get_message));
        // The warning is read straight after the click with no wait, so the phone-format check on
        // 12345 happens before anything is sent.
        assertEquals("请输入正确的手机号", ((TextView) sms.findViewById(R.id.warningview)).getText().toString());

        ((EditText) sms.findViewById(R.id.et_phone)).setText("13900000009");
        // The current picture is kept so that the wait below can tell when it has been replaced
        // after 0000x is refused.
        android.graphics.drawable.Drawable refused = ((android.widget.ImageView) sms.findViewById(R.id.imv_check)).getDrawable();
        TestUi.click(sms.findViewById(R.id.tv_get_message));
        // the refusal asks for a new picture: its code holds once the picture is shown
        TestUi.await(() -> check.getText().length() == 0 && ((android.widget.ImageView) sms.findViewById(R.id.imv_check)).getDrawable() != refused);
        // A refused picture code must leave routes.smsCodes empty.
        assertTrue(routes.smsCodes.isEmpty());

        check.setText(routes.captchas.values().iterator().next());
        TestUi.click(sms.findViewById(R.id.tv_get_message));
        // 13900000009 has no account, so the correct picture code leads to RegistUserInfoActivity
        // instead of a sign-in, and the session stays logged out.
        TestUi.await(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(RegistUserInfoActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.getInstance().isLogin());
    }

    @Test
    public void aCountryPickedOnSmsLoginSendsItsPrefixWithThePhone() {
        LoginRoutes routes = server.server.area(LoginRoutes.class);
        // The stored phone is written as prefix, space, number; this is the same form as the key
        // that the SMS code is later stored under.
        com.pelmevex.server.PersonHomeRoutes.User kit = routes.addAccount("kit", "abc123", "+852 61234567");
        // The switch is set and the app restarted before opening. Until a country is picked, the
        // prefix view reads +86.
        server.server.area(com.pelmevex.server.SettingRoutes.class).values.put("country_code_switch", 1);
        TestUi.startApp();
        LoginSmsActivity sms = openFromPasswordLogin();
        TextView prefix = sms.findViewById(R.id.tv_phone);
        assertEquals("+86", prefix.getText().toString());

        TestUi.click(sms.findViewById(R.id.rl_country));
        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), next.getComponent().getClassName());
        SelectCountryActivity countries = TestUi.start(SelectCountryActivity.class, next);
        android.widget.ListView list = countries.findViewById(R.id.lv_country);
        shadowOf(list).populateItems();
        // The list text has two spaces between name and prefix. Clicking it finishes
        // SelectCountryActivity, and the already-open SMS screen then shows both name and prefix.
        shadowOf(list).clickFirstItemContainingText("中国香港  +852");
        assertTrue(countries.isFinishing());
        assertEquals("中国香港", ((TextView) sms.findViewById(R.id.tv_country)).getText().toString());
        assertEquals("+852", prefix.getText().toString());

        ((EditText) sms.findViewById(R.id.et_phone)).setText("61234567");
        TestUi.click(sms.findViewById(R.id.tv_get_message));
        // The code is stored under +852 61234567, so the screen sends the picked prefix with the
        // typed 61234567. That is how the login can match kit's stored phone.
        TestUi.await(() -> routes.smsCodes.containsKey("+852 61234567"));
        ((EditText) sms.findViewById(R.id.et_check_sms)).setText(routes.smsCodes.get("+852 61234567"));
        TestUi.click(sms.findViewById(R.id.btn_login));
        TestUi.awaitLater(sms::isFinishing);
        assertEquals(kit.uid, UserSession.getInstance().getUid());
    }
}
