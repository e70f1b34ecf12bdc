/*
 * Fills one RecyclerView with either the signed-in user's IM conversations or, when signed out,
 * the push-message conversations, both read from ChatMessageStore. reloadHistory checks the
 * session and installs a new adapter on every call. It runs on view creation and on every resume,
 * so a sign-in or sign-out made elsewhere shows when the page returns.
 */
package com.pelmevex.app36512.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.chat.adapter.ChatAllHistoryFragmentAdapter;
import com.pelmevex.app36512.fragment.chat.adapter.NoLoginChatHistoryAdapter;

import imstore.ChatMessageStore;
import session.UserSession;

/**
 * 消息: 登录后为 IM 会话列表, 未登录时为系统通知与推送消息.
 */
public class ChatAllHistoryFragment extends Fragment {
    /**
     * Null until onCreateView runs, which is why reloadHistory and refresh both check it.
     */
    private RecyclerView list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_chat_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        reloadHistory();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadHistory();
    }

    /** Shows the conversations again from the store (signed in) or the push messages (signed out). */
    public void reloadHistory() {
        // Calls made before the view exists do nothing. onCreateView loads the list itself.
        if (list == null) return;
        if (UserSession.getInstance().isLogin()) {
            // A fresh adapter each time means the choice between the two adapter types follows the
            // current session, not the one seen at creation.
            ChatAllHistoryFragmentAdapter adapter = new ChatAllHistoryFragmentAdapter(getContext());
            adapter.setConversations(ChatMessageStore.INSTANCE.getConversations());
            list.setAdapter(adapter);
        } else {
            NoLoginChatHistoryAdapter adapter = new NoLoginChatHistoryAdapter(getContext());
            adapter.setConversations(ChatMessageStore.INSTANCE.getPushConversations());
            list.setAdapter(adapter);
        }
    }

    public void refresh() {
        reloadHistory();
        // After reloading, jumps back to the first row so the newest entries are in view.
        if (list != null) list.scrollToPosition(0);
    }
}
