/*
 * Shows the conversation list used when nobody is logged in: a fixed set of notice conversations
 * built locally is merged with the conversations passed in, sorted by their last message time, and
 * bound into the shared chat-history row layout. setConversations is the entry point; it rebuilds
 * the default rows, collapses duplicate daily-topic conversations, sorts and notifies the view.
 * onBindViewHolder picks the avatar and time visibility by sender id, and each row's click posts a
 * refresh event before opening a screen chosen by that same id.
 */
package com.pelmevex.app36512.fragment.chat.adapter;

import cache.AppCache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app36512.activity.Forum.HomeHotActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.DateFormatUtil;
import com.qianfanyun.base.entity.chat.NoLoginConversation;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UMengInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 未登录时的conversation recycler view adapter
 */

public class NoLoginChatHistoryAdapter extends RecyclerView.Adapter<ChatAllHistoryFragmentAdapter.ChatHistoryViewHolder> {

    public Context context;
    /**
     * setConversations clears and refills this same list rather than replacing it.
     */
    public List<NoLoginConversation> conversations = new ArrayList<>();

    public NoLoginChatHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return conversations == null ? 0 : conversations.size();
    }

    /**
     * Builds a conversation holding one message already marked read, whose sender id equals the
     * conversation uid; that id is what onBindViewHolder and the click handler switch on.
     */
    public final NoLoginConversation createConversation(String name, String nickName, String text, long time) {
        NoLoginConversation conversation = new NoLoginConversation();
        UMengInfoEntity uMengInfoEntity = new UMengInfoEntity();
        uMengInfoEntity.setIsRead(1);
        conversation.setUid(name);
        uMengInfoEntity.setFromId(name);
        uMengInfoEntity.setFrom_nick(nickName);
        uMengInfoEntity.setText(text);
        uMengInfoEntity.setTimestamp(time);

        List<UMengInfoEntity> uMengInfoEntities = new ArrayList<>();
        uMengInfoEntities.add(uMengInfoEntity);
        conversation.setuMengInfoEntities(uMengInfoEntities);

        return conversation;
    }


    /**
     * Orders by the last message's timestamp ascending: an earlier timestamp returns -1, so older
     * conversations sort first. Comparing the longs directly avoids the overflow a subtraction
     * cast to int could cause.
     */
    public static int compareByTime(NoLoginConversation obj1, NoLoginConversation obj2) {
        if (obj1.getLastMessage().getTimestamp() > obj2.getLastMessage().getTimestamp()) {
            return 1;
        } else if (obj1.getLastMessage().getTimestamp() == obj2.getLastMessage().getTimestamp()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Each default row gets its own fixed timestamp, one apart, so after sorting they keep this
     * order among themselves; for example qianfan_at, ending 001, sorts before like, ending 003.
     * The wallet row is added only when AppCache reports wallet status 0.
     */
    public final List<NoLoginConversation> buildDefaultConversations() {
        List<NoLoginConversation> conversationList = new ArrayList<>();
        try {
            conversationList.add(createConversation("qianfan_at", "@我的", "点击查看@你的通知", 946656000001L));

            if (AppCache.getInstance().getWalletStatus() == 0) {
                conversationList.add(createConversation("qianfan_wallet_notice", "钱包通知", "点击查看记录", 946656000002L));
            }

            conversationList.add(createConversation("like", "点赞通知", "点击查看别人给你的赞哦", 946656000003L));

            conversationList.add(createConversation("comment", "评论通知", "点击查看别人给你的评论哦", 946656000004L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conversationList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChatAllHistoryFragmentAdapter.ChatHistoryViewHolder chatHistoryViewHolder, int i) {
        if (conversations.get(i).getuMengInfoEntities() == null || conversations.size() <= 0) {
            return;
        }
        NoLoginConversation conversation = conversations.get(i);

        // The badge is shown only for a positive count; otherwise GONE hides it without keeping
        // its space.
        if (conversation.getUnReadCount() > 0) {
            chatHistoryViewHolder.unreadCount.setVisibility(View.VISIBLE);
            chatHistoryViewHolder.unreadCount.setText(String.valueOf(conversation.getUnReadCount()));
        } else {
            chatHistoryViewHolder.unreadCount.setVisibility(View.GONE);
        }

        final UMengInfoEntity lastMessage = conversation.getLastMessage();
        // The extra JSON, when present, may carry a push title that replaces the message text;
        // with no key or a null value the raw text is shown. Prefixing "" turns a null text into
        // the string "null".
        if (lastMessage.getEm_apns_ext() != null) {
            JSONObject jsonObject = JSON.parseObject(lastMessage.getEm_apns_ext());
            if (jsonObject.containsKey("em_push_title") && jsonObject.get("em_push_title") != null) {
                final Object title = jsonObject.get("em_push_title");
                chatHistoryViewHolder.content.setText(title.toString());
            } else {
                chatHistoryViewHolder.content.setText("" + lastMessage.getText());
            }
        } else {
            chatHistoryViewHolder.content.setText("" + lastMessage.getText());
        }

        chatHistoryViewHolder.nickName.setText("" + lastMessage.getFrom_nick());
        chatHistoryViewHolder.time.setText("" + DateFormatUtil.format(new Date(lastMessage.getTimestamp())));

        // Built-in notice ids get a themed drawable and hide the time with INVISIBLE, which keeps
        // the row's layout; other senders load their image through ImageLoader and show the time.
        switch (lastMessage.getFromId()) {
            case "qianfan_wallet_notice":
                chatHistoryViewHolder.avatar.setImageDrawable(ConfigHelper.getChatWalletDrawable(context));
                chatHistoryViewHolder.time.setVisibility(View.INVISIBLE);
                break;
            case "like":
                chatHistoryViewHolder.avatar.setImageDrawable(ConfigHelper.getChatLikeDrawable(context));
                chatHistoryViewHolder.time.setVisibility(View.INVISIBLE);
                break;
            case "comment":
                chatHistoryViewHolder.avatar.setImageDrawable(ConfigHelper.getChatCommentDrawable(context));
                chatHistoryViewHolder.time.setVisibility(View.INVISIBLE);
                break;
            case "qianfan_daily_topic":
                // A daily topic with one message looks like a built-in notice; once merging has
                // given it more than one message it shows the sender image and the time. An empty
                // list matches neither branch and leaves the recycled view's previous avatar and
                // time visibility.
                if (conversation.getuMengInfoEntities().size() == 1) {
                    chatHistoryViewHolder.avatar.setImageDrawable(ConfigHelper.getChatTodayHotDrawable(context));
                    chatHistoryViewHolder.time.setVisibility(View.INVISIBLE);
                } else if (conversation.getuMengInfoEntities().size() > 1) {
                    ImageLoader.INSTANCE.load(chatHistoryViewHolder.avatar, lastMessage.getFrom_imag());
                    chatHistoryViewHolder.time.setVisibility(View.VISIBLE);
                }
                break;
            case "qianfan_at":
                chatHistoryViewHolder.avatar.setImageDrawable(ConfigHelper.getChatAtDrawable(context));
                chatHistoryViewHolder.time.setVisibility(View.INVISIBLE);
                break;
            default:
                ImageLoader.INSTANCE.load(chatHistoryViewHolder.avatar, lastMessage.getFrom_imag());
                chatHistoryViewHolder.time.setVisibility(View.VISIBLE);
                break;
        }

        chatHistoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The refresh event is posted before any navigation, for every kind of row.
                MyApplication.getBus().post(new RefreshChatEvent());
                if (lastMessage.getFromId().equals("qianfan_daily_topic")) {
                    context.startActivity(new Intent(context, HomeHotActivity.class));
                } else if (lastMessage.getFromId().equals("qianfan_at")
                        || lastMessage.getFromId().equals("like")
                        || lastMessage.getFromId().equals("qianfan_wallet_notice")
                        || lastMessage.getFromId().equals("comment")) {
                    // All four built-in notice rows open the same AdJumpUtil target with an empty
                    // string; the row's id is not passed on.
                    AdJumpUtil.jump(context, "", true);
                } else {
                    // Any other sender is treated as a service conversation: its service id is
                    // parsed to an int and sent under the key service_id.
                    final Intent intent = new Intent(context, ServiceDetailActivity.class);
                    intent.putExtra("service_id", Integer.parseInt(lastMessage.getServiceId()));
                    context.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public ChatAllHistoryFragmentAdapter.ChatHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the view holder and row layout of ChatAllHistoryFragmentAdapter, so both lists
        // share the same row fields.
        return new ChatAllHistoryFragmentAdapter.ChatHistoryViewHolder((LayoutInflater.from(context)).inflate(R.layout.item_chatallhistoryfragment, viewGroup, false));
    }

    /**
     * Sorts the given list in place; synchronized on the adapter so two sorts through it don't
     * overlap. Null and empty lists return early.
     */
    synchronized public final void sortConversations(List<NoLoginConversation> conversationList) {
        if (conversationList == null || conversationList.size() == 0) {
            return;
        }
        Collections.sort(conversationList, new Comparator<NoLoginConversation>() {
            @Override
            public int compare(NoLoginConversation o1, NoLoginConversation o2) {
                return compareByTime(o1, o2);
            }
        });
    }

    public void setConversations(List<NoLoginConversation> conversations) {
        this.conversations.clear();
        final List<NoLoginConversation> defaultConversations = buildDefaultConversations();

        // The passed list itself is edited: extra daily-topic entries are removed from it and the
        // first one's message list grows with theirs. A null or empty input becomes an empty list,
        // so only the defaults show.
        if (conversations != null && conversations.size() > 0) {
            // Every daily-topic conversation joins the first one, which keeps its own row.
            NoLoginConversation dailyTopic = null;
            for (Iterator<NoLoginConversation> it = conversations.iterator(); it.hasNext(); ) {
                final NoLoginConversation conversation = it.next();
                if (conversation.getUid().equals("qianfan_daily_topic")) {
                    if (dailyTopic == null) {
                        dailyTopic = conversation;
                    } else {
                        it.remove();
                        dailyTopic.getuMengInfoEntities().addAll(conversation.getuMengInfoEntities());
                    }
                }
            }
        } else {
            conversations = new ArrayList<>();
        }

        // Defaults and passed conversations are joined before sorting, so a passed conversation
        // with an earlier timestamp can land before the defaults.
        this.conversations.addAll(defaultConversations);
        this.conversations.addAll(conversations);
        sortConversations(this.conversations);
        notifyDataSetChanged();
    }
}
