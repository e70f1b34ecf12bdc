// Stand-in for the maker's IM sender (bare package `im`): a greeting's chat message goes to the in-memory IM outbox.
package im;

import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

public class ImSender {
    public static final ImSender INSTANCE = new ImSender();

    public void sendPaiChat(PaiChatEntity.PaiChatData data, ImRecallHelper.Callback callback) {
        GreetMessageSender.INSTANCE.outbox.add(data);
        callback.onSuccess(new QfMessage(), 0, "");
    }
}
