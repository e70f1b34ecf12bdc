// Stand-in for the maker's keyword-reply entity (qianfanyun base library).
package com.qianfanyun.base.entity.chat;

public class KeyWordReplyEntity {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
