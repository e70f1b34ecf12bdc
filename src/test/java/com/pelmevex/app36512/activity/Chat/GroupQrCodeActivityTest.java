/*
 * Robolectric tests of the group QR card screen, which receives the group name, description and QR
 * picture URL as extras. With no URL, saving must show the loading text and sharing must start
 * nothing. With a real 40 x 40 PNG, the test waits for the screen's qrCodeLoaded flag, saves, and
 * checks that share offers the saved file through a chooser. No server rule is used, because the
 * picture is a local file URI.
 */
package com.pelmevex.app36512.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.TestUi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class GroupQrCodeActivityTest {

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private static GroupQrCodeActivity open(String qrcodeUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class);
        intent.putExtra("group_name", "周末爬山群");
        intent.putExtra("group_desc", "每周六早上八点集合");
        intent.putExtra("qrcode_url", qrcodeUrl);
        return TestUi.start(GroupQrCodeActivity.class, intent);
    }

    /** A QR picture file that the screen can load. */
    private static String qrFile() throws Exception {
        File file = File.createTempFile("group_qr", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect; try-with-resources closes the
            // stream before the screen reads the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returned as a file URI string, the form the qrcode_url extra carries in these tests.
        return Uri.fromFile(file).toString();
    }

    private static View shown(GroupQrCodeActivity activity, String text) {
        // Idles first so text the click posted is in the view tree; the search covers the whole
        // decor view.
        TestUi.idle();
        return TestUi.find(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void showsTheCardAndSaysLoadingUntilTheQrIsThere() {
        GroupQrCodeActivity activity = open(null);

        assertEquals("周末爬山群", ((TextView) activity.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("每周六早上八点集合", ((TextView) activity.findViewById(R.id.tv_group_desc)).getText().toString());
        TestUi.click(activity.findViewById(R.id.tv_save));
        assertNotNull(shown(activity, "二维码加载中~"));
        TestUi.click(activity.findViewById(R.id.tv_share));
        // Without a loaded QR picture, share starts no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesTheCardPictureAndShareSendsIt() throws Exception {
        GroupQrCodeActivity activity = open(qrFile());
        // The picture loads asynchronously, so the flag is polled with the main looper running.
        TestUi.await(() -> activity.qrCodeLoaded);

        TestUi.click(activity.findViewById(R.id.tv_save));
        assertNotNull(shown(activity, "保存成功"));
        // savedPath is read straight from the activity; the file must lie under
        // AppConstants.SAVE_DIR and be non-empty.
        File saved = new File(activity.savedPath);
        assertTrue(saved.getPath().startsWith(AppConstants.SAVE_DIR));
        assertTrue(saved.length() > 0);

        TestUi.click(activity.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
