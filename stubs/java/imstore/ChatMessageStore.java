// Stand-in for the maker's IM message database (qianfan IM library): conversations and messages kept in memory.
package imstore;

import com.qianfan.qfim.db.dbhelper.model.im.QfContact;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfanyun.base.entity.chat.NoLoginConversation;
import com.wangjing.dbhelper.model.UMengInfoEntity;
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
        contacts.clear();
        pushMessages.clear();
    }

    private final List<QfContact> contacts = new ArrayList<>();
    private final List<UMengInfoEntity> pushMessages = new ArrayList<>();

    public synchronized void addContact(QfContact contact) {
        contacts.add(contact);
    }

    public synchronized List<QfContact> getContacts() {
        return new ArrayList<>(contacts);
    }

    /** Keeps a push message; signed out, these are the conversations. */
    public synchronized void savePushMessage(UMengInfoEntity message) {
        pushMessages.add(message);
    }

    /** The push messages grouped by sender, one conversation each. */
    public synchronized List<NoLoginConversation> getPushConversations() {
        Map<String, NoLoginConversation> bySender = new LinkedHashMap<>();
        for (UMengInfoEntity message : pushMessages) {
            NoLoginConversation conversation = bySender.get(message.getFromId());
            if (conversation == null) {
                conversation = new NoLoginConversation();
                conversation.setUid(message.getFromId());
                conversation.setuMengInfoEntities(new ArrayList<>());
                bySender.put(message.getFromId(), conversation);
            }
            conversation.getuMengInfoEntities().add(message);
        }
        return new ArrayList<>(bySender.values());
    }
}
