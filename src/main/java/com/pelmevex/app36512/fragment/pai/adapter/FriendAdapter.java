/*
 * An empty RecyclerView adapter: getItemCount always returns 0, so the list never asks this
 * adapter for a row and the blank holder and empty bind below are never used through it.
 */
package com.pelmevex.app36512.fragment.pai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The friends' tab of the pai home: a list with no rows of its own.
 */
public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    public FriendAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A bare View with no layout or content, since this list has nothing to show in a row.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
