/*
 * Serializable chat terms, reached from a home page through DataEntity.getExt. The three Integer
 * fields are boxed and have no default, so each can be null and needs a check before unboxing.
 * chat_info is a nested object with an id, a name and an avatar, and it too stays null until set.
 */
package com.pelmevex.app36512.entity.home;

import java.io.Serializable;

/** The chat terms of a dating home page: whom to chat with, whether the viewer is a member, whether chat is unlocked and the unlock cards left. */
public class ExtItemEntity implements Serializable {
    private ChatInfo chat_info;
    private Integer login_vip;
    private Integer chat_unlock;
    /**
     * A count, not a flag like the two above; for example, 0 once all cards are used.
     */
    private Integer chat_unlock_card;

    public ChatInfo getChat_info() {
        return chat_info;
    }

    public void setChat_info(ChatInfo chat_info) {
        this.chat_info = chat_info;
    }

    public Integer getLogin_vip() {
        return login_vip;
    }

    public void setLogin_vip(Integer login_vip) {
        this.login_vip = login_vip;
    }

    public Integer getChat_unlock() {
        return chat_unlock;
    }

    public void setChat_unlock(Integer chat_unlock) {
        this.chat_unlock = chat_unlock;
    }

    public Integer getChat_unlock_card() {
        return chat_unlock_card;
    }

    public void setChat_unlock_card(Integer chat_unlock_card) {
        this.chat_unlock_card = chat_unlock_card;
    }

    /**
     * Its user_id is a String, as in DatingHomeHeaderEntity, so the two compare with equals.
     */
    public static class ChatInfo implements Serializable {
        private String user_id;
        private String username;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
