/*
 * Shows keywords one per row as plain TextViews and passes the tapped row's keyword to an
 * OnKeywordClickListener.
 */
package com.pelmevex.app36512.activity.Chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键词回复: 一行一个关键词, 点击发送该关键词.
 */
public class KeyWordReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<KeyWordReplyEntity> data = new ArrayList<>();
    private OnKeywordClickListener onKeywordClickListener;

    public KeyWordReplyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<KeyWordReplyEntity> list) {
        // The entries are copied into this adapter's own list, so later changes to the caller's
        // list don't show until setData runs again. A null list leaves the adapter empty.
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.onKeywordClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Padding is in pixels, so its size on screen varies with density.
        text.setPadding(24, 12, 24, 12);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final KeyWordReplyEntity item = data.get(position);
        ((TextView) holder.itemView).setText(item.getKeyword());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still applies; with
                // none set, the tap does nothing.
                if (onKeywordClickListener != null) onKeywordClickListener.onKeywordClick(item.getKeyword());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
