/*
 * Robolectric tests of the red-packet passphrase dialog, run against a local test server. Each
 * test stores a passphrase for packet 9 in the server's RedPacketRoutes, shows the dialog through
 * show, types into etCode and taps tvConfirm. A States listener on the app's bus records every
 * RedPacketStateEvent, so a test can tell whether the dialog announced a result. Success is read
 * from the toast, the posted event, the server's verified set and the dialog being removed.
 * Refusal is read from the absence of all of these.
 */
package com.pelmevex.app36512.wedgit.dialog.RedPacketDialog;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.server.RedPacketRoutes;
import com.qianfanyun.base.entity.event.RedPacketStateEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckCodeDialogTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final States states = new States();

    /** The red packet states the app's bus carries. */
    public static class States {
        /**
         * JUnit makes a new test instance for each test, so each test gets an empty list and sees
         * only the events of its own run.
         */
        public final List<RedPacketStateEvent> events = new ArrayList<>();

        public void onEvent(RedPacketStateEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        // The listener is registered before any dialog is shown, so no event posted during the
        // test is missed.
        MyApplication.getBus().register(states);
    }

    @After
    public void tearDown() {
        // The bus comes from a static getter and outlives the test, so the listener must be
        // removed or later tests would keep feeding this list.
        MyApplication.getBus().unregister(states);
    }

    /**
     * Builds a bare FragmentActivity to host the dialog. The idle afterwards runs the fragment
     * transaction, so the dialog is added and its views exist before the test touches etCode or
     * tvConfirm.
     */
    private CheckCodeDialog show(int id) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckCodeDialog dialog = new CheckCodeDialog();
        dialog.showDialog(id, activity.getSupportFragmentManager(), "check_code");
        TestUi.idle();
        return dialog;
    }

    @Test
    public void theRightPassphraseIsAcceptedAndThePacketsStateIsPosted() {
        server.server.area(RedPacketRoutes.class).prizeCodes.put(9, "芝麻开门");
        CheckCodeDialog dialog = show(9);
        dialog.etCode.setText("芝麻开门");
        TestUi.click(dialog.tvConfirm);
        // The check goes through the server asynchronously, so the test waits for the bus event
        // instead of asserting right after the click.
        await(() -> !states.events.isEmpty());
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(9, states.events.get(0).getId());
        assertEquals(5, states.events.get(0).getState());
        assertTrue(server.server.area(RedPacketRoutes.class).verified.contains(9));
        // The dismissal is itself posted, so the looper is idled before isAdded is checked.
        TestUi.idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void emptyOrWrongPassphrasesAreRefused() {
        server.server.area(RedPacketRoutes.class).prizeCodes.put(9, "芝麻开门");
        CheckCodeDialog dialog = show(9);
        // With an empty field the dialog refuses locally: a toast, and the progress dialog never
        // shows, so no request is sent.
        TestUi.click(dialog.tvConfirm);
        assertEquals("请先输入领奖暗号", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.mProgressDialog.isShowing());

        dialog.etCode.setText("开门");
        TestUi.click(dialog.tvConfirm);
        // A wrong passphrase does reach the server, so the test waits for the progress dialog to
        // close before checking that nothing was posted or verified and that the dialog stays
        // open.
        await(() -> !dialog.mProgressDialog.isShowing());
        assertTrue(states.events.isEmpty());
        assertTrue(server.server.area(RedPacketRoutes.class).verified.isEmpty());
        assertTrue(dialog.isAdded());

        TestUi.click(dialog.imvClose);
        assertFalse(dialog.isAdded());
    }
}
