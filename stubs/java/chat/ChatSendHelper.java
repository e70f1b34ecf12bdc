// Stand-in for the maker's chat send tracker (bare package `chat`): the server id each sent message got.
package chat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.HashMap;
import java.util.Map;

public class ChatSendHelper {
    public static final ChatSendHelper instance = new ChatSendHelper();
    private final Map<QfMessage, String> sent = new HashMap<>();

    public void onMessageSent(QfMessage message, String globalId) {
        sent.put(message, globalId);
    }
}
