/*
 * Binds each block of a reply in progress to a row with a text input and a picture-count label.
 * Typed text is written back into the block's entity, and its mention markup is recomputed.
 * Tapping the label opens the photo picker; the result replaces MyApplication's selected images,
 * makes sure the block's picture list ends with an "add" entry, and posts a ForumImageEvent. Focus
 * changes, and the one-time focus of the first block, go on the bus as EmojiActionEvents carrying
 * the input. insertAt writes into the block that last took focus.
 */
package com.pelmevex.app36512.activity.Forum.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.event.forum.EmojiActionEvent;
import com.pelmevex.app36512.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app36512.event.forum.ForumImageEvent;
import com.pelmevex.app36512.util.AtUserParser;
import com.pelmevex.app36512.wedgit.PasteEditText;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.AddImgTextEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photopicker.PhotoPickerBuilder;

/**
 * The blocks of a reply being written, one row each: the block's text input (the first one with
 * the hint) and its pictures' count; a tap on that opens the photo picker, and the picked files
 * go to the editor as the selection (MyApplication's selected images) with a ForumImageEvent. A focused input is announced as an EmojiActionEvent ("type_focus", or
 * "TYPE_FIRST_ITEM" for the first block when it takes the focus on opening).
 */
public class PostContentAdapter extends RecyclerView.Adapter<PostContentAdapter.BlockHolder> {
    private final Context context;
    private final List<AddImgTextEntity> items;
    private final int type;
    private final Handler handler;
    /**
     * Per block, the [name, uid] pairs inserted through insertAt, in insertion order; a block with
     * no entry gets an empty at-content.
     */
    private final Map<AddImgTextEntity, List<String[]>> mentions = new HashMap<>();
    /**
     * One-shot: the first bind of position 0 clears it, so later rebinds of that row don't take
     * the focus again or repost the event.
     */
    private boolean firstFocus;
    /**
     * Index of the block that last gained focus, 0 until any does; insertAt writes there.
     */
    private int focusedPosition;

    public PostContentAdapter(Context context, List<AddImgTextEntity> items, int type, Handler handler) {
        this.context = context;
        // The caller's list itself, not a copy: addItem appends to it and typed text is written
        // into its entities.
        this.items = items;
        this.type = type;
        this.handler = handler;
    }

    /** Whether the first block takes the focus when it is shown. */
    public void setFirstFocus(boolean firstFocus) {
        this.firstFocus = firstFocus;
    }

    public void addItem(AddImgTextEntity item) {
        items.add(item);
        // The new block is always last, so the inserted index is size minus one.
        notifyItemInserted(items.size() - 1);
    }

    /** The block's pictures changed. */
    public void refreshImages(int position) {
        notifyItemChanged(position);
    }

    /** Puts "@name " into the focused block at start and keeps the user as mentioned there. */
    public void insertAt(String name, int uid, int start) {
        AddImgTextEntity item = items.get(focusedPosition);
        String text = item.getInputContent() == null ? "" : item.getInputContent();
        // Clamps the caret into the text: for "hi", a start of 5 becomes 2 and gives "hi@Tom ",
        // and -1 becomes 0 and gives "@Tom hi".
        int at = Math.max(0, Math.min(start, text.length()));
        item.setInputContent(text.substring(0, at) + "@" + name + " " + text.substring(at));
        List<String[]> list = mentions.get(item);
        if (list == null) {
            list = new ArrayList<>();
            mentions.put(item, list);
        }
        // Pairs are only appended, so mentioning the same user twice stores two pairs.
        list.add(new String[]{name, String.valueOf(uid)});
        updateAtContent(item);
    }

    /**
     * Rebuilds the block's at-content from its current text and its stored mentions, or leaves it
     * empty when the block has none.
     */
    private void updateAtContent(AddImgTextEntity item) {
        List<String[]> list = mentions.get(item);
        item.setAtContent(list == null ? "" : AtUserParser.tag(item.getInputContent(), list));
    }

    @NonNull
    @Override
    public BlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockHolder(LayoutInflater.from(context).inflate(R.layout.item_post_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BlockHolder holder, int position) {
        AddImgTextEntity item = items.get(position);
        // The flag stops the TextWatcher from writing this programmatic setText back into the
        // entity and recomputing its at-content.
        holder.binding = true;
        holder.input.setHint(item.getHintName() == null ? "" : item.getHintName());
        holder.input.setText(item.getInputContent());
        holder.binding = false;
        // Counts every entry of the picture list: 3 entries show "图片 3 张", and none shows "添加图片".
        int pictures = item.getImagePath().size();
        holder.pictures.setText(pictures == 0 ? "添加图片" : "图片 " + pictures + " 张");
        // Runs only for the first block and only while firstFocus is set; it also moves
        // focusedPosition to 0 so insertAt targets this block.
        if (position == 0 && firstFocus) {
            firstFocus = false;
            holder.input.requestFocus();
            focusedPosition = 0;
            EmojiActionEvent event = new EmojiActionEvent("TYPE_FIRST_ITEM");
            event.setEditText(holder.input);
            MyApplication.getBus().post(event);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BlockHolder extends RecyclerView.ViewHolder {
        final PasteEditText input;
        final TextView pictures;
        /**
         * True only while onBindViewHolder sets the text, so the watcher ignores that change.
         */
        boolean binding;

        BlockHolder(View itemView) {
            super(itemView);
            input = itemView.findViewById(R.id.et_content);
            pictures = itemView.findViewById(R.id.tv_add_picture);
            // The picker is limited to 9 files; its callback receives the picked files.
            pictures.setOnClickListener(v -> PhotoPickerBuilder.getInstance().setMaxCount(9).start(files -> {
                // The global selection is replaced, not added to, so it holds only this pick.
                MyApplication.getmSeletedImg().clear();
                for (FileEntity file : files) {
                    MyApplication.getmSeletedImg().add(file.getPath());
                }
                // the block's pictures end with the "add" entry, which the editor drops when the pick is full
                List<ForumQiNiuKeyEntity> images = items.get(getAdapterPosition()).getImagePath();
                // Appends the "add" entry only when the list is empty or doesn't already end with
                // one, so repeated picks don't stack them.
                if (images.isEmpty() || !"add".equals(images.get(images.size() - 1).getUrl())) {
                    ForumQiNiuKeyEntity add = new ForumQiNiuKeyEntity();
                    add.setUrl("add");
                    images.add(add);
                }
                // Tells the editor which block the pick was for, with the first picked file's
                // width and height.
                MyApplication.getBus().post(new ForumImageEvent(getAdapterPosition(), files.get(0).getWidth(), files.get(0).getHeight()));
            }));
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = getAdapterPosition();
                    // Skips the change made while binding, and any change after the row has left
                    // the adapter, when there is no block to write to.
                    if (binding || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AddImgTextEntity item = items.get(position);
                    item.setInputContent(s.toString());
                    updateAtContent(item);
                }
            });
            input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (hasFocus) {
                        // Only a gain of focus moves the target of insertAt; a loss leaves it on
                        // the block that had it.
                        focusedPosition = position;
                    }
                    // Posted for both gain and loss; the event carries the position, the flag and
                    // the input itself.
                    EmojiActionEvent event = new EmojiActionEvent("type_focus");
                    event.setPosition(position);
                    event.setFocus(hasFocus);
                    event.setEditText(input);
                    MyApplication.getBus().post(event);
                }
            });
        }
    }
}
