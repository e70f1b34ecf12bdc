/*
 * Binds the signed-in user's IM conversations to rows showing the other side's avatar and name, a
 * summary of the last message, its time and an unread badge. setConversations replaces the list
 * and rebinds everything. A tap opens ChatActivity for that conversation.
 */
package com.pelmevex.app36512.fragment.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.util.DateFormatUtil;
import com.pelmevex.app36512.util.MessageSummaryUtil;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 登录后的会话列表: 对方、最后一条消息、时间、未读数, 点击进入聊天.
 */
public class ChatAllHistoryFragmentAdapter extends RecyclerView.Adapter<ChatAllHistoryFragmentAdapter.ChatHistoryViewHolder> {
    private final Context context;
    /**
     * Owned copy; setConversations clears it before adding, so each call replaces the rows.
     */
    private final List<QfConversation> conversations = new ArrayList<>();

    public ChatAllHistoryFragmentAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<QfConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChatHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chatallhistoryfragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHistoryViewHolder holder, int position) {
        final QfConversation conversation = conversations.get(position);
        QfMessage last = conversation.getLastMessage();
        holder.nickName.setText(conversation.getNickname());
        holder.content.setText(MessageSummaryUtil.summarize(last));
        // A conversation with no last message shows no time. Otherwise send_time is read as
        // milliseconds since the epoch by the Date constructor.
        holder.time.setText(last == null ? "" : DateFormatUtil.format(new Date(last.getSend_time())));
        int unread = conversation.getUnreadCount();
        // The badge shows only for a positive count. For example, 0 hides it, and 3 shows it with
        // "3". The text is still set when hidden.
        holder.unreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unreadCount.setText(String.valueOf(unread));
        ImageLoader.INSTANCE.load(holder.avatar, conversation.getAvatar());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                // The conversation id is passed under "uid", the same key the contact list uses
                // for a contact's uid.
                intent.putExtra("uid", conversation.getConversationId());
                intent.putExtra("nickname", conversation.getNickname());
                intent.putExtra("headimagename", conversation.getAvatar());
                // Started from the adapter's own context rather than the row's.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Looks up the row's five views once, so binding does no view searches.
     */
    public static class ChatHistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nickName;
        public TextView content;
        public TextView time;
        public TextView unreadCount;

        public ChatHistoryViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nickname);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            unreadCount = itemView.findViewById(R.id.tv_unread_count);
        }
    }
}
