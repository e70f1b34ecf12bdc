/*
 * Drives the dating-profile editor under Robolectric against an in-process stub server. Each test
 * signs user 1 in, opens the editor and waits for its profile load, then acts through real views
 * and dialogs. It checks both the screen and what the server's user record received. setUp seeds
 * that record with one approved photo plus gender, birthday and height, and single tests overwrite
 * fields such as photos or open_meet_app before the editor opens, since the editor reads them on
 * load. Photo uploads go through runStartedServices, which plays the system's part by feeding the
 * app's started-service intents to UpLoadService, and destroyAll in tearDown closes every activity
 * a test started.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.photo.FileEntity;
import photopicker.PhotoPickerBuilder;

/** Editing one's dating profile, and its nickname screen. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Server-side record of the signed-in user; tests read savedInfo, dating, avatar and
     * datingNickname from it to see what the app sent.
     */
    private PersonHomeRoutes.User me;

    @Before
    public void setUp() {
        me = server.server.area(PersonHomeRoutes.class).addUser(1, "我");
        me.dating = PersonHomeRoutes.newDatingProfile(me);
        // Photo urls are relative paths here; the preview test checks that the app prefixes them
        // with the server address.
        me.dating.putAll(JSON.parseObject("{join_status:1,declaration:'你好',photos:[{id:5,status:1,url:'upload/a.jpg',big_url:'upload/a_big.jpg'}],"
                + "list:{gender:'女',birthday:'1995/03/07',height:'165CM'}}"));
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /**
     * Returns only after friendsData is set, so later clicks act on a filled form rather than one
     * still loading.
     */
    private EditPersonInfoActivity open() {
        EditPersonInfoActivity activity = start(EditPersonInfoActivity.class, new Intent());
        await(() -> activity.friendsData != null);
        return activity;
    }

    private static String text(EditPersonInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickAHeightAndSave() {
        TestAccounts.signIn(server, 1, "我");
        EditPersonInfoActivity activity = open();
        assertEquals("女", text(activity, R.id.tv_gender));
        assertEquals("165CM", text(activity, R.id.tv_stature));
        click(activity.findViewById(R.id.rl_stature));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 21 of the height list is the one shown as 170CM, replacing the seeded 165CM.
        picker.getListView().performItemClick(null, 21, 21);
        idle();
        assertEquals("170CM", text(activity, R.id.tv_stature));
        click(activity.findViewById(R.id.ll_save));
        // Waiting for the loading dialog to close as well as for savedInfo keeps the assertions
        // from racing the handling of the save's response.
        await(() -> me.savedInfo != null && !activity.loadingDialog.isShowing());
        // The server gets the height as a bare number, 170 without the CM suffix, and gender as 2
        // for the 女 shown on screen, while the profile's list keeps the displayed form 170CM.
        assertEquals(170, me.savedInfo.getIntValue("height"));
        assertEquals(2, me.savedInfo.getIntValue("gender"));
        assertEquals("170CM", me.dating.getJSONObject("list").getString("height"));
    }

    /**
     * Runs each service the app starts, as the system would, until the photos' upload (type 5) ran
     * (the editor waits for the photos on the main thread), for at most 5 s.
     */
    private static void runStartedServices() {
        // Robolectric records services the app starts without running them, so a task that reposts
        // itself on the main looper pulls one recorded intent per turn and hands it to a fresh
        // UpLoadService.
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        final long end = System.currentTimeMillis() + 5000;
        main.post(new Runnable() {
            @Override
            public void run() {
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                if (started != null) {
                    new com.pelmevex.app36512.service.UpLoadService().onStartCommand(started, 0, 1);
                }
                // Reposting stops once an intent of type 5 has been handled or when the 5 s
                // wall-clock deadline passes; an empty queue keeps it polling until one of those
                // happens.
                if ((started == null || started.getIntExtra("type", 0) != 5) && System.currentTimeMillis() < end) {
                    main.post(this);
                }
            }
        });
    }

    /** A picked photo becomes the avatar when the profile is saved: stored once, then shown from its address. */
    @Test
    public void pickedPhotoBecomesTheAvatarStoredOnce() throws Exception {
        TestAccounts.signIn(server, 1, "我");
        // With the photo list emptied, the picked photo is the only one, so the server ends with
        // exactly its two stored files.
        me.dating.put("photos", new com.alibaba.fastjson.JSONArray());
        EditPersonInfoActivity activity = open();
        pickPhoto(activity);
        // Tapped before saving; the save then also sets the avatar, as the 上传头像成功 toast and
        // me.avatar confirm below.
        click(activity.findViewById(R.id.fl_sync_avatar));
        // Started before the save so the upload intents queued by picking are handled while the
        // editor waits for them on the main thread.
        runStartedServices();
        click(activity.findViewById(R.id.ll_save));
        await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()) && me.savedInfo != null);
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        // the avatar once, the photo once
        assertEquals(2, home.files.size());
        // The first stored key, prefixed with the server address, must equal the avatar address
        // the user record now holds.
        assertEquals(server.server.url() + home.files.keySet().iterator().next(), me.avatar);
        byte[] stored = home.files.values().iterator().next();
        // The stored image is decoded for its width; the avatar view passes only once it shows a
        // bitmap of that same width, that is, once it has loaded the stored file from its address.
        int width = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth();
        await(() -> activity.img_head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) activity.img_head.getDrawable()).getBitmap().getWidth() == width);
    }

    /** A real picture picked through the photo grid's add cell. */
    private static void pickPhoto(EditPersonInfoActivity activity) {
        FileEntity picked = new FileEntity();
        picked.setPath(com.pelmevex.app36512.TestUi.picture(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png").getPath());
        // nextPick supplies the result the photo picker hands back, so no picker screen has to be
        // driven.
        PhotoPickerBuilder.nextPick = Collections.singletonList(picked);
        RecyclerView photos = activity.findViewById(R.id.rv_content);
        // The add cell is row 0; a DOWN then UP pair 10 ms apart, 2 px inside its top-left corner,
        // is dispatched to the grid itself, whose coordinate space the cell's left and top are
        // given in.
        View add = row(photos, 0);
        float x = add.getLeft() + 2, y = add.getTop() + 2;
        photos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Done once the editor's photoItems reaches 2 entries after the pick is applied.
        awaitLater(() -> activity.photoItems.size() == 2);
    }

    /** Saved with a new photo, 分享 opens the pai composer with the stored photo, and publishing sends its address. */
    @Test
    public void sharingTheSavedProfilePublishesAMomentWithItsPhoto() {
        TestAccounts.signIn(server, 1, "我");
        me.dating.put("photos", new com.alibaba.fastjson.JSONArray());
        EditPersonInfoActivity activity = open();
        pickPhoto(activity);
        runStartedServices();
        click(activity.findViewById(R.id.ll_save));
        // After the save a dialog offering 分享 appears; the wait covers both the dialog and that
        // button being present in its window.
        await(() -> ShadowDialog.getLatestDialog() != null && com.pelmevex.app36512.TestUi.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享") != null);
        com.pelmevex.app36512.TestUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        // Robolectric does not launch started activities, so the intent the editor fired is
        // replayed by hand into PaiPublishActivity.
        Intent share = shadowOf(activity).getNextStartedActivity();
        com.pelmevex.app36512.activity.Pai.PaiPublishActivity composer = start(com.pelmevex.app36512.activity.Pai.PaiPublishActivity.class, share);
        click(composer.findViewById(R.id.tv_publish));
        await(composer::isFinishing);
        com.pelmevex.server.PaiRoutes.Post moment = server.server.area(com.pelmevex.server.PaiRoutes.class).posts.values().iterator().next();
        assertEquals(1, moment.attaches.size());
        String stored = server.server.area(PersonHomeRoutes.class).files.keySet().iterator().next();
        // The moment's single attachment address must contain the key the photo was stored under;
        // the failure message shows the actual address.
        assertTrue(moment.attaches.get(0), moment.attaches.get(0).contains(stored));
    }

    @Test
    public void previewShowsThePhotosAtFullAddresses() {
        TestAccounts.signIn(server, 1, "我");
        click(open().findViewById(R.id.tv_preview_ablum));
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<PhotoInfoEntity> photos = (List<PhotoInfoEntity>) album.getSerializableExtra("data");
        // The album intent carries the photos as a serialized list; the seeded photo sits at index
        // 1 and its big_url has gained the server address.
        assertEquals(server.server.url() + "upload/a_big.jpg", photos.get(1).getBig_url());
    }

    @Test
    public void saveNeedsSignInAndAPhoto() {
        // Signed out, the editor shows its loading view in an error state instead of the form, and
        // tapping that view opens LoginActivity.
        EditPersonInfoActivity signedOut = start(EditPersonInfoActivity.class, new Intent());
        assertTrue(signedOut.mLoadingView.isError());
        click(signedOut.mLoadingView);
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        TestAccounts.signIn(server, 1, "我");
        me.dating.put("photos", new com.alibaba.fastjson.JSONArray());
        click(open().findViewById(R.id.ll_save));
        // With no photos the save is refused with this toast.
        assertEquals("交友照片没有上传哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datingNicknameIsCheckedSavedAndShown() {
        TestAccounts.signIn(server, 1, "我");
        // With open_meet_app set, the nickname row opens EditDatingNameActivity; without it the
        // same row opens PersonDetailActivity, as the sub-screens test shows.
        me.dating.put("open_meet_app", 1);
        EditPersonInfoActivity edit = open();
        click(edit.findViewById(R.id.rl_nick));
        Intent intent = shadowOf(edit).getNextStartedActivity();
        // The first entry of the intent's list extra is 我的小号.
        assertEquals("我的小号", intent.getStringArrayListExtra("list").get(0));
        EditDatingNameActivity name = start(EditDatingNameActivity.class, intent);
        TextView nickname = name.findViewById(R.id.tv_nickname);
        assertTrue(!name.findViewById(R.id.tv_save).isEnabled());
        // One character is under the lower limit: the toast uses the low_limit string and save
        // stays disabled, while three characters below enable it.
        nickname.setText("七");
        assertEquals(name.getString(R.string.low_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(!name.findViewById(R.id.tv_save).isEnabled());
        nickname.setText("七七七");
        click(name.findViewById(R.id.tv_save));
        await(() -> "七七七".equals(me.datingNickname) && name.isFinishing());
        // The editor shows the new name on return without being reopened.
        assertEquals("七七七", text(edit, R.id.tv_name));
    }
}
