/*
 * Adapter that shows one small avatar per liker, each in an ImageView built in code. The likers
 * list is held by reference, not copied, so the host must call the notify methods after changing
 * it.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import imageloader.ImageOptions;

/**
 * The avatars of the users who liked a dating profile.
 */
public class LikerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MakeFriendsData.Liker> likers;

    public LikerAdapter(Context context, List<MakeFriendsData.Liker> likers) {
        this.context = context;
        this.likers = likers;
    }

    @Override
    public int getItemCount() {
        return likers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // The side is 32 dp converted to pixels and truncated. For example, at density 3.0 it is
        // 96 px.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The default avatar stays as the placeholder until the liker's avatar has loaded.
        ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView, likers.get(position).getAvatar(),
                ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).build());
    }
}
