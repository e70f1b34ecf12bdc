/*
 * The outer class only names the greeting type. Each PaiHiData is a mutable pair: the id is the
 * value sent back to the server, and the text is only what the user sees.
 */
package com.pelmevex.app36512.entity.pai;

import java.io.Serializable;

/**
 * The greetings the server offers for saying hi to a user.
 */
public class PaiHiEntity implements Serializable {

    /** One greeting: its id (sent back as say_up_id) and its text. */
    public static class PaiHiData implements Serializable {
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
