/*
 * Backs one block's picture grid with the list handed to the constructor or to updateData, without
 * copying it, so picks, drags and swipes change the caller's list in place. Adapter position equal
 * to the list size is the "+" cell; getItemCount adds it only below MAX_COUNT.
 * ChooseImageTouchCallback drives onMove and onSwiped, which keep that cell out of reordering and
 * bring it back when a removal drops the count below the cap.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.newforum.callback.ChooseImageTouchCallback;
import com.pelmevex.app36512.newforum.widget.AddPicNoteDialog;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import photopicker.PhotoPickerBuilder;

/**
 * A block's pictures, one cell each, in the block's own list: a drag reorders that list. While the
 * block has fewer than 9 pictures a trailing "+" cell (not in the list) opens the photo picker and
 * the picked files are appended; a tap on a picture opens AddPicNoteDialog for its note.
 */
public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ImageHolder> implements ChooseImageTouchCallback.ItemTouchAdapter {
    /**
     * Caps the pictures; the picker is offered the remainder, so with 6 pictures it allows 3 more.
     */
    private static final int MAX_COUNT = 9;
    private final Context mContext;
    private List<CommonAttachEntity> attaches;
    private final ForumItemEntity itemEntity;

    public AddImageAdapter(Context context, List<CommonAttachEntity> attaches, ForumItemEntity itemEntity) {
        this.mContext = context;
        this.attaches = attaches;
        this.itemEntity = itemEntity;
    }

    /**
     * Replaces the list reference and rebinds everything, since the old and new lists can differ
     * in any way.
     */
    public void updateData(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The "+" cell is bound here and returns early, because there is no attachment at this
        // index.
        if (position == attaches.size()) {
            holder.imageView.setImageResource(R.mipmap.icon_add_photo);
            holder.itemView.setOnClickListener(v -> PhotoPickerBuilder.getInstance().setMaxCount(MAX_COUNT - attaches.size()).start(files -> {
                for (FileEntity file : files) {
                    CommonAttachEntity attach = new CommonAttachEntity();
                    attach.setUrl(file.getPath());
                    // A picked file of type 0 becomes attachment type 1; any other file type
                    // becomes 2.
                    attach.setType(file.getType() == 0 ? 1 : 2);
                    attach.setWidth(file.getWidth());
                    attach.setHeight(file.getHeight());
                    attaches.add(attach);
                }
                // A full refresh, because adding several files changes the count and can remove
                // the "+" cell once 9 is reached.
                notifyDataSetChanged();
            }));
            return;
        }
        CommonAttachEntity attach = attaches.get(position);
        ImageLoader.INSTANCE.loadImage(holder.imageView, attach.getUrl());
        // The attachment is captured per bind, so the dialog edits that entry; only OK stores the
        // typed note, and cancel leaves the old one.
        holder.itemView.setOnClickListener(v -> {
            AddPicNoteDialog dialog = new AddPicNoteDialog(mContext);
            dialog.getOkButton().setOnClickListener(ok -> {
                attach.setDescription(dialog.getEdit().getText().toString());
                dialog.dismiss();
            });
            dialog.getCancelButton().setOnClickListener(cancel -> dialog.dismiss());
            dialog.showInfo(attach.getDescription());
        });
    }

    /** The pictures, and the "+" cell while there are fewer than 9. */
    @Override
    public int getItemCount() {
        // Null list gives 0; 4 pictures give 5 cells; 9 pictures give 9, with no "+" cell.
        return attaches == null ? 0 : attaches.size() < MAX_COUNT ? attaches.size() + 1 : attaches.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition, @NonNull RecyclerView.ViewHolder recyclerViewHolder) {
        // A move from or to the "+" cell's index is ignored, so that cell stays last.
        if (fromPosition >= attaches.size() || toPosition >= attaches.size()) {
            return;
        }
        // Remove-then-insert shifts the items in between: moving 0 to 2 in [A, B, C] gives [B, C,
        // A].
        attaches.add(toPosition, attaches.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int fromPosition) {
        attaches.remove(fromPosition);
        notifyItemRemoved(fromPosition);
        // With 9 pictures there are 9 cells; after one removal there are 8 pictures plus the "+"
        // cell, so the insert keeps the adapter's reported count in step with getItemCount.
        if (attaches.size() == MAX_COUNT - 1) {
            notifyItemInserted(attaches.size()); // the "+" cell comes back
        }
    }

    /**
     * The list is already updated in onMove, so nothing is needed at drag start or end.
     */
    @Override
    public void onStartDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder) {
    }

    @Override
    public void onFinishDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder) {
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
        }
    }
}
