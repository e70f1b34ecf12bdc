// Stand-in for the maker's IM client (qianfan IM library; its server is not rebuilt): keeps the set-up and the listeners.
package com.qianfan.qfim.core;

import android.content.Context;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import okhttp3.Response;

public class ImRecallHelper {
    public static final ImRecallHelper instance = new ImRecallHelper();
    private ImListener messageListener;
    private ImTokenListener connectionListener;
    private String url;
    private String clientId;
    private ImAuthProvider authProvider;

    public void setMessageListener(ImListener listener) {
        messageListener = listener;
    }

    public void setConnectionListener(ImTokenListener listener) {
        connectionListener = listener;
    }

    public void init(Context context, String url, String clientId, ImAuthProvider authProvider, boolean debug) {
        this.url = url;
        this.clientId = clientId;
        this.authProvider = authProvider;
    }

    public interface ImListener {
        void onMessageRead(QfMessage message);

        void onMessageArrived(QfMessage message);

        void onActionMessage(QfMessage message);

        void onReady();

        void onMessageQueued(QfMessage message);
    }

    public interface ImAuthProvider {
        String getToken();

        String getSecret();

        String getAccount();

        String getPassword();

        String getUid();
    }

    public interface ImTokenListener {
        void onSendToken(String token);

        void onClosing(int code, String reason);

        void onTokenInvalid(int code, String reason);

        void onMessageSent(QfMessage message, String globalId);

        void onMessageSendFailure(int code, String reason);

        void onRawMessage(String text);

        void onConversationInitLocalEnd();

        void onMessageUpdate(QfMessage message);

        void onMessageParseFailure(String code, String reason);

        void onUnreadCountChanged();

        void onLoginSuccess();

        void onGetTokenFailure(String code, String message, String errorMessage);

        void onMessage(String text);

        void onFailure(Throwable throwable, Response response);

        void onMessageSend(String text);

        void onOtherDeviceLogin(int code, String reason);

        void onOpen(Response response);

        void onClosed(int code, String reason);

        void onConversationInitLocalStart();
    }

    /** The outcome of sending one message. */
    public interface SendCallback {
        void onSuccess(QfMessage message);

        void onFailure(QfMessage message, int code, String reason);
    }

    private final MessageSender messageSender = new MessageSender();

    public MessageSender getMessageSender() {
        return messageSender;
    }

    /** Sends a failed message again through the sender, in the conversation it belongs to. */
    public void resendMessage(QfMessage message) {
        message.setSend_status(1);
        messageSender.deliver(message, null);
    }

    public void recallSingleChatMessage(QfMessage message) {
        recall(message);
    }

    public void recallGroupChatMessage(QfMessage message) {
        recall(message);
    }

    public void recallChatMessage(QfMessage message) {
        recall(message);
    }

    public void recallGroupMessage(QfMessage message) {
        recall(message);
    }

    private void recall(QfMessage message) {
        message.setType(-1);
        message.setContent(message.getDirect() == 1 ? "你撤回了一条消息" : "对方撤回了一条消息");
    }

    /** Sends messages: with no IM server, a message counts as sent once it is stored. */
    public static class MessageSender {
        public void sendTextMessage(int conversationType, QfMessage message, MessageSendListener listener) {
            deliver(message, listener);
        }

        public void sendVoiceMessage(int conversationType, QfMessage message, MessageSendListener listener) {
            deliver(message, listener);
        }

        public void sendImageMessage(int conversationType, QfMessage message, MessageSendListener listener) {
            deliver(message, listener);
        }

        public void sendLocationMessage(int conversationType, QfMessage message, MessageSendListener listener) {
            deliver(message, listener);
        }

        public void sendVideoMessage(int conversationType, QfMessage message, MessageSendListener listener) {
            deliver(message, listener);
        }

        void deliver(QfMessage message, MessageSendListener listener) {
            message.setSend_status(2);
            if (message.getMessageSendStatusListener() != null) {
                message.getMessageSendStatusListener().onSuccess();
            }
            if (listener != null) {
                listener.onSuccess(message);
            }
        }
    }

    public interface MessageSendListener {
        void onSuccess(QfMessage message);

        void onFailure(QfMessage message, String reason);
    }

    public interface RecallCallback {
        void onRecall(QfMessage message);
    }

    /** The outcome of sending a message, with the server's code and text. */
    public interface Callback {
        void onSuccess(QfMessage message, int errCode, String errMsg);

        void onFailure(QfMessage message);
    }
}
