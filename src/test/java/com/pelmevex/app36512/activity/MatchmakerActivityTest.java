/*
 * Tests for the matchmaker page, whose WeChat account text and QR code address come from server
 * settings. These are set in SettingRoutes values before startApp, which happens before the
 * activity is started. A long press on the QR image opens a CopyDialog with a save option. Saving
 * fetches the file stored at that address in PersonHomeRoutes into the public pictures folder and
 * reports the result with a toast.
 */
package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.server.PersonHomeRoutes;
import com.pelmevex.server.SettingRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MatchmakerActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        // Destroys the started activities so each test opens a new matchmaker page.
        destroyAll();
    }

    @Test
    public void showsTheAccountAndLongPressOffersTheCode() {
        // The settings are put in place before startApp, so the values are already there when the
        // page is opened.
        server.server.area(SettingRoutes.class).values.put("matchmaker_wx_account", "hongniang01");
        server.server.area(SettingRoutes.class).values.put("matchmaker_qr_code", "h5/matchmaker.png");
        startApp();
        MatchmakerActivity activity = start(MatchmakerActivity.class, new Intent());
        // The label shows the matchmaker_wx_account value after a fixed prefix.
        assertEquals("微信号：hongniang01", ((TextView) activity.findViewById(R.id.tv_wx)).getText().toString());
        activity.findViewById(R.id.iv_code_matchmaker).performLongClick();
        idle();
        // The exact class is compared, not instanceof, so a subclass of CopyDialog would fail this
        // check.
        assertEquals(CopyDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片"));
    }

    /** Saving the QR fetches it from its address into the pictures folder; an address with nothing there fails. */
    @Test
    public void savingTheCodeFetchesItIntoThePicturesAndAMissingOneFails() throws Exception {
        // Three arbitrary bytes stand in as the file body; only a byte-for-byte match with the
        // saved file is checked.
        byte[] code = {7, 7, 7};
        server.server.area(PersonHomeRoutes.class).files.put("h5/matchmaker.png", code);
        server.server.area(SettingRoutes.class).values.put("matchmaker_qr_code", "h5/matchmaker.png");
        startApp();
        MatchmakerActivity activity = start(MatchmakerActivity.class, new Intent());
        activity.findViewById(R.id.iv_code_matchmaker).performLongClick();
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file is expected under the name matchmaker.png, the last part of the address
        // h5/matchmaker.png, in the shared pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "matchmaker.png");
        assertArrayEquals(code, Files.readAllBytes(saved.toPath()));

        // Clearing the server files leaves the address with nothing behind it. Deleting the first
        // copy makes the final exists check show that the failed save wrote nothing.
        server.server.area(PersonHomeRoutes.class).files.clear();
        saved.delete();
        activity.findViewById(R.id.iv_code_matchmaker).performLongClick();
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        await(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved.exists());
    }
}
