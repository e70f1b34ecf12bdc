// Stand-in for the maker's IM media upload (qianfan IM library): with no IM server a stored message's body is already in place.
package transfer;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class MessageTransfer {
    public static final MessageTransfer INSTANCE = new MessageTransfer();

    public void start(QfMessage message, ChatStatusHelper helper) {
        helper.onStart();
        helper.onProgress(100);
        message.setSend_status(2);
        helper.onSuccess("" + message.getId());
    }
}
