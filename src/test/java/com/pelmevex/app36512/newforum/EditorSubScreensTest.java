/*
 * Drives the post editor through every screen it opens and checks what each one hands back, both
 * in the editor and in the thread the test server stores. setUp signs in account 7 and adds boards
 * "5" and "6". Each test gets the editor from ForumPreviewActivityTest.editor(). After each tap,
 * opened() starts the screen that the tap queued, and publish() goes through the preview and reads
 * the stored thread back. tearDown destroys every started screen, so no activity leaks into the
 * next test.
 */
package com.pelmevex.app36512.newforum;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static com.pelmevex.app36512.newforum.ForumPreviewActivityTest.editor;
import static com.pelmevex.app36512.newforum.ForumPreviewActivityTest.field;
import static com.pelmevex.app36512.newforum.ForumPreviewActivityTest.list;
import static com.pelmevex.app36512.newforum.ForumPreviewActivityTest.preview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app36512.newforum.callback.ChooseImageTouchCallback;
import com.pelmevex.app36512.newforum.widget.AddPicNoteDialog;
import com.pelmevex.server.ForumRoutes;
import com.pelmevex.server.DraftRoutes;
import com.pelmevex.server.EditorRoutes;
import com.pelmevex.server.HomeRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.photo.FileEntity;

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

import photopicker.PhotoPickerBuilder;

/** Each sub-screen the editor opens hands its value back into the post. */
@RunWith(RobolectricTestRunner.class)
public class EditorSubScreensTest {
    /**
     * Fresh test server per test; every route area the tests read (HomeRoutes, DraftRoutes,
     * EditorRoutes, ForumRoutes, PersonHomeRoutes) hangs off server.server.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // The signed-in account must be id 7, because mentionsAndTopicsGoIntoTheBlock keys its
        // follow entry "7>8" on it.
        TestAccounts.signIn(server, 7, "小七");
        server.server.area(HomeRoutes.class).addBoard("5", "问答", "最新");
        // Board "5" is the one the editor opens on; board "6" exists only so the board picker has
        // a second choice to switch to.
        server.server.area(HomeRoutes.class).addBoard("6", "美食", "最新");
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /** The screen the last tap opened from the editor, started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from) {
        // Takes the oldest start the application has queued and consumes it, so it must be called
        // right after the tap that queued it; with nothing queued the intent is null and
        // getComponent fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The class is resolved from the intent's component name, so the caller's T is
            // unchecked; a mismatch only shows later as a ClassCastException where the result is
            // used.
            return TestUi.start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure rather than a checked exception in every
            // caller.
            throw new AssertionError(e);
        }
    }

    /** The last published thread as the server stored it. */
    private JSONObject publish(NewForumPublishActivity editor) {
        ForumPreviewActivity preview = preview(editor);
        TestUi.click(preview.findViewById(R.id.tv_publish));
        // The stored thread is read only after the preview closes, so the publish request has
        // finished by then.
        await(preview::isFinishing);
        DraftRoutes drafts = server.server.area(DraftRoutes.class);
        // Takes the first stored draft thread; this is only meaningful when one thread was
        // published, and an empty map throws NoSuchElementException.
        return drafts.threads.values().iterator().next();
    }

    private static LinearLayout rows(Activity screen) {
        // Sub-screens keep their inputs or choices as children of ll_items; tests address them by
        // child index or by text.
        return screen.findViewById(R.id.ll_items);
    }

