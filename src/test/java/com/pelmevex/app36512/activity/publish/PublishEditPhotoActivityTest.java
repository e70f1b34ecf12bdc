/*
 * Drives the photo edit screen started with a file path. The next-step button must finish it with
 * RESULT_OK and hand the path back under the same extra name. The back button and the system back
 * key must both finish it with RESULT_CANCELED. Each check gets a fresh screen from open, and all
 * started screens are destroyed afterwards.
 */
package com.pelmevex.app36512.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.publish.edit.photo.PublishEditPhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishEditPhotoActivityTest {

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private static PublishEditPhotoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishEditPhotoActivity.class)
                .putExtra("edit_photo_path", "/sdcard/DCIM/photo_1.jpg");
        return TestUi.start(PublishEditPhotoActivity.class, intent);
    }

    @Test
    public void nextHandsThePhotoOn() {
        PublishEditPhotoActivity activity = open();
        TestUi.click(activity.findViewById(R.id.imv_next_step));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The output path equals the input, so this checks the hand-over of the file, not any
        // change to it.
        assertEquals("/sdcard/DCIM/photo_1.jpg", shadowOf(activity).getResultIntent().getStringExtra("edit_photo_path"));
    }

    @Test
    public void backAndCancelHandNothingOn() {
        PublishEditPhotoActivity activity = open();
        TestUi.click(activity.findViewById(R.id.imv_back));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A second screen is needed because the first one is already finishing after the back
        // button.
        PublishEditPhotoActivity again = open();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
