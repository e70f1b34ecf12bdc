// Stand-in for the maker's IM text message body (qianfan IM library).
package com.qianfan.qfim.db.dbhelper.model.im.content;

public class QfTextMessageContent {
    private String messageText;

    public QfTextMessageContent(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}
