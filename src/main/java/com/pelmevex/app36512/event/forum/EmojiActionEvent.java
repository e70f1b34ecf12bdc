/*
 * One event class is shared by all of the reply editor's parts. Only type is fixed, and which
 * other fields matter depends on it, so a receiver switches on type and reads only the fields that
 * kind sets. Unset fields keep their defaults: position 0, focus false, references null.
 */
package com.pelmevex.app36512.event.forum;

import android.widget.EditText;
import android.widget.GridView;

import com.pelmevex.app36512.emoji.entity.EmojiEntity;
import com.pelmevex.app36512.entity.forum.ForumQiNiuKeyEntity;

import java.util.List;

/**
 * What happens in the reply editor's parts, by type: "type_focus" / "TYPE_FIRST_ITEM" (a block's
 * input got the focus), "type_emoji" (an emoji cell tapped), "type_hide_emoji", "qiniu_image_key"
 * (a picture uploaded), "comment_image_fail" (an upload failed).
 */
public class EmojiActionEvent {
    private final String type;
    /**
     * The block index reads 0 when not set, so an unset position cannot be told apart from the
     * first block.
     */
    private int position;
    private boolean focus;
    private EditText editText;
    /**
     * For the picture-uploaded type this carries the uploaded picture's key. Other types leave it
     * null.
     */
    private ForumQiNiuKeyEntity keyEntity;
    private List<EmojiEntity> emojiList;
    private GridView gridView;

    public EmojiActionEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean hasFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public ForumQiNiuKeyEntity getKeyEntity() {
        return keyEntity;
    }

    public void setKeyEntity(ForumQiNiuKeyEntity keyEntity) {
        this.keyEntity = keyEntity;
    }

    public List<EmojiEntity> getEmojiList() {
        return emojiList;
    }

    public GridView getGridView() {
        return gridView;
    }
}
