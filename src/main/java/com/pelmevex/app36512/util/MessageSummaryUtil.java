/*
 * Turns an IM message into one line of text: fixed bracketed labels for message types 2 to 5,
 * otherwise the text content or the raw content.
 */
package com.pelmevex.app36512.util;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;

/**
 * 消息摘要: 引用框与会话列表里的一行文字.
 */
public class MessageSummaryUtil {

    public static String summarize(QfMessage message) {
        if (message == null) return "";
        switch (message.getType()) {
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            case 4:
                return "[视频]";
            case 5:
                return "[位置]";
            default:
                // The red_packet key wins for any type outside 2–5; typed text content comes
                // before the raw content string, and a null content gives "".
                if (message.containsKey("red_packet")) return "[红包]";
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    return ((QfTextMessageContent) message.getContentObject()).getMessageText();
                }
                return message.getContent() == null ? "" : message.getContent();
        }
    }
}