    @Test
    public void summaryVisibilityAndMusicGoWithThePost() {
        server.server.area(EditorRoutes.class).addMusic("晨曲", "http://music.example/1.mp3");
        NewForumPublishActivity editor = editor();
        field(editor, 0).setText("带摘要的帖子");
        field(editor, 1).setText("正文");

        TestUi.click(editor.findViewById(R.id.iv_zaiyao));
        Activity summary = opened(editor);
        ((EditText) rows(summary).getChildAt(0)).setText("一句话摘要");
        TestUi.click(summary.findViewById(R.id.tv_done));

        TestUi.click(editor.findViewById(R.id.tv_choose_watch_limit));
        Activity limits = opened(editor);
        TestUi.tap(rows(limits), "仅粉丝可见");
        assertEquals("仅粉丝可见", ((TextView) editor.findViewById(R.id.tv_choose_watch_limit)).getText().toString());

        TestUi.click(editor.findViewById(R.id.iv_yingyue));
        Activity music = opened(editor);
        // The music list loads from the server, so the test waits for the row before tapping it.
        await(() -> find(rows(music), "晨曲") != null);
        TestUi.tap(rows(music), "晨曲");
        // Each sub-screen closes itself once it has handed its value back: the summary on tv_done,
        // the other two on the tap itself.
        assertTrue(summary.isFinishing() && limits.isFinishing() && music.isFinishing());

        JSONObject thread = publish(editor);
        assertEquals("一句话摘要", thread.getString("summary"));
        // The visibility choice tapped earlier is sent as show_range "1".
        assertEquals("1", thread.getString("show_range"));
        // The music field is itself a JSON string inside the thread, so it is parsed a second time
        // to reach url.
        assertEquals("http://music.example/1.mp3", JSONObject.parseObject(thread.getString("music")).getString("url"));
    }

    @Test
    public void mentionsAndTopicsGoIntoTheBlock() {
        PersonHomeRoutes people = server.server.area(PersonHomeRoutes.class);
        people.addUser(8, "阿八");
        people.addUser(9, "阿九");
        // Account 7 follows only user 8, so the contact list shows 阿八 and leaves out 阿九.
        people.follows.add("7>8");
        server.server.area(EditorRoutes.class).addTopic(3, "春游");
        NewForumPublishActivity editor = editor();
        field(editor, 1).setText("去哪 ");

        TestUi.click(editor.findViewById(R.id.iv_at));
        Activity contacts = opened(editor);
        await(() -> find(rows(contacts), "阿八") != null);
        assertEquals(null, find(rows(contacts), "阿九"));
        TestUi.tap(rows(contacts), "阿八");
        TestUi.click(contacts.findViewById(R.id.tv_done));

        TestUi.click(editor.findViewById(R.id.iv_huati));
        Activity topics = opened(editor);
        await(() -> find(rows(topics), "#春游#") != null);
        TestUi.tap(rows(topics), "#春游#");
        // Both choices are appended to the end of the body text "去哪 ", each followed or separated
        // by a space, giving "去哪 @阿八 #春游#".
        assertEquals("去哪 @阿八 #春游#", field(editor, 1).getText().toString());
    }

    @Test
    public void theBoardTitleSwitchesTheBoard() {
        NewForumPublishActivity editor = editor();
        TestUi.click(editor.findViewById(R.id.publish_forum_title));
        Activity boards = opened(editor);
        await(() -> find(rows(boards), "美食") != null);
        TestUi.tap(rows(boards), "美食");
        // The title updates once the picked board has loaded, so the test waits for it before
        // filling the fields.
        await(() -> "美食".equals(((TextView) editor.findViewById(R.id.publish_forum_title)).getText().toString()));
        field(editor, 0).setText("换了版块");
        field(editor, 1).setText("正文");
        // Board "美食" was added with id "6", and that id is sent as target_fid.
        assertEquals("6", publish(editor).getString("target_fid"));
    }

    private static void addMenu(NewForumPublishActivity editor, int entry) {
        // The add-item control sits on row 1, the first content block; it opens a popup whose
        // entry ids pick the block type.
        TestUi.click(TestUi.row(list(editor), 1).findViewById(R.id.tv_add_item));
        // The popup is read through the application shadow's latest popup, not through the editor.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestUi.click(popup.getContentView().findViewById(entry));
    }

    private static String row(NewForumPublishActivity editor, int position) {
        // Added blocks render as plain TextView rows, so their drawn summary is compared as a
        // string.
        return ((TextView) TestUi.row(list(editor), position)).getText().toString();
    }

