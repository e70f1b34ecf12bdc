/*
 * Shows each user's name in white from a list the caller owns and keeps by reference. When that
 * list changes, the caller must notify the adapter for the change to show.
 */
package com.pelmevex.app36512.activity.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.entity.live.LiveUserEntity;

import java.util.List;

/**
 * The row of users who sent gifts in a live, newest first.
 */
public class LiveGiftUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<LiveUserEntity> users;

    /**
     * The list is not copied.
     */
    public LiveGiftUserAdapter(List<LiveUserEntity> users) {
        this.users = users;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.WHITE);
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(users.get(position).username);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
