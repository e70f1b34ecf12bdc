/*
 * Immutable event holding the picked contact, the block's index as text and the cursor offset
 * where the mention goes. All three are set once in the constructor. Because itemPosition is a
 * String, a receiver matches it against the block index converted to text, e.g. "2" for block 2.
 */
package com.pelmevex.app36512.event.contact;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

/** A user picked for an @-mention: the block (its index as text) and the cursor it goes to. */
public class MentionEvent {
    private final ContactsDetailEntity contact;
    private final String itemPosition;
    private final int selectionStart;

    public MentionEvent(ContactsDetailEntity contact, String itemPosition, int selectionStart) {
        this.contact = contact;
        this.itemPosition = itemPosition;
        this.selectionStart = selectionStart;
    }

    public ContactsDetailEntity getContact() {
        return contact;
    }

    public String getItemPosition() {
        return itemPosition;
    }

    public int getSelectionStart() {
        return selectionStart;
    }
}
