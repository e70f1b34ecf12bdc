/*
 * Exercises the picture editor opened through RouterManager. open writes a 400 x 200 PNG into the
 * cache dir and passes its path as the path extra. It registers a callback on
 * EditPicCallbackHolder that records the saved path in saved, and lays the window out at 480 x 800
 * so that touch coordinates land on the picture. Tests switch a mode (doodle, mosaic or crop),
 * drag across img_view, and read the outcome from the toolbar icons' resource ids, the saved file
 * or the toast. AppConstants.EDIT_PIC_DIR is a static field that one test repoints, so its value
 * is kept when the test instance is built and restored after each test.
 */
package com.pelmevex.app36512.activity.photo.editpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import constants.AppConstants;
import picedit.callback.EditPicCallbackHolder;
import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class EditPicActivityTest {
    /**
     * Read when the test instance is built, before any test body can change the static directory.
     */
    private final String editDir = AppConstants.EDIT_PIC_DIR;
    /**
     * Set only by the save callback; it stays null when no save reaches the callback.
     */
    private String saved;

    @After
    public void restoreDir() {
        AppConstants.EDIT_PIC_DIR = editDir;
    }

    /** The editor on a 400 x 200 picture (none when withPicture is false), as the router opens it. */
    private Activity open(boolean withPicture) throws IOException {
        // The router must map the EditPicActivity key to this class, or the test stops here.
        Class<? extends Activity> screen = RouterManager.getActivityClass(QfRouterClass.EditPicActivity);
        assertEquals(EditPicActivity.class, screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (withPicture) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A new ARGB_8888 bitmap is fully transparent. Only its 2:1 shape matters, because
                // the crop test's arithmetic relies on it.
                Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent.putExtra("path", picture.getAbsolutePath());
        }
        // Registered on the shared holder before the activity is built, so a save during the test
        // reaches this test's field.
        EditPicCallbackHolder.instance.setCallback(path -> saved = path);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // An explicit measure and layout at 480 x 800 gives img_view a known size, which the drag
        // points and the crop scale depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return activity;
    }

    /** A drag on the picture from one point of the view to another. */
    private static void drag(Activity activity, float x1, float y1, float x2, float y2) {
        View view = activity.findViewById(R.id.img_view);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Returns the resource id the button's drawable was created from; tests use it to tell a
     * greyed icon from an enabled one.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void doodleThenFinishSavesThePictureForTheOpener() throws IOException {
        Activity activity = open(true);
        // Doodle mode shows doodle_layout with the undo icon greyed; one stroke must switch it to
        // the enabled icon.
        activity.findViewById(R.id.tuya).performClick();
        assertTrue(shown(activity, R.id.doodle_layout));
        assertEquals(R.mipmap.edip_pic_cancel, icon(activity, R.id.btn_undo));
        drag(activity, 100, 300, 300, 400);
        assertEquals(R.mipmap.edip_pic_cancel_enable, icon(activity, R.id.btn_undo));

        // Finishing writes a non-empty .jpg under EDIT_PIC_DIR, passes its path to the callback
        // and closes the editor.
        activity.findViewById(R.id.tv_last_finish).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(saved.startsWith(AppConstants.EDIT_PIC_DIR) && saved.endsWith(".jpg"));
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void undoTakesBackTheLastStrokeOfTheModeAndATapOnTheModeLeavesIt() throws IOException {
        Activity activity = open(true);
        activity.findViewById(R.id.tv_mask).performClick();
        assertTrue(shown(activity, R.id.mosaic_layout));
        // The second mosaic style is picked before painting.
        activity.findViewById(R.id.tv_msk_style_two).performClick();
        drag(activity, 100, 300, 300, 400);
        assertEquals(R.mipmap.msk_back_enable, icon(activity, R.id.iv_msk_back));
        // Mosaic undo removes the only stroke and greys its own icon. The doodle undo stays greyed
        // because no doodle stroke was made.
        activity.findViewById(R.id.tv_msk_back).performClick();
        assertEquals(R.mipmap.msk_back, icon(activity, R.id.iv_msk_back));
        assertEquals(R.mipmap.edip_pic_cancel, icon(activity, R.id.btn_undo));

        // Tapping the active mode again hides its panel.
        activity.findViewById(R.id.tv_mask).performClick();
        assertFalse(shown(activity, R.id.mosaic_layout));
    }

    @Test
    public void cropWithAQuarterTurnSavesTheFramedPartTurned() throws IOException {
        Activity activity = open(true);
        activity.findViewById(R.id.tv_club).performClick();
        assertTrue(shown(activity, R.id.clip_layout));
        // While cropping, the bottom toolbar is hidden until iv_club_finish is tapped.
        assertFalse(shown(activity, R.id.bottom_layout));
        View picture = activity.findViewById(R.id.img_view);
        // the picture (2:1) fills the view's width: a frame over its top-left quarter (200 x 100)
        float scale = picture.getWidth() / 400f;
        float top = (picture.getHeight() - 200 * scale) / 2;
        drag(activity, 0, top, 200 * scale, top + 100 * scale);
        // A quarter turn swaps the frame's sides, so the saved picture should be about 100 wide
        // and 200 tall. The tolerance of 2 allows for rounding in the scaled frame.
        activity.findViewById(R.id.iv_rotate).performClick();
        activity.findViewById(R.id.iv_club_finish).performClick();
        assertTrue(shown(activity, R.id.bottom_layout));

        activity.findViewById(R.id.tv_last_finish).performClick();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved, size);
        assertEquals(100, size.outWidth, 2);
        assertEquals(200, size.outHeight, 2);
    }

    @Test
    public void aSaveThatFailsShowsTheErrorAndKeepsTheEditorOpen() throws IOException {
        // Without a path extra there is nothing to save: the error toast appears and the editor
        // stays open.
        Activity noPicture = open(false);
        noPicture.findViewById(R.id.tv_last_finish).performClick();
        assertEquals("保存编辑图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(noPicture.isFinishing());

        // EDIT_PIC_DIR is pointed beneath a plain file, and a directory cannot be created inside a
        // file. The save therefore fails, the editor stays open and the callback never sets saved.
        File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not_a_dir");
        assertTrue(blocker.createNewFile());
        AppConstants.EDIT_PIC_DIR = blocker.getAbsolutePath() + "/edit/";
        Activity activity = open(true);
        activity.findViewById(R.id.tv_last_finish).performClick();
        assertFalse(activity.isFinishing());
        assertNull(saved);
    }
}
