/*
 * Robolectric tests of the reply editor. Each test starts PostPublicActivity with the thread,
 * floor and replied-user extras from open(), types into the first content block of rv_add_content,
 * and presses publish. Results are checked either on the stub thread seeded in setUp or on a route
 * the test replaces to record what the app sends. A reply with pictures has one more step:
 * publishing starts UpLoadService, and the test runs that service itself from the captured intent.
 */
package com.pelmevex.app36512.activity.Forum;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.wedgit.dialog.ConfirmDialog;
import com.pelmevex.server.ForumRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostPublicActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The stub thread whose replies list collects every reply the server accepted.
     */
    private ForumRoutes.Post thread;

    @Before
    public void setUp() {
        // Thread id 12 and board id 5 match the T_ID and F_ID extras that open() sends.
        thread = server.server.area(ForumRoutes.class).addThread(12, 5, 3, "楼主", "周末去哪", "求推荐");
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /**
     * replyId goes to TOUCH_ID and replyUserId goes to R_ID. Both are empty for a reply to the
     * thread itself, and P_ID is always "0".
     */
    private static PostPublicActivity open(String replyId, String replyUserId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostPublicActivity.class)
                .putExtra(PostPublicActivity.T_ID, "12")
                .putExtra(PostPublicActivity.P_ID, "0")
                .putExtra(PostPublicActivity.R_ID, replyUserId)
                .putExtra(PostPublicActivity.TOUCH_ID, replyId)
                .putExtra(PostPublicActivity.F_TITLE, "周末去哪")
                .putExtra(PostPublicActivity.R_HINT_NAME, "回复楼主")
                .putExtra(PostPublicActivity.F_ID, "5");
        return TestUi.start(PostPublicActivity.class, intent);
    }

    private static EditText firstBlock(PostPublicActivity activity) {
        // The EditText of the first content row, which is the block the hint and the typed text
        // belong to.
        return TestUi.row((RecyclerView) activity.findViewById(R.id.rv_add_content), 0).findViewById(R.id.et_content);
    }

    private static void publish(PostPublicActivity activity) {
        TestUi.click(activity.findViewById(R.id.tv_forum_publish));
    }

    @Test
    public void aTextReplyIsPublishedAndTheThreadHoldsIt() {
        TestAccounts.signIn(server, 7, "小七");
        PostPublicActivity activity = open("", "");
        EditText input = firstBlock(activity);
        // The hint is the R_HINT_NAME extra that open() passes.
        assertEquals("回复楼主", input.getHint().toString());
        input.setText("去山里走走");

        publish(activity);

        // Waits for both the stored reply and the screen closing, since the editor finishes only
        // after the send.
        await(() -> thread.replies.size() == 1 && activity.isFinishing());
        assertEquals("去山里走走", thread.replies.get(0).content);
    }

    /** Pictures picked into the first block through its add button. */
    private static void addPictures(PostPublicActivity activity, int count) {
        List<com.qianfanyun.base.entity.photo.FileEntity> picks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            com.qianfanyun.base.entity.photo.FileEntity picked = new com.qianfanyun.base.entity.photo.FileEntity();
            // Each pick is a real image file named view0.png, view1.png and so on, written to the
            // cache directory.
            picked.setPath(TestUi.picture(RuntimeEnvironment.getApplication().getCacheDir(), "view" + i + ".png").getPath());
            picks.add(picked);
        }
        // nextPick is static. The picker that the add button starts hands these files back to the
        // block.
        photopicker.PhotoPickerBuilder.nextPick = picks;
        android.view.View row = TestUi.row((RecyclerView) activity.findViewById(R.id.rv_add_content), 0);
        TestUi.click(row.findViewById(R.id.tv_add_picture));
    }

    /** Publishes, and runs the pictures' upload that publishing starts. */
    private static void publishWithPictures(PostPublicActivity activity) {
        publish(activity);
        // Publishing with pictures starts the upload service first, and the test requires type 11
        // on its intent.
        Intent upload = shadowOf(activity).getNextStartedService();
        assertEquals(11, upload.getIntExtra("type", 0));
        // Robolectric does not run started services on its own, so the service is built from the
        // captured intent and given one start command.
        org.robolectric.Robolectric.buildService(com.pelmevex.app36512.service.UpLoadService.class, upload).create().startCommand(0, 1);
    }

    /** Nine pictures, the most a block takes: each goes up and the reply carries their addresses. */
    @Test
    public void aReplyWithNinePicturesReachesTheServerWithTheirAddresses() throws Exception {
        TestAccounts.signIn(server, 7, "小七");
        PostPublicActivity activity = open("", "");
        firstBlock(activity).setText("看这些");
        addPictures(activity, 9);
        // The add button's label counts the pictures in the block.
        assertEquals("图片 9 张", ((android.widget.TextView) TestUi.row((RecyclerView) activity.findViewById(R.id.rv_add_content), 0)
                .findViewById(R.id.tv_add_picture)).getText().toString());

        publishWithPictures(activity);

        await(() -> thread.replies.size() == 1 && activity.isFinishing());
        assertEquals("看这些", thread.replies.get(0).content);
        assertEquals(9, thread.replies.get(0).pictures.size());
        for (String address : thread.replies.get(0).pictures) {
            // Every address points at the stub's upload path, so each picture was uploaded before
            // the reply was sent.
            assertTrue(address, address.startsWith(server.server.url() + "upload/"));
        }
    }

    @Test
    public void publishingAgainAfterARefusalSendsEachPictureOnce() {
        TestAccounts.signIn(server, 7, "小七");
        List<Integer> pictureCounts = new ArrayList<>();
        // Replaces the reply route. Its "content" parameter is a JSON array of blocks, and the
        // imagePath entries of all blocks are counted for each call.
        server.server.route("forum/reply", request -> {
            int count = 0;
            for (Object block : com.alibaba.fastjson.JSON.parseArray(request.param("content"))) {
                com.alibaba.fastjson.JSONArray images = ((com.alibaba.fastjson.JSONObject) block).getJSONArray("imagePath");
                count += images == null ? 0 : images.size();
            }
            pictureCounts.add(count);
            // Only the first call throws an ApiError, so the first publish is refused and the
            // second one succeeds.
            if (pictureCounts.size() == 1) {
                throw new com.pelmevex.server.StubServer.ApiError(1, "请稍后再试");
            }
            return new com.alibaba.fastjson.JSONObject();
        });
        PostPublicActivity activity = open("", "");
        firstBlock(activity).setText("看这些");
        addPictures(activity, 2);

        publishWithPictures(activity);
        await(() -> pictureCounts.size() == 1);
        publishWithPictures(activity);
        await(() -> pictureCounts.size() == 2);
        // Both sends carry two pictures. A retry after a refusal neither drops the pictures
        // already uploaded nor adds them a second time.
        assertEquals(List.of(2, 2), pictureCounts);
    }

    @Test
    public void aFollowedUserPickedFromTheContactsIsMentioned() {
        TestAccounts.signIn(server, 7, "小七");
        // User 8 exists and user 7 follows them, so the contact picker lists them.
        server.server.area(com.pelmevex.server.PersonHomeRoutes.class).addUser(8, "阿八");
        server.server.area(com.pelmevex.server.PersonHomeRoutes.class).follows.add("7>8");
        PostPublicActivity activity = open("", "");
        EditText input = firstBlock(activity);
        input.setText("同意");
        // The cursor sits after the two typed characters, which is where the mention is expected.
        input.setSelection(2);
        TestUi.click(activity.findViewById(R.id.img_at));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        android.app.Activity contacts = TestUi.start(com.pelmevex.app36512.activity.My.SelectContactsActivity.class, intent);
        await(() -> TestUi.find(contacts.findViewById(R.id.ll_items), "阿八") != null);
        TestUi.tap(contacts.findViewById(R.id.ll_items), "阿八");
        TestUi.click(contacts.findViewById(R.id.tv_done));
        // The mention is inserted at the cursor as "@" plus the name, followed by a space.
        assertEquals("同意@阿八 ", firstBlock(activity).getText().toString());
    }

    @Test
    public void notLoggedInAsksForLogin() {
        PostPublicActivity activity = open("", "");
        firstBlock(activity).setText("去山里走走");

        publish(activity);

        // A guest gets a toast and is sent to login, and nothing reaches the server.
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(thread.replies.isEmpty());
    }

    @Test
    public void anEmptyFirstBlockSaysSo() {
        TestAccounts.signIn(server, 7, "小七");
        PostPublicActivity activity = open("", "");
        // Builds the first row as the other tests do, but leaves its text empty.
        firstBlock(activity);

        publish(activity);

        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(thread.replies.isEmpty());
    }

    @Test
    public void leavingWithTextAsksFirstAndWithoutTextLeaves() {
        PostPublicActivity empty = open("", "");
        firstBlock(empty);
        empty.onBackPressed();
        // With nothing typed, back closes the editor at once.
        assertTrue(empty.isFinishing());

        PostPublicActivity activity = open("", "");
        firstBlock(activity).setText("去山里走走");
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With text typed, back shows a ConfirmDialog and keeps the editor open until the dialog
        // is confirmed.
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());

        TestUi.tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRepliedUserGoesOnlyWithAReplyToAFloor() {
        TestAccounts.signIn(server, 7, "小七");
        List<String> replyUids = new ArrayList<>();
        // Records the reply_uid parameter of every reply the app sends.
        server.server.route("forum/reply", request -> {
            replyUids.add(request.param("reply_uid"));
            return new com.alibaba.fastjson.JSONObject();
        });

        PostPublicActivity toThread = open("", "25");
        firstBlock(toThread).setText("去山里走走");
        publish(toThread);
        await(() -> replyUids.size() == 1);

        PostPublicActivity toFloor = open("9", "25");
        firstBlock(toFloor).setText("同去");
        publish(toFloor);
        await(() -> replyUids.size() == 2);

        // A reply to the thread sends "0" even though R_ID is "25". Only a reply to floor "9"
        // sends the replied user id.
        assertEquals(List.of("0", "25"), replyUids);
    }
}
