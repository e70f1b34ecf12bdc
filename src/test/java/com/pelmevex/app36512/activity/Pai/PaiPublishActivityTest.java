/*
 * Robolectric tests for composing and publishing a moment. pick() stages the file the photo picker
 * will hand back, the composer opens either from the main tab's camera button or directly in
 * text-only mode, and write() types text and taps publish. A picture moment is published at once
 * and its detail page opens. A video goes through UpLoadService and UploadTaskManager's queue,
 * which the main tab shows as a pending count. tearDown also empties that shared queue and the
 * local user table, so no task or signed-in user carries from one test into the next.
 */
package com.pelmevex.app36512.activity.Pai;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.click;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.entity.pai.PaiPublishTask;
import com.pelmevex.app36512.service.UpLoadService;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.server.PaiRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import database.DaoSession;
import photopicker.PhotoPickerBuilder;
import upload.UploadTaskManager;

@RunWith(RobolectricTestRunner.class)
public class PaiPublishActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Only user 7 exists and the server starts with no posts, which the refusal tests rely on
        // when they assert posts.isEmpty().
        server.server.area(PersonHomeRoutes.class).addUser(7, "阿青");
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
        UploadTaskManager.getInstance().taskList.clear();
        DaoSession.getUserDao().deleteAll();
    }

    private PaiRoutes pai() {
        return server.server.area(PaiRoutes.class);
    }

    /** What the picker hands over next (the test's own pick): a picture (type 0) or a video. */
    private void pick(String name, int type) throws Exception {
        File file = folder.newFile(name);
        // The file gets a few real bytes, so there is non-empty content behind the picked path.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        FileEntity entity = new FileEntity();
        entity.setPath(file.getPath());
        entity.setType(type);
        // The static nextPick hands the next pick this single entity, standing in for a user's
        // selection in the picker.
        PhotoPickerBuilder.nextPick = Collections.singletonList(entity);
    }

    private MainTabActivity openPaiTab() {
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent());
        // The pai tab is reached by tapping the tab labelled "本地圈" inside ll_tabs.
        TestUi.tap(main.findViewById(R.id.ll_tabs), "本地圈");
        return main;
    }

    /** The composer as the pai tab's camera opens it. */
    private PaiPublishActivity openComposer() {
        MainTabActivity main = openPaiTab();
        click(main.findViewById(R.id.imv_pai));
        // The camera button only records a start request; the test starts the composer from that
        // recorded intent, so it runs with exactly the extras the tab sends.
        return TestUi.start(PaiPublishActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static void write(PaiPublishActivity composer, String text) {
        ((EditText) composer.findViewById(R.id.et_content)).setText(text);
        // Sets the text and then taps publish; tests also use it with empty or blank text to check
        // refusals.
        click(composer.findViewById(R.id.tv_publish));
    }

    private static PaiPublishActivity textOnly() {
        // Opens the composer without the tab in long-click text mode, with the photo picker not
        // launched, so no pick needs staging.
        return TestUi.start(PaiPublishActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaiPublishActivity.class)
                .putExtra("long_click_publish_text", true).putExtra("need_start_photo_select_activity", false));
    }

    @Test
    public void cameraPublishesATextAndPictureMomentWhichThenOpens() throws Exception {
        TestAccounts.signIn(server, 7, "阿青");
        pick("sunset.jpg", 0);
        PaiPublishActivity composer = openComposer();
        assertNotNull(find(composer.findViewById(R.id.ll_files), "sunset.jpg"));

        write(composer, "海边日落");
        // A picture moment is sent while the composer is open; it finishes once the server has
        // accepted the post.
        await(() -> composer.isFinishing());
        Intent opened = shadowOf(composer).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The new post's id arrives as a string extra on the detail intent and keys the server's
        // posts map.
        PaiRoutes.Post post = pai().posts.get(Integer.parseInt(opened.getStringExtra("id")));
        assertEquals(7, post.authorId);
        assertEquals(Collections.singletonList(server.server.url() + "upload/1/sunset.jpg"), post.attaches);

        // Opening the recorded intent shows the typed text, so the published moment round-trips to
        // the detail page.
        PaiDetailActivity page = TestUi.start(PaiDetailActivity.class, opened);
        await(() -> find(page.findViewById(android.R.id.content), "海边日落") != null);
    }

    @Test
    public void aVideoWaitsInTheUploadQueueThenIsPublished() throws Exception {
        TestAccounts.signIn(server, 7, "阿青");
        pick("clip.mp4", 1);
        PaiPublishActivity composer = openComposer();
        write(composer, "山里的雾");
        // A video finishes the composer at once, with no wait, and starts UpLoadService instead of
        // opening the detail page.
        assertTrue(composer.isFinishing());
        Intent upload = shadowOf(composer).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), upload.getComponent().getClassName());

        // the service runs (the device reports it as running)
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // The ActivityManager shadow lists UpLoadService among running services; with it, the main
        // tab shows the queued task count "1".
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), UpLoadService.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        MainTabActivity main = openPaiTab();
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_upload_size)).getText().toString());
        click(main.findViewById(R.id.rl_upload));
        UploadVideoActivity list = TestUi.start(UploadVideoActivity.class, shadowOf(main).getNextStartedActivity());
        // The upload list shows the queued file by name in its waiting state "等待上传".
        assertNotNull(find(list.findViewById(android.R.id.content), "clip.mp4"));
        assertNotNull(find(list.findViewById(android.R.id.content), "等待上传"));

        UpLoadService service = Robolectric.buildService(UpLoadService.class, upload).create().get();
        // The service is created by hand and started with the composer's own intent and start id
        // 1; afterwards the queue's head is the PaiPublishTask.
        service.onStartCommand(upload, 0, 1);
        assertTrue(UploadTaskManager.getInstance().taskList.get(0) instanceof PaiPublishTask);
        // Done means the server holds one video and the upload queue is empty.
        await(() -> pai().videos.size() == 1 && UploadTaskManager.getInstance().taskList.isEmpty());
        int id = pai().videos.keySet().iterator().next();
        assertEquals("山里的雾", pai().posts.get(id).content);
        assertEquals(server.server.url() + "upload/1/clip.mp4", pai().videos.get(id)[0]);
        // Once published, the pending publish record is gone from the local database and the tab
        // hides its upload row.
        assertTrue(DaoSession.getPaiPublishDao().loadAll().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.rl_upload).getVisibility());
    }

    @Test
    public void publishingSignedOutAsksToSignInAndAnEmptyMomentIsNotSent() {
        PaiPublishActivity composer = textOnly();
        write(composer, "你好");
        // Signed out, publishing starts the login page instead of sending.
        assertEquals(LoginActivity.class.getName(), shadowOf(composer).getNextStartedActivity().getComponent().getClassName());

        TestAccounts.signIn(server, 7, "阿青");
        // Whitespace-only text counts as empty: the "请输入内容" toast shows, the composer stays open
        // and nothing is posted.
        write(composer, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(composer.isFinishing());
        assertTrue(pai().posts.isEmpty());
    }

    @Test
    public void aMomentTheServerRefusesStaysInTheComposer() {
        // signed in on this device, but the server no longer knows the session
        UserDataEntity user = new UserDataEntity();
        user.setUid(7);
        user.setUsername("阿青");
        // The user row is written straight into the local database without a server sign-in, so
        // the app acts signed in while the server rejects the session.
        DaoSession.getUserDao().insertAll(Collections.singletonList(user));
        PaiPublishActivity composer = textOnly();
        write(composer, "你好");
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(composer.isFinishing());
        // After the refusal the publish button is enabled again, so the user can retry from the
        // same composer.
        assertTrue(composer.findViewById(R.id.tv_publish).isEnabled());
        assertTrue(pai().posts.isEmpty());
    }

    @Test
    public void aPaiLinkWithoutANumericIdOpensNoPost() {
        // AdJumpUtil.openUrl turns the app link into an intent for the detail page. With the
        // non-numeric id "abc", no fragment is placed in fl_container, yet the page stays open.
        Intent link = AdJumpUtil.openUrl(Robolectric.setupActivity(android.app.Activity.class), "pelmevex://PaiDetail/?id=abc", null);
        PaiDetailActivity page = TestUi.start(PaiDetailActivity.class, link);
        TestUi.idle();
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        assertFalse(page.isFinishing());
    }
}
