/*
 * Adapter for a row of square photo thumbnails built in code. Each photo is drawn either from its
 * URL or as the masked image, depending on its mask status and URL. The photos list is held by
 * reference, not copied, so the host must call the notify methods after changing it. Taps go to an
 * optional OnPhotoClickListener with the row's current position.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import imageloader.ImageOptions;

/**
 * A dating profile's photo strip. A photo the viewer may not see in full (mask status other
 * than 3), and a place kept for a photo not sent, shows the masked picture.
 */
public class HorizontalPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<PhotoInfoEntity> photos;
    private OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    public HorizontalPhotoAdapter(Context context, List<PhotoInfoEntity> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // The side is 80 dp converted to pixels and truncated. For example, at density 2.0 it is
        // 160 px, and at 1.5 it is 120 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoInfoEntity photo = photos.get(position);
        ImageView view = (ImageView) holder.itemView;
        // Only status 3 with a non-null URL loads the real picture. Any other status, or a missing
        // URL, shows the masked icon.
        if (photo.getMaskStatus() != 3 || photo.getUrl() == null) {
            view.setImageResource(R.mipmap.icon_photo_masked);
        } else {
            ImageLoader.INSTANCE.loadImage(view, photo.getUrl(), ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).build());
        }
        // Taps are dropped while no listener is set.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onPhotoClick(holder.getAdapterPosition());
        });
    }
}
