// Stand-in for the maker's service-push text entity (qianfanyun base library).
package com.qianfanyun.base.entity.chat;

public class ServicePushTextEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
