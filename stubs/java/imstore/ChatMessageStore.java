// Stand-in for the maker's IM message database (qianfan IM library): conversations and messages kept in memory.
package imstore;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import session.UserSession;

public class ChatMessageStore {
    public static final ChatMessageStore INSTANCE = new ChatMessageStore();
    private final Map<String, QfConversation> conversations = new LinkedHashMap<>();
    private int nextId;

    public synchronized String getUid() {
        return "" + UserSession.getInstance().getUid();
    }

    /** The conversation with this partner (or group), created empty on first use. */
    public synchronized QfConversation getConversation(String conversationId, int type) {
        String key = type + ":" + conversationId;
        QfConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new QfConversation(conversationId, type);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized List<QfConversation> getConversations() {
        List<QfConversation> list = new ArrayList<>();
        for (QfConversation conversation : conversations.values()) {
            if (!conversation.getMessageList().isEmpty()) list.add(conversation);
        }
        return list;
    }

    /** Stores a message in its conversation, giving it an id when it has none. */
    public synchronized QfMessage saveMessage(QfConversation conversation, QfMessage message) {
        if (message.getId() == null) message.setId("m" + (++nextId));
        conversation.addMessage(message);
        return message;
    }

    public synchronized void deleteMessage(QfMessage message) {
        for (QfConversation conversation : conversations.values()) {
            conversation.removeMessage(message);
        }
    }

    public synchronized void clear() {
        conversations.clear();
    }
}
