// Stand-in for the maker's skin configuration bean (qianfanyun skin library): the switches of the global entries.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Global_icon implements Serializable {
    private Chat chat;

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
