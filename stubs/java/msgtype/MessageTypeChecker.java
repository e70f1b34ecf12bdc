// Stand-in for the maker's IM message-kind check (qianfan IM library): plugin messages and kinds this app cannot show.
package msgtype;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class MessageTypeChecker {
    public static boolean isPluginMessage(QfMessage message) {
        return message.containsKey("plugin");
    }

    public static boolean isUnsupported(QfMessage message) {
        return message.getType() < -1 || message.getType() > 5;
    }
}
