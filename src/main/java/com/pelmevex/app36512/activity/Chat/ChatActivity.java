/*
 * Opens a one-to-one conversation with the uid from the intent and lets the user send text into
 * it. init resolves the conversation, gives it the nickname and avatar extras, and wires
 * ChatActivityAdapter, whose send and quote callbacks both lead back here. sendText builds the
 * outgoing message and attaches, then clears, any quoted message. It saves the message to
 * ChatMessageStore before handing it to the sender, then posts to the adapter's handler.
 */
package com.pelmevex.app36512.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.adapter.ChatActivityAdapter;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.base.BaseActivity;

import imstore.ChatMessageStore;
import session.UserSession;

/**
 * 聊天: 与一个用户的会话, 消息列表由 ChatActivityAdapter 绘制, 底部输入框发送文字.
 */
public class ChatActivity extends BaseActivity {
    private LinearLayoutManager layoutManager;
    private ChatActivityAdapter adapter;
    private QfConversation conversation;
    private EditText contentEdit;
    /** The message that 引用 picked; the next text sent carries it. */
    private QfMessage quotedMessage;
    /** The other party of this chat instance. */
    private String chatUid;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        String uid = getIntent().getStringExtra("uid");
        String nickname = getIntent().getStringExtra("nickname");
        String avatar = getIntent().getStringExtra("headimagename");
        boolean showMeetTips = getIntent().getBooleanExtra("isShowMeetTips", false);
        chatUid = uid;
        ((TextView) findViewById(R.id.tv_title)).setText(nickname);
        conversation = ConversationManager.INSTANCE.getConversation(uid, 1);
        // Missing nickname or avatar extras become empty strings on the conversation, while the
        // adapter still receives the raw values, which may be null.
        conversation.setNickname(nickname == null ? "" : nickname);
        conversation.setAvatar(avatar == null ? "" : avatar);

        RecyclerView recyclerView = findViewById(R.id.rv_chat);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatActivityAdapter(this, uid, avatar, UserSession.getInstance().getAvatar(), nickname, "1", 1,
                uid, new Handler(Looper.getMainLooper()), null, showMeetTips);
        adapter.setTextSendListener(new ChatActivityAdapter.OnTextSendListener() {
            @Override
            public void onResult(String s, String s2) {
                sendText(s);
            }
        });
        // Each pick replaces the previous one, so only the latest quoted message is attached.
        adapter.setQuoteListener(message -> quotedMessage = message);
        recyclerView.setAdapter(adapter);
        // Messages 0 and then 1 go to the adapter's handler; sendText posts the same pair after
        // every send.
        adapter.messageHandler.sendEmptyMessage(0);
        adapter.messageHandler.sendEmptyMessage(1);

        contentEdit = findViewById(R.id.et_content);
        Button sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared only when the text was sent, so blank input stays where it
                // is.
                if (sendText(contentEdit.getText().toString())) {
                    contentEdit.setText("");
                }
            }
        });
    }

    /** Stores a text message from this user in the conversation and sends it; blank text is not sent. */
    private boolean sendText(String text) {
        // Null, empty and whitespace-only text is rejected: "  " trims to "" and the method
        // returns false. Accepted text is stored untrimmed.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            return false;
        }
        QfMessage message = new QfMessage();
        message.setType(1);
        message.setDirect(1);
        message.setChat_type(1);
        message.setFrom(ChatMessageStore.INSTANCE.getUid());
        message.putExt("from_uid", message.getFrom());
        message.putExt("from_nickname", UserSession.getInstance().getUserName());
        message.setTo(chatUid);
        message.setContent(text);
        message.setContentObject(new QfTextMessageContent(text));
        message.setSend_status(1);
        if (quotedMessage != null) {
            // The quoted message is serialized whole to JSON in the ext map and then cleared, so
            // it rides on this one message only.
            message.putExt("reference_message", JSON.toJSONString(quotedMessage));
            quotedMessage = null;
        }
        // Saving comes before sending, so the store already holds the message when the sender
        // receives it.
        ChatMessageStore.INSTANCE.saveMessage(conversation, message);
        ImRecallHelper.instance.getMessageSender().sendTextMessage(conversation.getType(), message, null);
        adapter.messageHandler.sendEmptyMessage(0);
        adapter.messageHandler.sendEmptyMessage(1);
        return true;
    }

    /**
     * Returns the list's layout manager, not a view, despite the name.
     */
    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    @Override
    public void setAppTheme() {
    }
}
