/*
 * Checks that the guide screen shows its content text and that the close button finishes it. The
 * second test temporarily sets the global AppConstants.APP_ID to 1566 and expects the
 * person_info_guide_suqian text instead. A finally block restores the old value so later tests in
 * the same process see the original APP_ID.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app36512.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoGuideActivityTest {

    @After
    public void tearDown() {
        destroyAll();
    }

    private PersonInfoGuideActivity open() {
        return start(PersonInfoGuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonInfoGuideActivity.class));
    }

    private static String text(PersonInfoGuideActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void showsTheGuideAndCloses() {
        PersonInfoGuideActivity activity = open();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.person_info_guide_content), text(activity));
        click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appOf1566ShowsItsOwnGuide() {
        int appId = AppConstants.APP_ID;
        AppConstants.APP_ID = 1566;
        try {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.person_info_guide_suqian), text(open()));
        } finally {
            AppConstants.APP_ID = appId;
        }
    }
}
