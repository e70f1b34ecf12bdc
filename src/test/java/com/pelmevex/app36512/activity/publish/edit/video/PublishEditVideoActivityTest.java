/*
 * Exercises the video edit screen started with a video path. A filter picked in the filter sheet
 * must show its label on the screen and, after the next step, return in the result beside the
 * path. The cover sheet must hide the next-step button while it is open. The back control must
 * cancel with no result intent. Sheets are found through Robolectric's latest shown dialog, so
 * each check reads the dialog opened by the click just before it.
 */
package com.pelmevex.app36512.activity.publish.edit.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.publish.edit.video.presenter.EditVideoPresenter;
import com.pelmevex.app36512.wedgit.camera.cover.CoverBottomSheetDialog;
import com.pelmevex.app36512.wedgit.camera.filter.FilterBottomSheetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PublishEditVideoActivityTest {
    /**
     * Shared, so the path sent in and the path expected back are the same string.
     */
    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private static PublishEditVideoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishEditVideoActivity.class)
                .putExtra("video_origin_path", VIDEO);
        return TestUi.start(PublishEditVideoActivity.class, intent);
    }

    @Test
    public void aPickedFilterIsNamedAndTheNextStepHandsTheVideoOnWithIt() {
        PublishEditVideoActivity activity = open();

        TestUi.click(activity.findViewById(R.id.ll_filter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof FilterBottomSheetDialog && sheet.isShowing());
        // The sheet shows the label "优雅" while the result carries "elegance", so the screen maps
        // the shown label to a separate filter value.
        TestUi.tap(sheet.getWindow().getDecorView(), "优雅");
        assertEquals("优雅", ((TextView) activity.findViewById(R.id.tv_filter_desc)).getText().toString());

        TestUi.click(activity.findViewById(R.id.btn_next_step));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(VIDEO, result.getStringExtra(EditVideoPresenter.RESULT_VIDEO_PATH));
        assertEquals("elegance", result.getStringExtra(EditVideoPresenter.RESULT_FILTER));
    }

    @Test
    public void theCoverSheetHidesTheControlsUntilItCloses() {
        PublishEditVideoActivity activity = open();

        TestUi.click(activity.findViewById(R.id.ll_cover));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CoverBottomSheetDialog && sheet.isShowing());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.btn_next_step).getVisibility());

        sheet.dismiss();
        // Dialog dismiss listeners run from a posted message, so the main looper is drained before
        // checking that the button is back.
        TestUi.idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.btn_next_step).getVisibility());
    }

    @Test
    public void backCancelsAndHandsNothingOn() {
        PublishEditVideoActivity activity = open();

        TestUi.click(activity.findViewById(R.id.rl_back));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancelling sets no result intent at all, not an empty one.
        assertEquals(null, shadowOf(activity).getResultIntent());
    }
}
