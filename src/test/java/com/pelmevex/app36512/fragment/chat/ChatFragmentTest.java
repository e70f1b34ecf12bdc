/*
 * Tests the messages tab of the main screen. Each test first writes conversations, contacts or
 * push messages into ChatMessageStore, which clearStore empties before every test. It then opens
 * the tab and reads one pager page's list through pagerAdapter. A page shows what the store held
 * when it was built, so store writes come before openMessagesTab, and a later write needs
 * refreshPage to appear. rows() forces a layout so view holders exist, and textOf reads one
 * TextView of a row by id.
 */
package com.pelmevex.app36512.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.Chat.ServiceDetailActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfContact;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.wangjing.dbhelper.model.UMengInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import imstore.ChatMessageStore;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void clearStore() {
        // The store is a shared singleton, so without clearing it, rows from earlier tests would
        // change the expected counts.
        ChatMessageStore.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /** The main screen with its "消息" tab selected. */
    private static ChatFragment openMessagesTab() {
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent());
        // Tapping the tab's text puts ChatFragment into fl_container. The cast fails if another
        // fragment is there.
        TestUi.tap(main.findViewById(R.id.ll_tabs), "消息");
        ChatFragment page = (ChatFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertNotNull(page);
        return page;
    }

    /** The rows of a page's list, laid out. */
    private static RecyclerView rows(View list) {
        RecyclerView recyclerView = (RecyclerView) list;
        // Measuring and laying out at a fixed 1080 by 1920 creates the view holders. Without it,
        // findViewHolderForAdapterPosition returns null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    private static String textOf(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void push(String from, String nick, String text, long time, int read) {
        UMengInfoEntity message = new UMengInfoEntity();
        message.setFromId(from);
        message.setFrom_nick(nick);
        message.setText(text);
        message.setTimestamp(time);
        message.setIsRead(read);
        // Every push goes to service 12, which the signed-out test reads back as the service_id
        // extra when the row is clicked.
        message.setServiceId("12");
        ChatMessageStore.INSTANCE.savePushMessage(message);
    }

    @Test
    public void signedInConversationsListThePartnerAndOpenTheChat() {
        TestAccounts.signIn(server, 5, "我");
        // A conversation with user 77 holding one message with direct 0 shows as one row with an
        // unread count of 1. Clicking it passes uid and nickname to ChatActivity.
        QfConversation conversation = ConversationManager.INSTANCE.getConversation("77", 1);
        conversation.setNickname("小林");
        QfMessage message = new QfMessage();
        message.setDirect(0);
        message.setContentObject(new QfTextMessageContent("明天见"));
        ChatMessageStore.INSTANCE.saveMessage(conversation, message);

        ChatFragment page = openMessagesTab();
        RecyclerView list = rows(page.pagerAdapter.allHistoryFragment.getView());

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小林", textOf(list, 0, R.id.tv_nickname));
        assertEquals("明天见", textOf(list, 0, R.id.tv_content));
        assertEquals("1", textOf(list, 0, R.id.tv_unread_count));

        TestUi.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("uid"));
        assertEquals("小林", next.getStringExtra("nickname"));
    }

    @Test
    public void contactsPageListsContactsAndRefreshesAsPageZero() {
        ChatMessageStore.INSTANCE.addContact(new QfContact("31", "阿杰", ""));
        ChatFragment page = openMessagesTab();
        RecyclerView contacts = rows(page.pagerAdapter.contactsFragment.getView());
        assertEquals("阿杰", textOf(contacts, 0, R.id.tv_nickname));

        ChatMessageStore.INSTANCE.addContact(new QfContact("32", "小美", ""));
        // Page 0 is the contacts page, so refreshPage(0) rebuilds it from the store and the second
        // contact appears.
        page.pagerAdapter.refreshPage(0);
        assertEquals(2, rows(page.pagerAdapter.contactsFragment.getView()).getAdapter().getItemCount());

        TestUi.click(contacts.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("uid"));
    }

    @Test
    public void signedOutShowsSystemRowsAndPushConversations() {
        push("service_12", "社区服务号", "活动报名开始了", 946656000010L, 0);
        push("service_12", "社区服务号", "名额还剩十个", 946656000011L, 0);
        ChatFragment page = openMessagesTab();
        RecyclerView list = rows(page.pagerAdapter.allHistoryFragment.getView());

        // Signed out, the list starts with four fixed system rows, then one row for both pushes
        // from the same sender. That row shows the push with the later timestamp and an unread
        // count of 2, one per unread push.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("@我的", textOf(list, 0, R.id.tv_nickname));
        assertEquals("钱包通知", textOf(list, 1, R.id.tv_nickname));
        assertEquals("点赞通知", textOf(list, 2, R.id.tv_nickname));
        assertEquals("评论通知", textOf(list, 3, R.id.tv_nickname));
        assertEquals("名额还剩十个", textOf(list, 4, R.id.tv_content));
        assertEquals("2", textOf(list, 4, R.id.tv_unread_count));

        TestUi.click(list.findViewHolderForAdapterPosition(4).itemView);
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id was set as the string "12" on each push but arrives as the int extra 12.
        assertEquals(12, next.getIntExtra("service_id", 0));
    }

    @Test
    public void dailyTopicsJoinInTheirOwnRowNotTheAtRow() {
        push("qianfan_daily_topic", "今日热点", "第一条热点", 946656000020L, 0);
        push("qianfan_daily_topic", "今日热点", "第二条热点", 946656000021L, 0);
        push("qianfan_daily_topic", "今日热点", "第三条热点", 946656000022L, 0);
        ChatFragment page = openMessagesTab();
        RecyclerView list = rows(page.pagerAdapter.allHistoryFragment.getView());

        assertEquals(5, list.getAdapter().getItemCount());
        // Daily-topic pushes collect in a row of their own at position 4, showing the newest text
        // and an unread count of 3. The @ row at position 0 keeps its default text.
        assertEquals("点击查看@你的通知", textOf(list, 0, R.id.tv_content));
        assertEquals("第三条热点", textOf(list, 4, R.id.tv_content));
        assertEquals("3", textOf(list, 4, R.id.tv_unread_count));
    }
}
