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

    /** The outcome of sending a message, with the server's code and text. */
    public interface Callback {
        void onSuccess(QfMessage message, int errCode, String errMsg);

        void onFailure(QfMessage message);
    }
}
