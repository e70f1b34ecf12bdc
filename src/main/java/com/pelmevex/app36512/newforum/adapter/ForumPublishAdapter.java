/*
 * Keeps the post's block list and the RecyclerView's rows in step. An optional header moves every
 * block down one row, so each list access subtracts headerCount and each notify adds it back.
 * Type-7 blocks get an editable row that writes edits straight into the block and records focus;
 * every other type gets a plain text row filled by describe. Mentions, topics and emojis go
 * through append, and drags and swipes change the list in place.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.newforum.widget.ChooseImagesWithDragRecycleView;
import com.pelmevex.app36512.newforum.callback.PostItemTouchCallback;
import com.pelmevex.app36512.newforum.widget.AddPostItemPopupWindow;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.Collections;
import java.util.List;

/**
 * The new post's blocks, one row each, under a header (the title and type chips). A row's "添加"
 * opens the add menu (AddPostItemPopupWindow); the new block goes in after that row. Positions the
 * drag helper hands over are adapter positions; the header is position 0.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PostItemTouchCallback.ItemTouchAdapter {
    /**
     * Negative, so it differs from every block type this class switches on.
     */
    private static final int TYPE_HEADER = -1;
    private final List<ForumItemEntity> items;
    private final RecyclerView recyclerView;
    /**
     * Set by addHeaderView. While it is null, headerCount is 0 and row positions equal list
     * indexes.
     */
    private View headerView;
    /** The block that had the text cursor last; mentions, topics and emojis go there. */
    private ForumItemEntity focusedItem;

    public ForumPublishAdapter(List<ForumItemEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position 3 is items.get(2).
        return position == 0 && headerView != null ? TYPE_HEADER : items.get(position - headerCount()).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        // Only type 7 gets the editable layout. All other types share the block layout, whose root
        // must be a TextView because onBindViewHolder casts it.
        if (viewType != 7) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_publish_block, parent, false)) {
            };
        }
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_publish_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row is never bound here; its content is whatever the supplied view already
        // shows.
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(items.get(position - headerCount()));
        } else if (holder.getItemViewType() != TYPE_HEADER) {
            ((TextView) holder.itemView).setText(describe(items.get(position - headerCount())));
        }
    }

    /** What a block shows in a row and in the preview: its kind and its content. */
    public static String describe(ForumItemEntity item) {
        // A null content prints as an empty string. For example, a vote with content "X" and
        // options [A, B] gives "[投票] X：A / B".
        String content = item.content == null ? "" : item.content;
        switch (item.getItemType()) {
            case 2:
                return "[附件] " + content;
            case 3:
                return "[投票] " + content + "：" + TextUtils.join(" / ", item.options);
            case 4:
                return "[商品] " + content + " " + item.link;
            case 5:
                return "[位置] " + content;
            default:
                return content;
        }
    }

    public void addAtPerson(ContactsDetailEntity contact) {
        append("@" + contact.getNickname() + " ");
    }

    public void addTopic(InfoFlowTopicEntity topic) {
        // A null topic is ignored; otherwise the name is wrapped as "#name#" with no trailing
        // space.
        if (topic != null) {
            append("#" + topic.getName() + "#");
        }
    }

    public void addEmojicon(Emojicon emojicon) {
        append(emojicon.getEmojiStr());
    }

    /** Adds text to the block with the cursor, else to the last text block. */
    private void append(String text) {
        // If no block has had focus, this scans from the end for the last type-7 block. If there
        // is no text block at all, the text is dropped.
        ForumItemEntity target = focusedItem;
        for (int i = items.size() - 1; target == null && i >= 0; i--) {
            if (items.get(i).getItemType() == 7) {
                target = items.get(i);
            }
        }
        if (target == null) {
            return;
        }
        // The text goes at the end of the block, not at the cursor. contentWithOutHtml is kept
        // equal to content.
        target.content = (target.content == null ? "" : target.content) + text;
        target.contentWithOutHtml = target.content;
        // The row index is the list index plus the header. The rebind that follows puts the new
        // content into the EditText.
        notifyItemChanged(items.indexOf(target) + headerCount());
    }

    @Override
    public void onMove(int fromPosition, int toPosition, @NonNull RecyclerView.ViewHolder recyclerViewHolder) {
        // Swaps the two entries, which equals a move when a drag is reported one neighbour at a
        // time. Both positions include the header, so each is shifted back by headerCount.
        Collections.swap(items, fromPosition - headerCount(), toPosition - headerCount());
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int fromPosition) {
        ForumItemEntity removed = items.remove(fromPosition - headerCount());
        // Forgets the removed block so that append no longer writes into it.
        if (removed == focusedItem) {
            focusedItem = null;
        }
        notifyItemRemoved(fromPosition);
    }

    @Override
    public void onStartDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder) {
    }

    @Override
    public void onFinishDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder) {
    }

    /** A block's text; every edit goes into the block. */
    class TextHolder extends RecyclerView.ViewHolder implements TextWatcher {
        final EditText etContent;
        /** The block's pictures, reordered by dragging. */
        final ChooseImagesWithDragRecycleView rvImages;
        /**
         * Null while bind runs, so text changes made during binding are not written to any block.
         */
        ForumItemEntity item;

        TextHolder(View view) {
            super(view);
            etContent = view.findViewById(R.id.et_content);
            rvImages = view.findViewById(R.id.rv_images);
            etContent.addTextChangedListener(this);
            // Records the block bound when focus arrives, which is where append writes.
            etContent.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusedItem = item;
                }
            });
            View add = view.findViewById(R.id.tv_add_item);
            add.setOnClickListener(v -> {
                AddPostItemPopupWindow popup = new AddPostItemPopupWindow(v.getContext());
                popup.setCallBack(newItem -> {
                    // The new block goes right after this row's block. For example, a block at
                    // index 2 puts the new one at index 3, which is row 4 when there is a header.
                    int index = items.indexOf(item) + 1;
                    items.add(index, newItem);
                    notifyItemInserted(index + headerCount());
                });
                popup.showAsDropDown(v);
            });
        }

        void bind(ForumItemEntity item) {
            // A recycled holder still points at its previous block. Nulling it first makes the
            // afterTextChanged fired by setText do nothing, instead of copying this block's text
            // into the old one.
            this.item = null;
            etContent.setText(item.content);
            if (item.attaches == null) {
                // Gives the picture view a list it can fill, so blocks without pictures work too.
                item.attaches = new java.util.ArrayList<>();
            }
            rvImages.dealWithData(item, 4);
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped during bind, when item is null.
            if (item != null) {
                item.content = s.toString();
                item.contentWithOutHtml = item.content;
            }
        }
    }
}
