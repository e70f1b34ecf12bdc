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

import java.util.List;

/** Editing one's dating profile, and its nickname screen. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private PersonHomeRoutes.User me;

    @Before
    public void setUp() {
        me = server.server.area(PersonHomeRoutes.class).addUser(1, "我");
        me.dating = PersonHomeRoutes.newDatingProfile(me);
        me.dating.putAll(JSON.parseObject("{join_status:1,declaration:'你好',photos:[{id:5,status:1,url:'upload/a.jpg',big_url:'upload/a_big.jpg'}],"
                + "list:{gender:'女',birthday:'1995/03/07',height:'165CM'}}"));
    }

    @After
    public void tearDown() {
        destroyAll();
    }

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
        picker.getListView().performItemClick(null, 21, 21);
        idle();
        assertEquals("170CM", text(activity, R.id.tv_stature));
        click(activity.findViewById(R.id.ll_save));
        await(() -> me.savedInfo != null && !activity.loadingDialog.isShowing());
        assertEquals(170, me.savedInfo.getIntValue("height"));
        assertEquals(2, me.savedInfo.getIntValue("gender"));
        assertEquals("170CM", me.dating.getJSONObject("list").getString("height"));
    }

    @Test
    public void newAvatarIsUploadedThenShownFromItsAddress() throws Exception {
        TestAccounts.signIn(server, 1, "我");
        EditPersonInfoActivity activity = open();
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.pelmevex.app36512.MyApplication.setSync_avatar_path(picture.getPath());
        org.robolectric.Robolectric.buildService(com.pelmevex.app36512.service.UpLoadService.class,
                new Intent().putExtra("type", 7).putExtra("from_type", "type_edit")).create().startCommand(0, 1);
        await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        assertEquals(2, home.files.size());
        assertTrue(me.avatar.startsWith(server.server.url() + "upload/"));
        await(() -> activity.img_head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) activity.img_head.getDrawable()).getBitmap().getWidth() == 4);
    }

    @Test
    public void previewShowsThePhotosAtFullAddresses() {
        TestAccounts.signIn(server, 1, "我");
        click(open().findViewById(R.id.tv_preview_ablum));
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<PhotoInfoEntity> photos = (List<PhotoInfoEntity>) album.getSerializableExtra("data");
        assertEquals(server.server.url() + "upload/a_big.jpg", photos.get(1).getBig_url());
    }

    @Test
    public void saveNeedsSignInAndAPhoto() {
        EditPersonInfoActivity signedOut = start(EditPersonInfoActivity.class, new Intent());
        assertTrue(signedOut.mLoadingView.isError());
        click(signedOut.mLoadingView);
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        TestAccounts.signIn(server, 1, "我");
        me.dating.put("photos", new com.alibaba.fastjson.JSONArray());
        click(open().findViewById(R.id.ll_save));
        assertEquals("交友照片没有上传哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datingNicknameIsCheckedSavedAndShown() {
        TestAccounts.signIn(server, 1, "我");
        me.dating.put("open_meet_app", 1);
        EditPersonInfoActivity edit = open();
        click(edit.findViewById(R.id.rl_nick));
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals("我的小号", intent.getStringArrayListExtra("list").get(0));
        EditDatingNameActivity name = start(EditDatingNameActivity.class, intent);
        TextView nickname = name.findViewById(R.id.tv_nickname);
        assertTrue(!name.findViewById(R.id.tv_save).isEnabled());
        nickname.setText("七");
        assertEquals(name.getString(R.string.low_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(!name.findViewById(R.id.tv_save).isEnabled());
        nickname.setText("七七七");
        click(name.findViewById(R.id.tv_save));
        await(() -> "七七七".equals(me.datingNickname) && name.isFinishing());
        assertEquals("七七七", text(edit, R.id.tv_name));
    }
}
