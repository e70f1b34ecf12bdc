// Stand-in for the maker's pai reply module (qianfan module library): one reply of a pai post, "name: text", with its replies' count.
package com.qianfan.module.adapter.a_123;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

public class PaiReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PaiReplyEntity reply;

    public PaiReplyAdapter(PaiReplyEntity reply) {
        this.reply = reply;
    }

    public PaiReplyEntity getReply() {
        return reply;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setPadding(30, 20, 30, 20);
        text.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(reply.getNickname() + "：" + reply.getContent());
    }
}
