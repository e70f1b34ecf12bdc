/*
 * Robolectric tests of three popup dialogs that are built through their factories on a plain
 * Activity. The finished-task, low-gold and low-rank dialogs each show the texts given to them,
 * and their action button starts SystemWebviewActivity with the link passed in. assertOpensTheLink
 * reads the intent that the activity's shadow recorded. The low-gold and low-rank tests then
 * reshow the same dialog to check that the left button only closes it.
 */
package com.pelmevex.app36512.wedgit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskGoldRankDialogsTest {
    private static final String LINK = "https://m.example.com/h5/gold_center";

    /**
     * Built as a field, so every test instance gets a fresh activity whose queue of started
     * intents begins empty.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * getNextStartedActivity removes the intent it returns, so after this check the queue is empty
     * again. This is what lets the later assertNull prove that btn_left started nothing.
     */
    private void assertOpensTheLink() {
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LINK, page.getStringExtra("url"));
    }

    @Test
    public void finishedTaskShowsItsTextsAndItsButtonOpensTheLink() {
        FinishTaskDialog dialog = FinishTaskDialog.Factory.create(activity)
                .setTaskName("每日签到").setSuccess("+10金币").setDes("明天再来").setBottomAction(LINK);
        dialog.show();
        assertEquals("每日签到", dialog.tvTaskName.getText().toString());
        assertEquals("+10金币", dialog.tvSuccess.getText().toString());
        TestUi.click(dialog.btnBottom);
        assertOpensTheLink();
        TestUi.click(dialog.imvClose);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void goldLowOpensTheLinkAndClosesOrJustCloses() {
        GoldLowDialog dialog = GoldLowDialog.Factory.create(activity).setDes("金币不足").setRightAction(LINK);
        dialog.show();
        assertEquals("金币不足", dialog.tv_des.getText().toString());
        TestUi.click(dialog.btn_right);
        assertOpensTheLink();
        assertFalse(dialog.isShowing());

        // The same dialog instance is shown a second time, which shows that a right-button
        // dismissal leaves it reusable.
        dialog.show();
        TestUi.click(dialog.btn_left);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rankLowOpensTheLinkAndClosesOrJustCloses() {
        RankLowDialog dialog = RankLowDialog.RankLowDialogFactory.create(activity).setDes("等级不足").setRightAction(LINK);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("等级不足", dialog.tv_des.getText().toString());
        TestUi.click(dialog.btn_right);
        assertOpensTheLink();
        assertFalse(dialog.isShowing());

        dialog.show();
        TestUi.click(dialog.btn_left);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
