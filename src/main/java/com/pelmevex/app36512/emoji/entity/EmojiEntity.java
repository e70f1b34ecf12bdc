/*
 * Immutable holder for one emoji's code, the string EmojiInputHelper.insert writes.
 */
package com.pelmevex.app36512.emoji.entity;

/** One emoji of the panel: the text it puts into the input. */
public class EmojiEntity {
    private final String code;

    public EmojiEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
