package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.server.SettingRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchmakerActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void showsTheAccountAndLongPressOffersTheCode() {
        server.server.area(SettingRoutes.class).values.put("matchmaker_wx_account", "hongniang01");
        server.server.area(SettingRoutes.class).values.put("matchmaker_qr_code", "h5/matchmaker.png");
        startApp();
        MatchmakerActivity activity = start(MatchmakerActivity.class, new Intent());
        assertEquals("微信号：hongniang01", ((TextView) activity.findViewById(R.id.tv_wx)).getText().toString());
        activity.findViewById(R.id.iv_code_matchmaker).performLongClick();
        idle();
        assertEquals(CopyDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片"));
    }
}
