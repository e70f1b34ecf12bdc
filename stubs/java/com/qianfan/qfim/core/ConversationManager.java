// Stand-in for the maker's IM conversation list (qianfan IM library): conversations come from the in-memory store.
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;

import imstore.ChatMessageStore;

public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();

    public QfConversation getConversation(String conversationId, int type) {
        return ChatMessageStore.INSTANCE.getConversation(conversationId, type);
    }
}
