/*
 * Checks that the password-changed screen can be left by either of its two controls. Each case
 * builds a fresh activity with Robolectric, confirms it is not finishing, clicks once and expects
 * it to be finishing.
 */
package com.pelmevex.app36512.activity.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmevex.app36512.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PswUpdateSuccessActivityTest {

    /**
     * A new instance is built for each click, because after the first click the screen is already
     * finishing and a second check on it would prove nothing.
     */
    private PswUpdateSuccessActivity open() {
        PswUpdateSuccessActivity activity = Robolectric.buildActivity(PswUpdateSuccessActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        return activity;
    }

    @Test
    public void closeAreaAndConfirmButtonEachCloseTheScreen() {
        PswUpdateSuccessActivity activity = open();
        activity.findViewById(R.id.rl_finish).performClick();
        assertTrue(activity.isFinishing());

        activity = open();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
