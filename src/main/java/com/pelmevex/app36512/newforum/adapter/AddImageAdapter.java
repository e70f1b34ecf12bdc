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
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * A block's pictures, one cell each, in the block's own list: a drag reorders that list.
 */
public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ImageHolder> implements ChooseImageTouchCallback.ItemTouchAdapter {
    private final Context mContext;
    private List<CommonAttachEntity> attaches;
    private final ForumItemEntity itemEntity;

    public AddImageAdapter(Context context, List<CommonAttachEntity> attaches, ForumItemEntity itemEntity) {
        this.mContext = context;
        this.attaches = attaches;
        this.itemEntity = itemEntity;
    }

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
        ImageLoader.INSTANCE.loadImage(holder.imageView, attaches.get(position).getUrl());
    }

    @Override
    public int getItemCount() {
        return attaches == null ? 0 : attaches.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition, @NonNull RecyclerView.ViewHolder recyclerViewHolder) {
        Collections.swap(attaches, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int fromPosition) {
        attaches.remove(fromPosition);
        notifyItemRemoved(fromPosition);
    }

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
