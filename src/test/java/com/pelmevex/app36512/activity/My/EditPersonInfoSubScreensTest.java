/*
 * Checks that each sub-screen reached from the profile editor returns its value to the open
 * editor, and that the editor's later save writes it to the stub server's record for user 1. setUp
 * seeds that record with a declaration, one tag, an 8-second voice clip and two photos keyed a and
 * b, then signs the user in. Most tests follow a row with follow, act on the new screen, check the
 * editor's text, then call save. Sub-screens are started by hand from the intent the editor fired,
 * so both activities stay alive and the returned values land in the same editor instance.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.My.wallet.AddressProvinceActivity;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile editor's sub-screens: each hands its value back to the editor, which saves it. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonInfoSubScreensTest {
    @Rule
    public ServerRule server = new ServerRule();
    private PersonHomeRoutes.User me;

    @Before
    public void setUp() {
        me = server.server.area(PersonHomeRoutes.class).addUser(1, "我");
        me.dating = PersonHomeRoutes.newDatingProfile(me);
        me.dating.putAll(JSON.parseObject("{join_status:1,declaration:'你好',tags:[{id:1,name:'阳光'}],audio:{url:'upload/v.mp3',attach_time:8,status:0},"
                + "photos:[{id:5,status:1,key:'a',url:'upload/a.jpg'},{id:6,status:1,key:'b',url:'upload/b.jpg'}],"
                + "list:{gender:'女',birthday:'1995/03/07',height:'165CM'}}"));
        TestAccounts.signIn(server, 1, "我");
    }

    @After
    public void tearDown() {
        destroyAll();
        // mTags is static on MyApplication, so it is cleared after each test to keep picked tags
        // from carrying into the next one.
        MyApplication.mTags.clear();
    }

    private EditPersonInfoActivity open() {
        EditPersonInfoActivity activity = start(EditPersonInfoActivity.class, new Intent());
        await(() -> activity.friendsData != null);
        return activity;
    }

    /** Taps a row of the editor and starts the screen it opens. */
    private static <T extends android.app.Activity> T follow(EditPersonInfoActivity edit, int row, Class<T> screen) {
        click(edit.findViewById(row));
        Intent intent = shadowOf(edit).getNextStartedActivity();
        // Fails at once if the row opened a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private void save(EditPersonInfoActivity edit) {
        click(edit.findViewById(R.id.ll_save));
        // Waits for both the server receiving savedInfo and the editor's loading dialog closing,
        // so the record is final when the caller checks it.
        await(() -> me.savedInfo != null && !edit.loadingDialog.isShowing());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of a pick list once the rows are there. */
    private static void pick(android.app.Activity screen, String row) {
        // Pick lists fill their rows after a load, so the tap waits until the row's text can be
        // found under ll_items.
        await(() -> find(screen.findViewById(R.id.ll_items), row) != null);
        tap(screen.findViewById(R.id.ll_items), row);
    }

    @Test
    public void declarationIsShownAndSaved() {
        EditPersonInfoActivity edit = open();
        DeclarationActivity declaration = follow(edit, R.id.rl_declaration, DeclarationActivity.class);
        // The declaration field is located by the text it already holds, the seeded 你好.
        TextView field = (TextView) find(declaration.findViewById(R.id.ll_items), "你好");
        field.setText("周末爬山");
        click(declaration.findViewById(R.id.tv_done));
        assertTrue(declaration.isFinishing());
        // The editor shows the new text as soon as the screen finishes, before anything is saved;
        // the server copy changes only after save.
        assertEquals("周末爬山", text(edit, R.id.tv_description_content));
        save(edit);
        assertEquals("周末爬山", me.dating.getString("declaration"));
    }

    @Test
    public void basicsComeFromTheServerAndGoBackToIt() {
        EditPersonInfoActivity edit = open();
        // Without open_meet_app the nickname row opens PersonDetailActivity, where gender and
        // birthday are set.
        PersonDetailActivity detail = follow(edit, R.id.rl_nick, PersonDetailActivity.class);
        // Tapping the 保密 row opens a choice dialog, and its item 0 comes out as gender 1, shown as
        // 男.
        pick(detail, "保密");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The shown row with empty text is the one that opens the date picker.
        tap(detail.findViewById(R.id.ll_items), "");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May: the server gets 1990-05-01 and the
        // editor shows 1990/05/01.
        date.updateDate(1990, 4, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(detail.findViewById(R.id.tv_done));
        // This screen finishes only after the server answers, so it is awaited; gender and
        // birthday reach the user record without the editor's own save.
        await(detail::isFinishing);
        assertEquals(1, me.gender);
        assertEquals("1990-05-01", me.birthday);
        assertEquals("男", text(edit, R.id.tv_gender));
        assertEquals("1990/05/01", text(edit, R.id.tv_birthday));
    }

    /** Opens the album from the editor, drags the photo at from onto to, and saves the album and the profile. */
    private void dragInAlbumAndSave(int from, int to) {
        EditPersonInfoActivity edit = open();
        DatingalbumActivity album = follow(edit, R.id.tv_preview_ablum, DatingalbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        // findViewHolderForAdapterPosition returns null for a position the grid has not laid out,
        // so the target row is fetched through row first and its result dropped.
        row(grid, to);
        // The drag callback's onMove is called directly with the two holders instead of simulating
        // a touch drag.
        album.dragCallback.onMove(grid, grid.findViewHolderForAdapterPosition(from), grid.findViewHolderForAdapterPosition(to));
        click(album.findViewById(R.id.tv_save));
        assertTrue(album.isFinishing());
        save(edit);
    }

    @Test
    public void albumReordersAndPicksTheMeetAvatar() {
        dragInAlbumAndSave(0, 1);
        // Moving photo a from index 0 to index 1 gives the order b, a.
        assertEquals("b", me.dating.getJSONArray("photos").getJSONObject(0).getString("key"));

        me.dating.put("open_meet_app", 1);
        EditPersonInfoActivity meet = open();
        // With open_meet_app the head image opens the album as a chooser; after the reorder row 1
        // holds photo a, so choosing it sets meet_avatar to a and finishes the chooser.
        DatingalbumActivity choose = follow(meet, R.id.img_head, DatingalbumActivity.class);
        click(row(choose.findViewById(R.id.rv_album), 1));
        assertTrue(choose.isFinishing());
        assertEquals("a", meet.originalInfo.getMeet_avatar());
    }

    @Test
    public void aPhotoDraggedARowDownIsSavedWhereItIsShown() {
        me.dating.getJSONArray("photos").add(JSON.parseObject("{id:7,status:1,key:'c',url:'upload/c.jpg'}"));
        me.dating.getJSONArray("photos").add(JSON.parseObject("{id:8,status:1,key:'d',url:'upload/d.jpg'}"));
        // From a, b, c, d, moving index 0 to index 3 puts a last and shifts the rest up, so the
        // saved order is bcda, matching the grid.
        dragInAlbumAndSave(0, 3);
        StringBuilder order = new StringBuilder();
        for (Object photo : me.dating.getJSONArray("photos")) order.append(((JSONObject) photo).getString("key"));
        assertEquals("bcda", order.toString());
    }

    @Test
    public void meetAvatarAndWeightAreShownOnReopening() {
        // A 5x5 PNG is served at photo b's url so the avatar has a real image whose width can be
        // checked after reopening.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(5, 5, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        server.server.area(PersonHomeRoutes.class).files.put("upload/b.jpg", png.toByteArray());
        me.dating.put("open_meet_app", 1);
        EditPersonInfoActivity edit = open();
        DatingalbumActivity choose = follow(edit, R.id.img_head, DatingalbumActivity.class);
        // Without a reorder, row 1 is photo b.
        click(row(choose.findViewById(R.id.rv_album), 1));
        // Item 12 of the weight list picked in the dialog below is 51KG.
        click(edit.findViewById(R.id.rl_weight));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 12, 12);
        save(edit);

        EditPersonInfoActivity reopened = open();
        assertEquals("51KG", text(reopened, R.id.tv_weight));
        // A bitmap 5 pixels wide shows the reopened editor loaded the avatar from photo b's url.
        await(() -> reopened.img_head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) reopened.img_head.getDrawable()).getBitmap().getWidth() == 5);
    }

    @Test
    public void homeTownIsPickedFromTheServersList() {
        EditPersonInfoActivity edit = open();
        AddressProvinceActivity area = follow(edit, R.id.rl_settlements, AddressProvinceActivity.class);
        // Province first, then city; picking the city finishes the screen and the editor joins the
        // two with a space.
        pick(area, "浙江");
        pick(area, "杭州");
        assertTrue(area.isFinishing());
        assertEquals("浙江 杭州", text(edit, R.id.tv_settlements));
        save(edit);
        assertEquals("浙江 杭州", me.dating.getJSONObject("list").getString("habitation"));
    }

    @Test
    public void tagsArePickedSavedAndShown() {
        EditPersonInfoActivity edit = open();
        CharacterTagsActivity tags = follow(edit, R.id.tv_label, CharacterTagsActivity.class);
        pick(tags, "爱旅行");
        // The seeded tag 阳光 is already selected when the list opens.
        assertTrue(find(tags.findViewById(R.id.ll_items), "阳光").isSelected());
        click(tags.findViewById(R.id.tv_done));
        await(tags::isFinishing);
        // Tags reach the server without the editor's save, seeded tag first then the new one; only
        // their names are compared.
        assertEquals("[\"阳光\",\"爱旅行\"]", JSON.toJSONString(me.dating.getJSONArray("tags").stream().map(t -> ((com.alibaba.fastjson.JSONObject) t).getString("name")).toArray()));
        // A pause and resume runs the editor's resume path, after which its tag list must still
        // hold exactly the two tags.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit);
        assertEquals(2, edit.tagsAdapter.getItemCount());
    }

    @Test
    public void voiceIntroIsDeletedWithTheProfile() {
        EditPersonInfoActivity edit = open();
        // The status icon is visible because the seeded profile has an audio clip.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_video_status).getVisibility());
        RecordAudioActivity record = follow(edit, R.id.ll_audio, RecordAudioActivity.class);
        // The clip length shown comes from the seeded attach_time of 8.
        assertTrue(find(record.findViewById(R.id.ll_items), "语音介绍 8秒") != null);
        tap(record.findViewById(R.id.ll_items), "删除语音");
        // Deleting hides the editor's status icon at once; the server's audio url is emptied only
        // by the save.
        assertEquals(View.GONE, edit.findViewById(R.id.iv_video_status).getVisibility());
        save(edit);
        assertEquals("", me.dating.getJSONObject("audio").getString("url"));
    }
}
