/*
 * Shows members as text rows plus one footer, reading the list shared with its owner, which adds
 * members and notifies. The footer text follows footerState. In the failed state, a tap resets the
 * footer to loading and sends message 1103 on the owner's handler to load again.
 */
package com.pelmevex.app36512.activity.My.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.activity.DatingHomeActivity;
import com.pelmevex.app36512.entity.my.MyLikeEntity;

import java.util.List;

/**
 * A like list's rows (a tap opens the member's dating home page) and its footer (viewType 1203):
 * 1103 loading, 1104 more, 1105 no more, 1106 failed (a tap sends the page message 1103, load again).
 */
public class MyLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1202;
    private static final int TYPE_FOOTER = 1203;
    private final Context context;
    private final List<MyLikeEntity.MyLikeData> data;
    private final Handler handler;
    /**
     * Starts at 1103, loading, until the owner sets another state.
     */
    private int footerState = 1103;

    public MyLikeAdapter(Context context, List<MyLikeEntity.MyLikeData> data, Handler handler) {
        this.context = context;
        // The list is kept by reference, so the owner's changes show after the owner notifies.
        this.data = data;
        this.handler = handler;
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, so only it is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same padded TextView; the type only decides how it is bound.
        TextView row = new TextView(context);
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Any state other than 1104, 1105 or 1106, including the initial 1103, shows the
            // loading text.
            row.setText(footerState == 1104 ? "上拉加载更多" : footerState == 1105 ? "已经到底了" : footerState == 1106 ? "加载失败，点击重试" : "正在加载...");
            // The listener is set to null outside the failed state, since reused holders would
            // otherwise keep a retry listener from an earlier bind.
            row.setOnClickListener(footerState == 1106 ? v -> {
                setFooterState(1103);
                // The footer switches to loading before the handler message, so a second tap finds
                // no retry listener.
                handler.sendEmptyMessage(1103);
            } : null);
            return;
        }
        MyLikeEntity.MyLikeData member = data.get(position);
        row.setText(member.getUsername());
        row.setOnClickListener(v -> context.startActivity(new Intent(context, DatingHomeActivity.class).putExtra("user_id", member.getUser_id())));
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still shows it.
        return data.size() + 1;
    }
}