    @Test
    public void addMenuBlocksAreDrawnAndSent() {
        NewForumPublishActivity editor = editor();
        field(editor, 0).setText("各种块");
        field(editor, 1).setText("正文");

        // goods
        addMenu(editor, R.id.ll_shang_ping);
        Activity goods = opened(editor);
        ((EditText) rows(goods).getChildAt(0)).setText("手冲壶");
        ((EditText) rows(goods).getChildAt(1)).setText("http://shop.example/1");
        TestUi.click(goods.findViewById(R.id.tv_done));
        // A new block is inserted at row 2, straight after row 1, so each later block pushes the
        // earlier ones down.
        assertEquals("[商品] 手冲壶 http://shop.example/1", row(editor, 2));

        // a vote needs two options
        addMenu(editor, R.id.ll_tou_piao);
        Activity vote = opened(editor);
        ((EditText) rows(vote).getChildAt(0)).setText("喝什么");
        ((EditText) rows(vote).getChildAt(1)).setText("茶");
        TestUi.click(vote.findViewById(R.id.tv_done));
        // With only one option filled, tv_done shows this toast and the vote screen stays open.
        assertEquals("请至少填写两个选项", ShadowToast.getTextOfLatestToast());
        assertFalse(vote.isFinishing());
        TestUi.tap(rows(vote), "添加选项");
        ((EditText) rows(vote).getChildAt(4)).setText("咖啡");
        TestUi.click(vote.findViewById(R.id.tv_done));
        assertEquals("[投票] 喝什么：茶 / 咖啡", row(editor, 2));

        // an attachment from a picked file
        addMenu(editor, R.id.ll_fu_jian);
        Activity accessory = opened(editor);
        FileEntity file = new FileEntity();
        file.setPath(TestUi.picture(RuntimeEnvironment.getApplication().getCacheDir(), "菜单.pdf").getPath());
        // nextPick is read by the picker hook in place of a real picker, so it must be set before
        // the tap that opens it.
        PhotoPickerBuilder.nextPick = Collections.singletonList(file);
        TestUi.tap(rows(accessory), "选择文件");
        // Picking the file closes the attachment screen and adds the block at once, with no
        // tv_done step.
        assertEquals("[附件] 菜单.pdf", row(editor, 2));

        JSONArray blocks = publish(editor).getJSONArray("items_data");
        assertEquals(4, blocks.size());
        // Blocks are sent in row order: index 0 is the body block, then the newest block first:
        // attachment (type 2), vote, goods.
        assertEquals(2, blocks.getJSONObject(1).getIntValue("type"));
        // The attachment is uploaded first and sent with the server's upload URL, not the local
        // path.
        assertEquals(server.server.url() + "upload/1/菜单.pdf", blocks.getJSONObject(1).getJSONArray("attaches").getJSONObject(0).getString("url"));
        assertEquals(JSONArray.parseArray("[\"茶\",\"咖啡\"]"), blocks.getJSONObject(2).getJSONArray("options"));
        assertEquals("http://shop.example/1", blocks.getJSONObject(3).getString("link"));

        // the thread's page shows the vote, the goods and the attachment, and no picture
        String page = threadPage();
        assertTrue(page, page.contains("喝什么<ul><li>茶</li><li>咖啡</li></ul>"));
        assertTrue(page, page.contains("<a class=\"goods\" href=\"http://shop.example/1\">手冲壶</a>"));
        assertTrue(page, page.contains("href=\"" + server.server.url() + "upload/1/菜单.pdf\""));
        assertFalse(page, page.contains("<img"));
    }

