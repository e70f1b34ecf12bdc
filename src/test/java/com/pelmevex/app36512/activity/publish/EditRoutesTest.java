/*
 * Checks that the classes the router returns for the photo and video edit routes are working
 * editors. Each screen is started with a file path and its next-step button is clicked. The screen
 * must then finish and return that same path. The helper open is shared by both routes, and every
 * started screen is destroyed after the test.
 */
package com.pelmevex.app36512.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.publish.edit.video.presenter.EditVideoPresenter;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.RouterManager;

/** The router's photo and video edit routes open the working editors. */
@RunWith(RobolectricTestRunner.class)
public class EditRoutesTest {

    @After
    public void tearDown() {
        // Destroys every screen TestUi started, so one test's activities do not linger into the
        // next.
        TestUi.destroyAll();
    }

    private static Activity open(QfRouterClass route, String extra, String path) {
        // The route, not a named class, picks the screen, so a route wired to the wrong class
        // fails here.
        Class<? extends Activity> screen = RouterManager.getActivityClass(route);
        return TestUi.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, path));
    }

    @Test
    public void photoAndVideoRoutesHandTheEditedFileOn() {
        Activity photo = open(QfRouterClass.NewPublishEditPhotoActivity, "edit_photo_path", "/sdcard/DCIM/photo_1.jpg");
        TestUi.click(photo.findViewById(R.id.imv_next_step));
        assertTrue(photo.isFinishing());
        assertEquals("/sdcard/DCIM/photo_1.jpg", shadowOf(photo).getResultIntent().getStringExtra("edit_photo_path"));

        // The video editor returns the path under its presenter's result key, not under the extra
        // it was started with.
        Activity video = open(QfRouterClass.NewPublishEditVideoActivity, "video_origin_path", "/sdcard/DCIM/clip.mp4");
        TestUi.click(video.findViewById(R.id.btn_next_step));
        assertTrue(video.isFinishing());
        assertEquals("/sdcard/DCIM/clip.mp4", shadowOf(video).getResultIntent().getStringExtra(EditVideoPresenter.RESULT_VIDEO_PATH));
    }
}
