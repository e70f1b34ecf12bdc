/*
 * Checks the app's confirm dialogs on a bare activity, using the test server's account helpers.
 * The authorization sheet shows the signed-in user's name and masked phone. The second sheet
 * toggles a privacy tick and opens its bundled agreement page in the web screen. Two plain dialogs
 * pass their button taps to the caller's listeners. Each test starts and ends logged out.
 */
package com.pelmevex.app36512.wedgit.dialog;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/** The sheets asking to share the user's info with a partner page, and the confirm dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        UserSession.getInstance().logout();
        activity = start(AppCompatActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
        destroyAll();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void authorizationSheetShowsTheUserAndThePartner() {
        TestAccounts.signIn(server, 7, "小明");
        // The phone is set on the session's user data after sign-in. The sheet shows its first 3
        // and last 4 digits with four stars between.
        UserSession.getInstance().getUserData().setPhone("13800138000");
        WhiteConfirmDialog dialog = new WhiteConfirmDialog(activity);
        // setAgreementInfo fills the partner name and description lines. The title is built from
        // the app_name string followed by a fixed suffix.
        dialog.setAgreementInfo("生活服务", "将获取你的昵称、头像和手机号");
        List<String> answers = new ArrayList<>();
        // The test sets its own listener on the ok button, so the tap on "允许" reaches it.
        dialog.getOkButton().setOnClickListener(v -> answers.add("ok"));
        dialog.show();
        idle();

        assertEquals("小明", text(dialog, R.id.tv_user_name));
        assertEquals("138****8000", text(dialog, R.id.tv_phone));
        assertEquals(activity.getString(R.string.app_name) + "用户信息", text(dialog, R.id.tv_title));
        assertEquals("生活服务", text(dialog, R.id.tv_h5_name));
        assertEquals("将获取你的昵称、头像和手机号", text(dialog, R.id.tv_des));
        tap(dialog.getWindow().getDecorView(), "允许");
        assertEquals(List.of("ok"), answers);
    }

    @Test
    public void bankSheetTicksThePrivacyBoxAndOpensTheAgreement() throws Exception {
        TestAccounts.signIn(server, 7, "小明");
        CcbWhiteConfirmDialog dialog = new CcbWhiteConfirmDialog(activity);
        dialog.show();
        idle();

        ImageView tick = dialog.findViewById(R.id.imv_privacy);
        // Each tap flips getPrivacyChecked and swaps the tick between the selected and unselected
        // mipmaps, so two taps bring it back to unchecked.
        click(tick);
        assertTrue(dialog.getPrivacyChecked());
        assertEquals(R.mipmap.ic_privacy_selected, shadowOf(tick.getDrawable()).getCreatedFromResId());
        click(tick);
        assertFalse(dialog.getPrivacyChecked());
        assertEquals(R.mipmap.ic_privacy_noselected, shadowOf(tick.getDrawable()).getCreatedFromResId());

        // The agreement link starts the web screen with a url extra pointing at a page bundled in
        // the app's assets.
        click(dialog.findViewById(R.id.tv_agreement));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/ccbagreement.html", next.getStringExtra("url"));
        // the web screen shows the page the app carries
        SystemWebviewActivity page = start(SystemWebviewActivity.class, next);
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.fl_webview)).getChildAt(0);
        assertEquals("file:///android_asset/ccbagreement.html", shadowOf(web).getLastLoadedUrl());
        // Reading the asset proves the file exists and holds the agreement title, not only that
        // its url was loaded.
        assertTrue(new String(page.getAssets().open("ccbagreement.html").readAllBytes(), "UTF-8").contains("<title>用户信息授权协议</title>"));
    }

    @Test
    public void removeLocationDialogRunsTheCallersAction() {
        RemoveLBSDialog dialog = new RemoveLBSDialog(activity);
        List<String> answers = new ArrayList<>();
        // getBtnSure exposes the confirm button, so the caller's listener set on it runs on the
        // "确定" tap.
        dialog.getBtnSure().setOnClickListener(v -> answers.add("removed"));
        dialog.show();
        idle();

        assertNotNull(find(dialog.getWindow().getDecorView(), activity.getString(R.string.rest_remove_lbs_hint)));
        tap(dialog.getWindow().getDecorView(), "确定");
        assertEquals(List.of("removed"), answers);
    }

    @Test
    public void confirmDialogAnswersEachButtonAndCloses() {
        UmengDialog dialog = new UmengDialog(activity);
        List<String> answers = new ArrayList<>();
        dialog.setTitleContent("开启通知", "开启后可及时收到回复");
        // setButtons labels both buttons and routes each one to its listener method.
        dialog.setButtons("去开启", "以后再说", new UmengDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                answers.add("confirm");
            }

            @Override
            public void onCancel(View view) {
                answers.add("cancel");
            }
        });
        dialog.show();
        idle();

        assertEquals("开启通知", text(dialog, R.id.dialog_title));
        assertEquals("开启后可及时收到回复", text(dialog, R.id.dialog_content));
        // Each button calls its listener and dismisses the dialog. The dialog is shown again so
        // the second button can be tapped, recording confirm then cancel.
        tap(dialog.getWindow().getDecorView(), "去开启");
        assertFalse(dialog.isShowing());
        dialog.show();
        tap(dialog.getWindow().getDecorView(), "以后再说");
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm", "cancel"), answers);
    }
}
