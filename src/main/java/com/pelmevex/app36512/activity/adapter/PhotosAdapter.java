/*
 * Shows a profile's photo tiles in a caller-owned list, with every tile sized to a quarter of the
 * screen width. Binding draws either the add tile or the photo with a delete button. Deleting
 * edits the same list the caller holds, puts the add tile back at the front when it is missing,
 * redraws everything, and posts the removed photo on the app bus.
 */
package com.pelmevex.app36512.activity.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import event.PickerResultEvent;
import imageloader.ImageOptions;

/**
 * The tiles of a dating profile's photos: the add tile (url "ADD") and one tile per photo or
 * video, four to a screen width. A tile's delete button removes it and reports the deleted
 * photo (PickerResultEvent type 11: its server id, "0" when it never reached the server, and its
 * local path); the add tile comes back when a full list loses a photo.
 */
public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layoutRes;
    private final int tileSize;
    /**
     * The caller's own list, not a copy, so deletions are seen through the caller's reference as
     * well.
     */
    private final List<PhotoInfoEntity> items;
    private final Handler handler;

    public PhotosAdapter(int layoutRes, int screenWidth, List<PhotoInfoEntity> items, Handler handler) {
        this.layoutRes = layoutRes;
        // Integer division drops the remainder, for example 1080 gives tiles of 270 px and 1081
        // also gives 270.
        this.tileSize = screenWidth / 4;
        this.items = items;
        this.handler = handler;
    }

    public List<PhotoInfoEntity> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        view.getLayoutParams().width = tileSize;
        view.getLayoutParams().height = tileSize;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoInfoEntity item = items.get(position);
        ImageView photo = holder.itemView.findViewById(R.id.iv_photo);
        View delete = holder.itemView.findViewById(R.id.iv_delete);
        // The add tile gets the add icon and no delete button, and it returns before any listener
        // is set.
        if ("ADD".equals(item.getUrl())) {
            photo.setImageResource(R.mipmap.icon_add_photo);
            delete.setVisibility(View.GONE);
            return;
        }
        // A photo with no server url yet is shown from its local path.
        String url = item.getUrl() != null ? item.getUrl() : item.getLoaclUrl();
        ImageLoader.INSTANCE.loadImage(photo, url, ImageOptions.Companion.builder().placeholder(R.mipmap.icon_photo_masked).build());
        delete.setVisibility(View.VISIBLE);
        // The position is read at tap time, so deleting an earlier tile does not shift which tile
        // this one removes.
        delete.setOnClickListener(v -> remove(holder.getAdapterPosition()));
    }

    private void remove(int position) {
        if (position < 0 || position >= items.size()) return;
        PhotoInfoEntity removed = items.remove(position);
        // Restores the add tile at index 0 whenever the list ends up empty or starts with a photo.
        // For example, [a, b, c] with a deleted becomes [ADD, b, c], while [ADD, a] with a deleted
        // becomes [ADD].
        if (items.isEmpty() || !"ADD".equals(items.get(0).getUrl())) {
            PhotoInfoEntity add = new PhotoInfoEntity();
            add.setUrl("ADD");
            items.add(0, add);
        }
        // A full rebind is needed because a removal and an insert at 0 can happen together.
        notifyDataSetChanged();
        PickerResultEvent event = new PickerResultEvent();
        event.setType(11);
        event.setText(String.valueOf(removed.getId()));
        event.setPath(removed.getLoaclUrl());
        MyApplication.getBus().post(event);
    }
}