    /** The page (HTML) of the thread just published, as the post screen that publishing opens loads it. */
    private static String threadPage() {
        // Publishing queued the post screen; it is started from that intent like any other.
        com.pelmevex.app36512.activity.Forum.SystemPostActivity post = TestUi.start(com.pelmevex.app36512.activity.Forum.SystemPostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The page is ready once webContainer holds a WebView that has loaded data through
        // loadDataWithBaseURL.
        await(() -> post.webContainer.getChildCount() > 0 && shadowOf((android.webkit.WebView) post.webContainer.getChildAt(0)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((android.webkit.WebView) post.webContainer.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    private static FileEntity picture(String path) {
        FileEntity file = new FileEntity();
        file.setPath(path);
        return file;
    }

    @Test
    public void picturesAddedDraggedNotedAndPickedAsCover() throws Exception {
        NewForumPublishActivity editor = editor();
        field(editor, 0).setText("有图的帖子");
        RecyclerView grid = TestUi.row(list(editor), 1).findViewById(R.id.rv_images).findViewById(R.id.recyclerView);
        // An empty picture block has one cell, the "+" cell.
        assertEquals(1, grid.getAdapter().getItemCount());

        // the "+" cell opens the picker; the picked files join the block
        java.io.File a = TestUi.picture(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        java.io.File b = TestUi.picture(RuntimeEnvironment.getApplication().getCacheDir(), "b.png");
        PhotoPickerBuilder.nextPick = java.util.List.of(picture(a.getPath()), picture(b.getPath()));
        TestUi.click(TestUi.row(grid, 0));
        // Two picked files plus the "+" cell give 3 cells.
        assertEquals(3, grid.getAdapter().getItemCount());

        // a drag swaps the two pictures; the "+" keeps its place
        ChooseImageTouchCallback drag = new ChooseImageTouchCallback((ChooseImageTouchCallback.ItemTouchAdapter) grid.getAdapter());
        TestUi.row(grid, 0);
        // Swapping cells 0 and 1 is accepted, so the order becomes b, a.
        assertTrue(drag.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1)));
        // Moving onto cell 2, the "+" cell, is refused, so "+" stays last.
        assertFalse(drag.onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(2)));

        // a tap on a picture writes its note
        TestUi.click(TestUi.row(grid, 0));
        AddPicNoteDialog note = (AddPicNoteDialog) ShadowDialog.getLatestDialog();
        note.getEdit().setText("清晨的街");
        TestUi.click(note.getOkButton());

        // cover: one picture
        TestUi.click(editor.findViewById(R.id.iv_fengmian));
        Activity cover = opened(editor);
        // The mode row is found by its label, and the click goes to the label's grandparent, which
        // is the clickable row.
        TestUi.click((View) find(rows(cover), "单图模式").getParent().getParent());
        RecyclerView covers = (RecyclerView) rows(cover).getChildAt(0);
        // Cover cell 1 is the second picture, which is a after the swap.
        TestUi.click(TestUi.row(covers, 1));
        TestUi.click(cover.findViewById(R.id.tv_done));

        ForumPreviewActivity preview = preview(editor);
        assertTrue(find(preview.getWindow().getDecorView(), "清晨的街") != null);
        TestUi.click(preview.findViewById(R.id.tv_publish));
        await(preview::isFinishing);
        // The publish steps are done here rather than through publish(), because the preview must
        // first be checked for the note text.
        JSONObject thread = server.server.area(DraftRoutes.class).threads.values().iterator().next();
        JSONArray attaches = thread.getJSONArray("items_data").getJSONObject(0).getJSONArray("attaches");
        assertEquals("清晨的街", attaches.getJSONObject(0).getString("description"));
        // Single-picture cover mode is sent as show_type "1".
        assertEquals("1", thread.getString("show_type"));
        // The cover list holds a, matching cover cell 1.
        assertTrue(thread.getJSONArray("attaches").getJSONObject(0).getString("url").endsWith("/a.png"));

        // the pictures went up first: the thread's page shows them from the server, in their order
        String page = threadPage();
        java.util.List<String> pictures = server.server.area(ForumRoutes.class).threads.values().iterator().next().pictures;
        assertEquals(2, pictures.size());
        for (int i = 0; i < 2; i++) {
            assertTrue(page, page.contains("<img src=\"" + pictures.get(i) + "\"/>"));
            // Each picture is fetched back from the server URL shown on the page; i = 0 must match
            // b and i = 1 must match a, the order after the drag.
            try (java.io.InputStream served = new java.net.URL(pictures.get(i)).openStream()) {
                assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes((i == 0 ? b : a).toPath()), served.readAllBytes()));
            }
        }
    }

    @Test
    public void emojiPanelPutsTheTappedEmojiIntoTheFocusedBlock() {
        NewForumPublishActivity editor = editor();
        // This adds a second text block, so field row 2 exists.
        addMenu(editor, R.id.ll_tu_weng);
        field(editor, 1).setText("第一段");
        field(editor, 2).setText("第二段");
        // The emoji goes only into the focused field, so focus is set before the panel opens.
        field(editor, 1).requestFocus();
        TestUi.click(editor.findViewById(R.id.iv_emoje));
        View panel = editor.findViewById(R.id.expression_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        TestUi.tap(panel, "👍");
        assertEquals("第一段👍", field(editor, 1).getText().toString());
        assertEquals("第二段", field(editor, 2).getText().toString());
    }
}
