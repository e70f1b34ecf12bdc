// Stand-in for the maker's greeting sender (bare package `im`; the IM server is not rebuilt): keeps each sent greeting in a local, in-memory outbox.
package im;

import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import java.util.ArrayList;
import java.util.List;

public class GreetMessageSender {
    public static final GreetMessageSender INSTANCE = new GreetMessageSender();

    /** The greetings sent, oldest first. */
    public final List<PaiChatEntity.PaiChatData> outbox = new ArrayList<>();

    public void sendGreet(PaiChatEntity.PaiChatData data, ImRecallHelper.SendCallback callback) {
        outbox.add(data);
        callback.onSuccess(new QfMessage());
    }
}
