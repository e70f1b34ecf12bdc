// Stand-in for the maker's IM conversation (qianfan IM library): one chat partner or group, its messages kept in memory.
package com.qianfan.qfim.db.dbhelper.model.im;

import java.util.ArrayList;
import java.util.List;

public class QfConversation {
    private final String conversationId;
    private final int type;
    private final List<QfMessage> messageList = new ArrayList<>();
    private String nickname = "";
    private String avatar = "";

    public QfConversation(String conversationId, int type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** 1 single chat, 2 group chat. */
    public int getType() {
        return type;
    }

    /** The stored messages as a new list each time, as read from a database. */
    public List<QfMessage> getMessageList() {
        return new ArrayList<>(messageList);
    }

    public void addMessage(QfMessage message) {
        if (!messageList.contains(message)) messageList.add(message);
    }

    public boolean removeMessage(QfMessage message) {
        return messageList.remove(message);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUnreadCount() {
        int count = 0;
        for (QfMessage message : messageList) {
            if (message.getDirect() == 0 && message.getStatus() != 2) count++;
        }
        return count;
    }

    public QfMessage getLastMessage() {
        return messageList.isEmpty() ? null : messageList.get(messageList.size() - 1);
    }

    /** Marks every received message read for the given user. */
    public void markAllMessageRead(String uid) {
        for (QfMessage message : messageList) {
            if (message.getDirect() == 0) message.setStatus(2);
        }
    }
}
