/*
 * Robolectric tests of the one-to-one chat screen with user "77". Each test empties the message
 * store and fetches conversation "77", then seeds messages through received or text. It opens
 * ChatActivity and reads the RecyclerView rows by position, which follow the order the messages
 * were saved. Long presses open a PopupWindow whose entries are tapped by their label, and
 * TestUi.destroyAll closes the screens after every test.
 */
package com.pelmevex.app36512.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.Chat.adapter.ChatActivityAdapter;
import com.pelmevex.app36512.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imstore.ChatMessageStore;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Set in seed after the store is cleared; the assertions read its message list to see what the
     * screen saved or deleted.
     */
    private QfConversation conversation;

    @Before
    public void seed() {
        // The store is a singleton, so it is cleared first; otherwise positions such as row 0
        // would not mean the first message seeded in this test.
        ChatMessageStore.INSTANCE.clear();
        conversation = ConversationManager.INSTANCE.getConversation("77", 1);
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /**
     * Builds an incoming one-to-one message from "77" (direct 0, chat_type 1, sender nickname and
     * uid in its ext) and saves it. Tests change the returned object (ext, content) before opening
     * the screen.
     */
    private QfMessage received(int type, Object content) {
        QfMessage message = new QfMessage();
        message.setType(type);
        message.setDirect(0);
        message.setChat_type(1);
        message.setFrom("77");
        message.setContentObject(content);
        message.putExt("from_nickname", "小林");
        message.putExt("from_uid", "77");
        return ChatMessageStore.INSTANCE.saveMessage(conversation, message);
    }

    /**
     * Stores the text both as the content object and as the content string; the quoted messages
     * below are built with only setContent.
     */
    private QfMessage text(String text) {
        QfMessage message = received(1, new QfTextMessageContent(text));
        message.setContent(text);
        return message;
    }

    /**
     * meetTips sets isShowMeetTips, which decides whether a tips row follows the messages; the
     * avatar URL is on loopback.
     */
    private ChatActivity open(boolean meetTips) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("uid", "77");
        intent.putExtra("nickname", "小林");
        intent.putExtra("headimagename", "http://127.0.0.1/a.png");
        intent.putExtra("isShowMeetTips", meetTips);
        return TestUi.start(ChatActivity.class, intent);
    }

    /** The row at position, laid out in the list. */
    private static View row(ChatActivity activity, int position) {
        // The list gets a forced 1080 x 1920 layout on every call; unlike TestUi.row, this helper
        // does not idle first, and it fails rather than returning null.
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static PopupWindow longPress(View view) {
        // The looper is idled so the long click's posted work has run; the menu is the newest
        // PopupWindow recorded by the application shadow.
        view.performLongClick();
        TestUi.idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        return menu;
    }

    @Test
    public void showsEachKindOfMessageInItsOwnRow() throws Exception {
        text("周末一起爬山吗");
        // Type numbers as this test pairs them: 1 with text, 2 with image, 3 with voice content, 0
        // with a sys_msg notice, and -1 with a recalled message whose content is the notice.
        received(2, new QfImageMessageContent(null, "http://127.0.0.1/p.jpg", 400, 300));
        received(3, new QfVoiceMessageContent(null, "http://127.0.0.1/v.amr", 7));
        QfMessage packet = text("[红包]");
        // red_packet_status 2 is what the row must show as "已领取", with the packet's message "恭喜发财"
        // beside it.
        packet.putExt("red_packet", new JSONObject().put("red_packet_msg", "恭喜发财").put("red_packet_status", 2));
        QfMessage system = received(0, null);
        system.putExt("sys_msg", new JSONObject().put("type", 0).put("text", "你们已经互相关注"));
        QfMessage recalled = received(-1, null);
        recalled.setContent("对方撤回了一条消息");

        ChatActivity activity = open(false);

        assertEquals("小林", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Positions follow save order: text 0, image 1, voice 2, red packet 3, system notice 4,
        // recall 5.
        assertEquals("周末一起爬山吗", textOf(row(activity, 0), R.id.tv_chatcontent));
        assertNotNull(row(activity, 1).findViewById(R.id.iv_receive_Picture));
        // The voice content's 7 is shown as the number followed by a double quote.
        assertEquals("7\"", textOf(row(activity, 2), R.id.tv_length));
        View packetRow = row(activity, 3);
        assertEquals("恭喜发财", textOf(packetRow, R.id.tv_msg));
        assertEquals("已领取", textOf(packetRow, R.id.tv_status));
        assertEquals("你们已经互相关注", textOf(row(activity, 4), R.id.tv_group_notice));
        assertEquals("对方撤回了一条消息", textOf(row(activity, 5), R.id.tv_recall));
    }

    @Test
    public void sendsTypedTextIntoTheConversation() {
        ChatActivity activity = open(false);
        EditText input = activity.findViewById(R.id.et_content);
        input.setText("在吗");
        TestUi.click(activity.findViewById(R.id.btn_send));

        // Sending writes into the same conversation object fetched in seed, so its size counts
        // what was sent.
        assertEquals(1, conversation.getMessageList().size());
        QfMessage sent = conversation.getMessageList().get(0);
        // Unlike the seeded messages (direct 0), the sent one has direct 1, and its send status
        // must be 2 once the click's looper work has run.
        assertEquals(1, sent.getDirect());
        assertEquals(2, sent.getSend_status());
        assertEquals("在吗", textOf(row(activity, 0), R.id.tv_chatcontent));
        assertEquals("", input.getText().toString());

        // The field was emptied by the first send, so this click must send nothing.
        TestUi.click(activity.findViewById(R.id.btn_send));
        assertEquals("blank text is not sent", 1, conversation.getMessageList().size());
    }

    @Test
    public void aChatUnderANewerOneStillSendsToItsOwnUser() {
        // Two chats are alive at once, with "88" started later; sending from the first must still
        // address "77", not the newest chat's user.
        ChatActivity first = open(false);
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        other.putExtra("uid", "88");
        other.putExtra("nickname", "小周");
        TestUi.start(ChatActivity.class, other);

        ((EditText) first.findViewById(R.id.et_content)).setText("在吗");
        TestUi.click(first.findViewById(R.id.btn_send));
        assertEquals("77", conversation.getMessageList().get(0).getTo());
    }

    @Test
    public void longPressCopiesTheText() {
        text("我的微信是 abc123");
        ChatActivity activity = open(false);

        // Long-pressing the text bubble of row 0 opens the menu; its entries are matched by exact
        // label.
        PopupWindow menu = longPress(row(activity, 0).findViewById(R.id.tv_chatcontent));
        TestUi.tap(menu.getContentView(), "复制");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的微信是 abc123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Choosing an entry also dismisses the menu.
        assertFalse(menu.isShowing());
    }

    @Test
    public void longPressDeletesFromListAndStore() {
        text("第一条");
        text("第二条");
        ChatActivity activity = open(false);

        // Deleting the first of two messages must shrink both the conversation and the adapter to
        // 1, leaving "第二条" at position 0.
        PopupWindow menu = longPress(row(activity, 0).findViewById(R.id.tv_chatcontent));
        TestUi.tap(menu.getContentView(), "删除");

        assertEquals(1, conversation.getMessageList().size());
        assertEquals("第二条", textOf(row(activity, 0), R.id.tv_chatcontent));
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAQuotedTextOpensItInFull() throws Exception {
        QfMessage quoted = new QfMessage();
        quoted.setType(1);
        quoted.setContent("很长很长的一段话，列表里只显示摘要");
        QfMessage reply = text("说得对");
        // The quote travels as a fastjson string in the reply's "reference_message" ext, built
        // from a message that has only type 1 and content.
        reply.putExt("reference_message", com.alibaba.fastjson.JSON.toJSONString(quoted));
        ChatActivity activity = open(false);

        View quoteBox = row(activity, 0).findViewById(R.id.fl_chat_reference);
        assertEquals(View.VISIBLE, quoteBox.getVisibility());
        TestUi.click(quoteBox);

        DisplayTextDialog dialog = null;
        // Scans the activity's fragments for the text dialog; if there were several, the last one
        // would win.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DisplayTextDialog) dialog = (DisplayTextDialog) fragment;
        }
        assertNotNull(dialog);
        assertEquals("很长很长的一段话，列表里只显示摘要", dialog.contentText.getText().toString());
    }

    @Test
    public void aQuotedCardShowsItsSenderAndKeepsItsLink() throws Exception {
        QfMessage card = new QfMessage();
        card.setType(1);
        card.setContent("周末的活动");
        card.putExt("from_nickname", "小林");
        // With classify_info_direct present, tapping the quote must start a screen with that url,
        // instead of opening the text dialog as in the previous test.
        card.putExt("classify_info", new JSONObject().put("classify_info_direct", "http://127.0.0.1/event"));
        text("去吗").putExt("reference_message", com.alibaba.fastjson.JSON.toJSONString(card));
        ChatActivity activity = open(false);

        View quoteBox = row(activity, 0).findViewById(R.id.fl_chat_reference);
        // The quote line is the sender's nickname, a full-width colon, then the quoted content.
        assertEquals("小林：周末的活动", textOf(quoteBox, R.id.tv_reference));
        TestUi.click(quoteBox);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/event", next.getStringExtra("url"));
    }

    @Test
    public void quoteThenSendDrawsTheQuoteInTheNewMessageOnly() {
        text("周末一起爬山吗");
        ChatActivity activity = open(false);
        PopupWindow menu = longPress(row(activity, 0).findViewById(R.id.tv_chatcontent));
        // Choosing "引用" arms a quote for the next send only.
        TestUi.tap(menu.getContentView(), "引用");

        EditText input = activity.findViewById(R.id.et_content);
        input.setText("好啊");
        TestUi.click(activity.findViewById(R.id.btn_send));
        View sent = row(activity, 1);
        assertEquals("好啊", textOf(sent, R.id.tv_chatcontent));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.fl_chat_reference).getVisibility());
        assertEquals("小林：周末一起爬山吗", textOf(sent, R.id.tv_reference));

        input.setText("几点出发");
        TestUi.click(activity.findViewById(R.id.btn_send));
        // The second message is sent after the quote was used, so it has no quote box.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.fl_chat_reference).getVisibility());
    }

    @Test
    public void quotingOnesOwnMessageShowsOnesName() {
        // Signing in as uid 5 named "小周" is what supplies the name shown when quoting one's own
        // message.
        TestAccounts.signIn(server, 5, "小周");
        ChatActivity activity = open(false);
        EditText input = activity.findViewById(R.id.et_content);
        input.setText("周末一起爬山吗");
        TestUi.click(activity.findViewById(R.id.btn_send));
        // Row 0 is the message the signed-in user just sent.
        PopupWindow menu = longPress(row(activity, 0).findViewById(R.id.tv_chatcontent));
        TestUi.tap(menu.getContentView(), "引用");

        input.setText("就这么定了");
        TestUi.click(activity.findViewById(R.id.btn_send));
        assertEquals("小周：周末一起爬山吗", textOf(row(activity, 1), R.id.tv_reference));
    }

    @Test
    public void tappingTheAvatarOpensTheSendersHomePage() {
        text("你好");
        ChatActivity activity = open(false);

        // The avatar of a received row must open PersonHomeActivity with the sender's uid "77".
        TestUi.click(row(activity, 0).findViewById(R.id.iv_userhead));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("uid"));
    }

    @Test
    public void meetTipsRowFollowsTheMessagesOnlyWhenAsked() {
        text("你好");
        ChatActivity withTips = open(true);
        RecyclerView list = withTips.findViewById(R.id.rv_chat);
        // With tips, the adapter holds the one message plus a tips row after it, giving 2 items.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(textOf(row(withTips, 1), R.id.tv_tips1).contains("资金财产安全"));

        // Closes the first screen mid-test; the later @After call then finds an empty list.
        TestUi.destroyAll();
        ChatActivity without = open(false);
        list = without.findViewById(R.id.rv_chat);
        assertEquals(1, list.getAdapter().getItemCount());
        // Without tips, the single row is the message and contains no tv_tips1 view.
        assertNull(row(without, 0).findViewById(R.id.tv_tips1));
    }
}
