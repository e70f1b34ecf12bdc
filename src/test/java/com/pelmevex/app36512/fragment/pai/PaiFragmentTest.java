/*
 * Robolectric tests for the Pai tab of MainTabActivity, labelled "本地圈". The test server's
 * PaiRoutes fills the header with ads, topics and bars. The tests cover hidden empty rows and the
 * header height, failure and retry, the camera icon with and without login, the avatar and block
 * entries, and the upload badge. For uploads, queued posts are written to the local database, and
 * a running UpLoadService is faked through the ActivityManager shadow. A temporary folder holds
 * the video files that must exist on disk.
 */
package com.pelmevex.app36512.fragment.pai;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.Pai.PaiFriendActivity;
import com.pelmevex.app36512.activity.Pai.PaiPublishActivity;
import com.pelmevex.app36512.activity.Pai.UploadVideoActivity;
import com.pelmevex.app36512.event.PaiReloadEvent;
import com.pelmevex.app36512.service.UpLoadService;
import com.pelmevex.server.PaiRoutes;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.PublishVideoEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import database.DaoSession;
import preference.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class PaiFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    private PaiRoutes pai() {
        return server.server.area(PaiRoutes.class);
    }

    /** The main screen with its pai tab chosen. */
    private MainTabActivity openPaiTab() {
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent());
        TestUi.tap(main.findViewById(R.id.ll_tabs), "本地圈");
        return main;
    }

    private static Intent next(MainTabActivity main) {
        // Removes and returns the next intent the main screen started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void paiTabShowsTheHeaderFromTheServerAndItsTwoTabs() {
        // Two top ads, two topics and one bar, so every header row has something to show.
        pai().addTopAd("春日活动", "");
        pai().addTopAd("新店开业", "");
        pai().addTopic("城市摄影", "");
        pai().addTopic("周末美食", "");
        pai().addBar("今日热帖", "");

        MainTabActivity main = openPaiTab();
        View root = main.findViewById(R.id.fl_container);
        TestUi.await(() -> TestUi.find(root, "城市摄影") != null);

        assertNotNull(TestUi.find(root, "周末美食"));
        assertNotNull(TestUi.find(root, "今日热帖"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_ad).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sdv_cover).getVisibility());
        assertNotNull(TestUi.find(root, "最新动态"));
        assertNotNull(TestUi.find(root, "好友动态"));
        // The tab's own title repeats the label of the bottom tab.
        assertEquals("本地圈", ((TextView) main.findViewById(R.id.tvPai)).getText().toString());
    }

    @Test
    public void emptyRowsAreHiddenAndTheHeaderKeepsTheHeightOfWhatIsShown() {
        // Nothing else is added, so ads, topics and bars all come back empty. With this flag set,
        // the topic cover stays hidden later even after a topic appears.
        pai().closeTopicsCover = true;
        MainTabActivity main = openPaiTab();
        View blocks = main.findViewById(R.id.ll_block);
        // the tab's loading cover (beside its layout) goes only once the answer is bound
        View cover = ((android.view.ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView()).getChildAt(1);
        TestUi.await(() -> cover.getVisibility() == View.GONE);

        assertEquals(View.GONE, main.findViewById(R.id.rl_ad).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_recommend_topic).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.divider_recommend).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_recommend_hot).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tab_hold).getVisibility());
        int shown = blocks.getLayoutParams().height
                + main.findViewById(R.id.divider_block).getLayoutParams().height
                + main.findViewById(R.id.tab_layout).getLayoutParams().height
                + main.findViewById(R.id.divider_tab).getLayoutParams().height;
        // The header's set height must equal the sum of the parts still shown: the blocks, the
        // divider under them, the tab layout and the divider under it. Hidden rows add nothing.
        assertEquals(shown, main.findViewById(R.id.ll_header_container).getLayoutParams().height);

        // a topic that comes later shows, without its cover
        pai().addTopic("城市摄影", "");
        // The bus event reloads the header from the server without reopening the tab.
        MyApplication.getBus().post(new PaiReloadEvent());
        View root = main.findViewById(R.id.fl_container);
        TestUi.await(() -> TestUi.find(root, "城市摄影") != null);
        assertEquals(View.GONE, main.findViewById(R.id.sdv_cover).getVisibility());
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsAgain() {
        pai().addTopic("城市摄影", "");
        String up = server.server.url();
        // Port 1 on localhost refuses connections, so the first load fails with -1.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        MainTabActivity main = openPaiTab();
        View root = main.findViewById(R.id.fl_container);
        TestUi.await(() -> TestUi.find(root, "加载失败，点击重试(-1)") != null);

        System.setProperty("app.host", up);
        TestUi.tap(root, "加载失败，点击重试(-1)");
        TestUi.await(() -> TestUi.find(root, "城市摄影") != null);
        // After a successful retry, the retry text stays in the view tree but is no longer shown.
        assertFalse(TestUi.find(root, "加载失败，点击重试(-1)").isShown());
    }

    @Test
    public void cameraIconPublishesWhenLoggedInAndAsksForLoginOtherwise() {
        MainTabActivity main = openPaiTab();
        View camera = main.findViewById(R.id.imv_pai);
        TestUi.click(camera);
        // Signed out, both a tap and a long press on the camera icon lead to login.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        camera.performLongClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        TestAccounts.signIn(server, 7, "阿青");
        TestUi.click(camera);
        assertEquals(PaiPublishActivity.class.getName(), next(main).getComponent().getClassName());
        camera.performLongClick();
        Intent textOnly = next(main);
        assertEquals(PaiPublishActivity.class.getName(), textOnly.getComponent().getClassName());
        // A long press opens the publish screen in text-only mode.
        assertTrue(textOnly.getBooleanExtra("long_click_publish_text", false));
        // The default of true makes this check fail if the extra is missing, so it proves the
        // extra is sent and false.
        assertFalse(textOnly.getBooleanExtra("need_start_photo_select_activity", true));
    }

    @Test
    public void avatarShadesTheMainScreenAndBlocksOpenTheirScreens() {
        MainTabActivity main = openPaiTab();
        ImageView avatar = main.findViewById(R.id.sdv_icon_pai);
        // The avatar has a color filter set before any tap.
        assertNotNull(avatar.getColorFilter());
        TestUi.click(avatar);
        // Tapping the avatar shows the shadow view over the main screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_shadow).getVisibility());

        View redPoint = main.findViewById(R.id.imvRedPoint);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        TestUi.click(main.findViewById(R.id.rl_block_friend));
        Intent friends = next(main);
        assertEquals(PaiFriendActivity.class.getName(), friends.getComponent().getClassName());
        // The default of false makes this check fail if the extra is missing.
        assertTrue(friends.getBooleanExtra("IsFromPaiFragment", false));
        assertEquals(View.GONE, redPoint.getVisibility());
        // The first tap on the friend block hides the red point and records the tap in
        // preferences.
        assertTrue(PreferenceHelper.getInstance().isFriendBlockClicked());

        TestUi.click(main.findViewById(R.id.rl_block_nearby));
        // The nearby block needs a login, and this test never signs in.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    private Pai_PublishEntity queuePost(int uid, int state, String videoPath) {
        // The video row is inserted first, and the post links to it by the id the video has after
        // that insert.
        PublishVideoEntity video = new PublishVideoEntity();
        video.url = videoPath;
        DaoSession.getPublishVideoDao().insert(video);
        Pai_PublishEntity post = new Pai_PublishEntity();
        post.uid = uid;
        post.state = state;
        post.video = video.id;
        DaoSession.getPaiPublishDao().insert(post);
        return post;
    }

    @Test
    public void uploadBadgeCountsTheRunningUploadsAndOpensTheirList() throws Exception {
        TestAccounts.signIn(server, 7, "阿青");
        File clip = folder.newFile("clip.mp4");
        queuePost(7, 2, clip.getPath());
        // The second post points to a file that was never created in the temporary folder.
        queuePost(7, 1, new File(folder.getRoot(), "gone.mp4").getPath());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), UpLoadService.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric then reports UpLoadService as running, which the tab checks before it counts
        // uploads.
        shadowOf(manager).setServices(Collections.singletonList(running));

        MainTabActivity main = openPaiTab();
        View badge = main.findViewById(R.id.rl_upload);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Only one of the two queued posts is counted: the state-2 post whose clip file exists.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_upload_size)).getText().toString());

        TestUi.click(badge);
        Intent uploads = next(main);
        assertEquals(UploadVideoActivity.class.getName(), uploads.getComponent().getClassName());
        UploadVideoActivity list = TestUi.start(UploadVideoActivity.class, uploads);
        View content = list.findViewById(android.R.id.content);
        assertNotNull(TestUi.find(content, "clip.mp4"));
        assertNotNull(TestUi.find(content, "上传中"));
        // The post with the missing file is not listed, and neither is its file name.
        assertNull(TestUi.find(content, "gone.mp4"));
        TestUi.click(list.findViewById(R.id.btn_finish));
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutTheUploadServiceUnfinishedUploadsAreMarkedFailed() {
        TestAccounts.signIn(server, 7, "阿青");
        // No running service is faked in this test, and the clip path does not exist.
        Pai_PublishEntity post = queuePost(7, 1, "/no/such/clip.mp4");

        MainTabActivity main = openPaiTab();
        assertEquals(View.GONE, main.findViewById(R.id.rl_upload).getVisibility());
        // On opening, the tab rewrites the unfinished post's stored state from 1 to 4.
        assertEquals(4, DaoSession.getPaiPublishDao().load(post.id).getState());
    }
}
