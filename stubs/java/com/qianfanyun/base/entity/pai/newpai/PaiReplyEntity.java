// Stand-in for the maker's data bean (qianfanyun base library): a comment and the replies shown under it.
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaiReplyEntity implements Serializable {
    private int id;
    private String nickname;
    private String content;
    private String reply_num = "0";
    private List<String> attaches = new ArrayList<>();
    private List<PaiReplyEntity> items = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    /** The addresses of the pictures attached to the comment. */
    public List<String> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
    }

    public List<PaiReplyEntity> getItems() {
        return items;
    }

    public void setItems(List<PaiReplyEntity> items) {
        this.items = items;
    }
}
