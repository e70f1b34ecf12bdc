// Stand-in for the maker's in-app chat notifier (bare package `chat`): counts messages that arrived while chat was not open.
package chat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class ChatNotifier {
    public static final ChatNotifier instance = new ChatNotifier();
    private int unread;

    public void onActivityResumed() {
    }

    public void onActivityStarted() {
    }

    public void onMessageReceived(QfMessage message) {
        unread++;
    }
}
