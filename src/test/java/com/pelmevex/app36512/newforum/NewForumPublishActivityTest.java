/*
 * Drives the forum post editor end to end under Robolectric against the test server. Each test
 * signs in as account 7 and registers board 5 with one post type, id 8. It then opens the editor
 * either through the class's launcher helper or through the draft box's edit button. The tests
 * type into the list rows, reorder or add blocks, and leave through back and its save prompt. Then
 * they read the draft store, parsing the saved publish JSON to check board, type and block order.
 * One test instead checks that an unknown board id ends in the loading view's error state with the
 * server's message.
 */
package com.pelmevex.app36512.newforum;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.My.MyDraftActivity;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.server.HomeRoutes;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.NewDraftEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import draft.DraftDao;

@RunWith(RobolectricTestRunner.class)
public class NewForumPublishActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // Sign-in happens in setUp, so every editor opened by a test acts for user 7.
        TestAccounts.signIn(server, 7, "小七");
        // addBoard returns the board's JSON, which is then changed in place. The list put under
        // "type" → "types" is what the editor offers as post types, so tapping "求助" later yields
        // target_sid 8.
        JSONObject board = server.server.area(HomeRoutes.class).addBoard("5", "问答", "最新");
        JSONObject type = new JSONObject();
        type.put("typeid", 8);
        type.put("typename", "求助");
        JSONObject types = new JSONObject();
        types.put("types", new JSONArray(List.of(type)));
        board.put("type", types);
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /** Starts the editor the way a launcher of the class starts it from a screen. */
    private static NewForumPublishActivity open(java.util.function.Consumer<android.app.Activity> launcher) {
        // A plain host activity plays the launching screen. The launcher only records an intent,
        // Robolectric's shadow hands it back, and that same intent, extras included, starts the
        // real editor.
        android.app.Activity host = org.robolectric.Robolectric.setupActivity(android.app.Activity.class);
        launcher.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewForumPublishActivity.class.getName(), intent.getComponent().getClassName());
        NewForumPublishActivity activity = TestUi.start(NewForumPublishActivity.class, intent);
        // await polls until the title bar shows the board name, so the tests only touch rows once
        // the page has loaded board 5.
        await(() -> "问答".equals(((TextView) activity.findViewById(R.id.publish_forum_title)).getText().toString()));
        return activity;
    }

    private static RecyclerView list(NewForumPublishActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static EditText text(NewForumPublishActivity activity, int row) {
        // Row 0 is the header holding the title field. Every later row is a block whose body is
        // et_content, so row n is the n-th block.
        return TestUi.row(list(activity), row).findViewById(row == 0 ? R.id.et_title : R.id.et_content);
    }

    /**
     * With content present, back raises the two-button save prompt. The helper checks its text,
     * answers it and then requires the editor to be finishing, so both answers must close the
     * screen.
     */
    private static void back(NewForumPublishActivity activity, boolean save) {
        activity.onBackPressed();
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否将内容保存到草稿箱？", dialog.getContentTextView().getText().toString());
        TestUi.click(save ? dialog.getOkButton() : dialog.getCancelButton());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromBoardWriteAndSaveTheDraft() {
        NewForumPublishActivity activity = open(host -> NewForumPublishActivity.navToActivityWithFid(host, 5));
        text(activity, 0).setText("新帖标题");
        text(activity, 1).setText("第一段正文");
        // Tapping the type label in the header row picks the type registered in setUp, which is
        // saved as target_sid 8.
        TestUi.tap(TestUi.row(list(activity), 0), "求助");

        back(activity, true);

        // getDrafts(0) reads the same index that the draft box is opened with through TABINDEX
        // below.
        List<NewDraftEntity> drafts = DraftDao.getDrafts(0);
        assertEquals(1, drafts.size());
        assertEquals("新帖标题", drafts.get(0).title);
        assertEquals("第一段正文", drafts.get(0).content);
        // Besides its title and content columns, the draft keeps the whole page as JSON. Parsing
        // it back shows that board 5 and type 8 survived the save.
        PublishForumPageData saved = JSON.parseObject(drafts.get(0).getPublishJson(), PublishForumPageData.class);
        assertEquals(5, saved.target_fid);
        assertEquals(8, saved.target_sid);
        // Opening the draft box last proves the saved draft is listed there under its title.
        MyDraftActivity box = TestUi.start(MyDraftActivity.class, new Intent().putExtra(MyDraftActivity.TABINDEX, 0));
        await(() -> find(box.getWindow().getDecorView(), "新帖标题") != null);
    }

    /**
     * Writes a draft straight into the store without the editor. Each block becomes an item of
     * type 7, and a block whose text starts with "图" gets the same picture attached twice, so it
     * carries two attachments.
     */
    private static void draft(String title, String... blocks) {
        PublishForumPageData data = new PublishForumPageData();
        data.title = title;
        data.target_fid = 5;
        for (String block : blocks) {
            ForumItemEntity item = new ForumItemEntity();
            item.setType(7);
            item.content = block;
            item.contentWithOutHtml = block;
            item.attaches = new java.util.ArrayList<>();
            if (block.startsWith("图")) {
                com.qianfanyun.base.entity.common.CommonAttachEntity picture = new com.qianfanyun.base.entity.common.CommonAttachEntity();
                picture.setUrl("/sdcard/a.jpg");
                item.attaches.add(picture);
                item.attaches.add(picture);
            }
            data.items_data.add(item);
        }
        // The content column takes blocks[0], so a call with no blocks would throw
        // ArrayIndexOutOfBoundsException. The serialized page data goes in as the publish JSON
        // that the editor reads back.
        DraftDao.insertOrReplaceDraft(-1L, 0, "7", title, blocks[0], 0, "5", "问答", 0, "", JSON.toJSONString(data), 2);
    }

    /** The draft box's "编辑" on the draft opens the editor. */
    private static NewForumPublishActivity fromDraftBox() {
        // Opens the draft box on tab 0 and waits for the single draft's edit button. Its click
        // starts the editor, and that intent is taken from the box's shadow and started for real.
        MyDraftActivity box = TestUi.start(MyDraftActivity.class, new Intent().putExtra(MyDraftActivity.TABINDEX, 0));
        await(() -> find(box.getWindow().getDecorView(), "编辑") != null);
        View edit = find(box.getWindow().getDecorView(), "编辑");
        TestUi.click(edit);
        Intent intent = shadowOf(box).getNextStartedActivity();
        assertEquals(NewForumPublishActivity.class.getName(), intent.getComponent().getClassName());
        NewForumPublishActivity activity = TestUi.start(NewForumPublishActivity.class, intent);
        await(() -> "问答".equals(((TextView) activity.findViewById(R.id.publish_forum_title)).getText().toString()));
        return activity;
    }

    @Test
    public void fromDraftTheItemsComeBackInTheirNewOrder() {
        draft("旧标题", "第一段", "图文段");
        NewForumPublishActivity activity = fromDraftBox();
        assertEquals("旧标题", text(activity, 0).getText().toString());
        assertEquals("第一段", text(activity, 1).getText().toString());
        assertEquals("图文段", text(activity, 2).getText().toString());
        // a block's pictures sit in its picture grid
        View second = list(activity).findViewHolderForAdapterPosition(2).itemView;
        RecyclerView grid = second.findViewById(R.id.rv_images).findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        // dragging the second block above the first; the header stays first
        ((com.pelmevex.app36512.newforum.adapter.ForumPublishAdapter) list(activity).getAdapter())
                .onMove(2, 1, list(activity).findViewHolderForAdapterPosition(2));
        // onMove was called directly with adapter positions, so no touch gesture is simulated.
        // Afterwards row 1 holds the picture block.
        assertEquals("图文段", text(activity, 1).getText().toString());

        back(activity, true);
        List<NewDraftEntity> drafts = DraftDao.getDrafts(0);
        assertEquals(1, drafts.size());
        // After the move, the draft's content column holds the block that is now first. This shows
        // content is taken from the first block at save time.
        assertEquals("图文段", drafts.get(0).content);
    }

    @Test
    public void leavingWithoutSavingLeavesNoDraft() {
        draft("旧标题", "第一段");
        NewForumPublishActivity activity = fromDraftBox();
        // Answering the prompt with cancel leaves the store empty, which removes even the draft
        // the editor was opened from.
        back(activity, false);
        assertTrue(DraftDao.getDrafts(0).isEmpty());
    }

    @Test
    public void emptyPostClosesWithoutAsking() {
        NewForumPublishActivity activity = open(host -> NewForumPublishActivity.navToActivityWithFid(host, 5));
        // With no title or text, back finishes at once: no prompt is shown and nothing is stored.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(DraftDao.getDrafts(0).isEmpty());
    }

    @Test
    public void unknownBoardShowsTheFailure() {
        android.app.Activity host = org.robolectric.Robolectric.setupActivity(android.app.Activity.class);
        // Board 99 is never registered, so the server refuses it. The test waits for the loading
        // view's error state, then idles the looper so the error toast is posted before it is
        // read.
        NewForumPublishActivity.navToActivityWithFid(host, 99);
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewForumPublishActivity activity = TestUi.start(NewForumPublishActivity.class, intent);
        await(() -> activity.mLoadingView.isError());
        assertNotNull(activity.mLoadingView);
        // the server's refusal shows (the Rx path hands it to the app's error handler)
        TestUi.idle();
        assertEquals("版块不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addMenuAddsATextBlockAfterTheRow() {
        NewForumPublishActivity activity = open(host -> NewForumPublishActivity.navToActivityWithFid(host, 5));
        text(activity, 1).setText("第一段");
        // The add control of block row 1 opens a popup, reached through the application shadow.
        // Its ll_tu_weng entry inserts a text block after that row, so the header plus two blocks
        // makes 3 adapter items.
        TestUi.click(TestUi.row(list(activity), 1).findViewById(R.id.tv_add_item));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestUi.click(popup.getContentView().findViewById(R.id.ll_tu_weng));
        assertEquals(3, list(activity).getAdapter().getItemCount());
        text(activity, 2).setText("第二段");

        back(activity, true);
        // items_data holds only the blocks, not the header, so the two blocks are 2 entries and
        // index 1 is the added one.
        PublishForumPageData saved = JSON.parseObject(DraftDao.getDrafts(0).get(0).getPublishJson(), PublishForumPageData.class);
        assertEquals(2, saved.items_data.size());
        assertEquals("第二段", saved.items_data.get(1).content);
    }
}
